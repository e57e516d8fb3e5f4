/*
 * A ListView with a pull-to-refresh header that is measured once and hidden by negative top
 * padding equal to its height. Dragging down from the top of the list reveals the header at a
 * third of the finger's travel. While the user drags, the state moves among DONE, PULL and
 * REFRESH. Releasing in REFRESH enters REFRESHING and calls the registered PullRefreshCallback,
 * and the owner must then call refreshComplete to return to DONE. Pulling stays off until
 * setRefreshListener is called, and mostly horizontal drags are not intercepted.
 */
package com.prisavex.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quzhou.tv.R;
import com.prisavex.adapter.HeadlineAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UpdateListView extends ListView implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
	
	Context context;
	private LayoutInflater inflater;
	private LinearLayout headView;
	private TextView tipsView;
	private TextView lastUpdatedView;
	private ImageView arrowView;
	private ProgressBar progressBar;
	private RotateAnimation rotateUp;
	private RotateAnimation rotateDown;
	private int headWidth;
	private int headHeight;
	/**
	 * Kept up to date by onScroll; a pull can begin only while this is 0, meaning the header row
	 * is at the top.
	 */
	private int firstVisibleItem;
	/**
	 * True from the first touch at the top until release; touchStartY is meaningful only while
	 * this is set.
	 */
	private boolean pulling = false;
	private int touchStartY;
	/**
	 * Set on entering REFRESH so that a later drop back to PULL turns the arrow back with
	 * rotateDown once.
	 */
	private boolean flipArrow;
	private boolean refreshEnabled;
	/**
	 * REFRESH means the pull has passed the release threshold; REFRESHING means the callback has
	 * been fired and refreshComplete is awaited.
	 */
	private final static int PULL = 1;
	private final static int REFRESH = 0;
	private final static int REFRESHING = 2;
	private final static int DONE = 3;
	private final static int LOADING = 4;
	private int state;
	private HeadlineAdapter adapter;
	private PullRefreshCallback listener;
	/**
	 * Running drag sums that onInterceptTouchEvent uses to tell horizontal gestures from vertical
	 * ones.
	 */
	private float lastX;
	private float totalDx;
	private float totalDy;
	private float lastY;

	public UpdateListView(Context context) {
		super(context);
		init(context);
	}

	public UpdateListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		this.setOnItemClickListener(this);
		inflater = LayoutInflater.from(context);
		headView = (LinearLayout) inflater.inflate(R.layout.update_head, null);
		arrowView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		tipsView = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdatedView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
		// The header must be measured before layout so its height is known for the hiding padding.
		measureView(headView);
		headHeight = headView.getMeasuredHeight();
		headWidth = headView.getMeasuredWidth();
		// Top padding of minus the header height moves the header fully out of view.
		headView.setPadding(0, -1 * headHeight, 0, 0);
		headView.invalidate();
		// Added as a non-selectable header, so list positions count it as row 0.
		addHeaderView(headView, null, false);
		setOnScrollListener(this);
		// rotateUp turns the arrow 180 degrees about its centre in 250 ms and holds the end pose;
		// rotateDown reverses it in 200 ms.
		rotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setInterpolator(new LinearInterpolator());
		rotateUp.setDuration(250);
		rotateUp.setFillAfter(true);
		rotateDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setInterpolator(new LinearInterpolator());
		rotateDown.setDuration(200);
		rotateDown.setFillAfter(true);
		// Starts idle, with pulling disabled until a refresh listener is registered.
		state = DONE;
		refreshEnabled = false;
	}

	/**
	 * Measures a detached view using a width spec from getChildMeasureSpec(0, 0, width). The
	 * height spec is EXACTLY the set height when that height is positive, and UNSPECIFIED
	 * otherwise, so the view takes its natural height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		// The header is inflated with a null root, so it may have no layout params; MATCH_PARENT
		// by WRAP_CONTENT is assumed then.
		if (params == null) {
			params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int tempHeight = params.height;
		int childHeightSpec;
		if (tempHeight > 0)
			childHeightSpec = MeasureSpec.makeMeasureSpec(tempHeight, MeasureSpec.EXACTLY);
		else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * Redraws the header for the current state. Only REFRESHING and DONE set the padding here; in
	 * PULL and REFRESH, onTouchEvent sets it from the drag.
	 */
	private void updateHeaderState() {
		switch (state) {
		case PULL:
			progressBar.setVisibility(View.GONE);
			tipsView.setVisibility(View.VISIBLE);
			lastUpdatedView.setVisibility(View.VISIBLE);
			arrowView.clearAnimation();
			arrowView.setVisibility(View.VISIBLE);
			// Coming back from REFRESH, the arrow is turned back down once.
			if (flipArrow) {
				flipArrow = false;
				arrowView.clearAnimation();
				arrowView.startAnimation(rotateDown);
			}
			tipsView.setText(context.getResources().getString(R.string.pull_update));
			break;
		case REFRESH:
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsView.setVisibility(View.VISIBLE);
			lastUpdatedView.setVisibility(View.VISIBLE);
			arrowView.clearAnimation();
			arrowView.startAnimation(rotateUp);
			tipsView.setText(R.string.video_layout_loading);
			break;
		case REFRESHING:
			// Zero padding shows the whole header while loading.
			headView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowView.clearAnimation();
			arrowView.setVisibility(View.GONE);
			tipsView.setText(context.getResources().getString(R.string.loading));
			lastUpdatedView.setVisibility(View.VISIBLE);
			break;
		case DONE:
			headView.setPadding(0, -1 * headHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowView.clearAnimation();
			lastUpdatedView.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void notifyRefresh() {
		if (listener != null) {
			listener.onPullRefresh();
		}
	}

	/**
	 * The owner calls this when loading ends. It stamps the current time, returns to DONE so the
	 * header is hidden again, and sets a 300 ms slide of the list from 30 pixels down.
	 */
	public void refreshComplete() {
		state = DONE;
		String time=new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		lastUpdatedView.setText(new StringBuilder().append(context.getResources().getString(R.string.last_updatetime)).append(time).toString());
		updateHeaderState();
		invalidateViews();
		TranslateAnimation ta = new TranslateAnimation(0, 0, 30, 0);
		ta.setDuration(300);
		ta.setFillAfter(true);
		ta.setInterpolator(new AccelerateDecelerateInterpolator());
		setAnimation(ta);
	}

	/**
	 * Stamps the last-updated text using the default locale date pattern, then installs the
	 * adapter.
	 */
	public void bindAdapter(HeadlineAdapter adapter) {
		String time=new SimpleDateFormat().format(new Date());
		lastUpdatedView.setText(new StringBuilder().append(context.getResources().getString(R.string.last_updatetime)).append(time).toString());
		this.adapter = adapter;
		super.setAdapter(adapter);
	}

	/**
	 * Registering a callback is what turns pull-to-refresh on.
	 */
	public void setRefreshListener(PullRefreshCallback callback) {
		listener = callback;
		refreshEnabled = true;
	}

	/**
	 * Sums absolute x and y movement since the last down. Once horizontal travel exceeds vertical,
	 * the move is not intercepted, leaving it to children. For example, moves of (10, 3) then (5,
	 * 4) give totalDx 15 against totalDy 7, so false is returned.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDy = 0;
			totalDx = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float curX = ev.getX();
			float curY = ev.getY();

			totalDx += Math.abs(curX - lastX);
			totalDy += Math.abs(curY - lastY);

			lastX = curX;
			lastY = curY;

			if (totalDx > totalDy)
				return false;
			break;
		case MotionEvent.ACTION_UP:
			break;
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without a listener the list scrolls as a plain ListView.
		if (!refreshEnabled) { return super.onTouchEvent(event); }

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A pull starts only when the first row is visible, measured from this touch.
			if (firstVisibleItem == 0 && !pulling) {
				pulling = true;
				touchStartY = (int) event.getY();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int curY = (int) event.getY();
			// A drag that began mid-list starts a pull on reaching the top, measured from that
			// point.
			if (!pulling && firstVisibleItem == 0) {
				pulling = true;
				touchStartY = curY;
			}
			// Once refreshing, further drags change nothing until refreshComplete.
			if (state != REFRESHING && pulling && state != LOADING) {
				if (state == REFRESH) {
					// setSelection(0) keeps the list pinned at the top while the header is
					// dragged.
					setSelection(0);
					// Integer pull distance over 3 is compared with the header height. With
					// headHeight 60, a drag of 180 pixels or more stays in REFRESH, 179 drops back
					// to PULL, and 0 or less returns to DONE.
					if (((curY - touchStartY) / 3 < headHeight) && (curY - touchStartY) > 0) {
						state = PULL;
						updateHeaderState();
					} else if (curY - touchStartY <= 0) {
						state = DONE;
						updateHeaderState();
					}
				}
				if (state == PULL) {
					setSelection(0);
					if ((curY - touchStartY) / 3 >= headHeight) {
						state = REFRESH;
						flipArrow = true;
						updateHeaderState();
					} else if (curY - touchStartY <= 0) {
						state = DONE;
						updateHeaderState();
					}
				}
				// 由完成或者未刷新状态转变到下拉刷新状态
				if (state == DONE) {
					// Several transitions can chain in one move event, since each if below sees
					// the state left by the one before.
					if (curY - touchStartY > 0) {
						state = PULL;
						updateHeaderState();
					}
				}
				if (state == PULL) {
					// Padding rises from -headHeight toward 0 as the drag nears the threshold;
					// with headHeight 60, a drag of 90 gives -60 + 30 = -30, showing half the
					// header.
					headView.setPadding(0, -1 * headHeight + (curY - touchStartY) / 3, 0, 0);
				}
				// 更新headView的paddingTop
				if (state == REFRESH) {
					// Past the threshold the padding turns positive and pushes the header down; a
					// drag of 240 gives 80 - 60 = 20.
					headView.setPadding(0, (curY - touchStartY) / 3 - headHeight, 0, 0);
				}
			}
			break;
		// Releasing short of the threshold hides the header; releasing past it enters REFRESHING
		// and fires the callback once.
		case MotionEvent.ACTION_UP:
			if (state != REFRESHING && state != LOADING) {
				if (state == PULL) {
					state = DONE;
					updateHeaderState();
				}
				if (state == REFRESH) {
					state = REFRESHING;
					updateHeaderState();
					notifyRefresh();
				}
			}
			// Reset so the next gesture must again start at the top.
			pulling = false;
			flipArrow = false;
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * Only the first visible position is kept, for the top check in onTouchEvent.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
