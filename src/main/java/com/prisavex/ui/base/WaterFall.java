/*
 * A two-column scrolling image wall that asks ImageLoader for item images a page of 30 at a time,
 * passing this view's handler and each item's index. Package handlers use appendItem and
 * loadNextPage to place finished items and request further pages. Each item goes to the shortest
 * column, which keeps the columns roughly level. For each column it tracks the running height and
 * a window of loaded children between recycleIndex and loadIndex. onScrollChanged frees bitmaps
 * well above the viewport and reloads those near it, a click opens a photo viewer, and a release
 * posts a delayed message to the scroll handler.
 */
package com.prisavex.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.prisavex.DesktopActivity;
import com.prisavex.ReviewPhoto;
import com.prisavex.util.ImageLoader;

import java.util.ArrayList;
import java.util.Random;

public class WaterFall extends ElasticScrollView implements ItemClickListener {
	/**
	 * Per column, the child index at the top of the loaded window; children above it have had
	 * their bitmaps recycled.
	 */
	private int recycleIndex[];
	/**
	 * Per column, the child index at the bottom of the loaded window; addItem advances it and
	 * scrolling moves it.
	 */
	private int loadIndex[];
	/**
	 * Per column child count, advanced only for items added outside a reflow; it caps loadIndex
	 * while scrolling down.
	 */
	private int itemCount[];
	int columnWidth;
	/**
	 * Running pixel height of each column, which also serves as the bottom y of the most recently
	 * added item.
	 */
	private int columnHeights[];
	private int columnNum;
	private int pageSize;
	private int maxItems;
	private ArrayList items;
	/**
	 * Set by loadPage; while true, addItem leaves the per-column counters unchanged.
	 */
	private boolean reflowing;
	private Random random;
	private Activity activity;
	/**
	 * Next page to request; page n covers items pageSize*n up to, but not including,
	 * pageSize*(n+1).
	 */
	private int pageIndex = 0;
	WaterFallHandler reloadHandler;
	private WaterFallScrollHandler touchUpHandler;
	private Handler imageHandler = new ImageLoadHandler(this);
	/**
	 * Static, so each WaterFall constructed replaces the loader that every instance sees.
	 */
	public static ImageLoader imageLoader;
	private ArrayList columns;
	private LinearLayout columnContainer;

	public WaterFall(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	public WaterFall(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public WaterFall(Context context) {
		super(context);
		this.init(context);
	}

	private void init(Context context) {
		imageLoader = new ImageLoader(context);
		touchUpHandler = new WaterFallScrollHandler(this);
		reloadHandler = new WaterFallHandler(this);
		columnNum = 2;
		pageSize = 30;
		maxItems = 10000;
		random = new Random();
		// 计算每一列的宽度
		columnWidth = getResources().getDisplayMetrics().widthPixels / columnNum;
		// The loader is told the column width; a 720-pixel-wide screen gives 360.
		imageLoader.setImageWidth(columnWidth);
		// 初始化每一列的高度
		columnHeights = new int[columnNum];
		this.recycleIndex = new int[columnNum];
		this.loadIndex = new int[columnNum];
		this.itemCount = new int[columnNum];
		this.columns = new ArrayList();
		// 初始化每一列的视图
		columnContainer = new LinearLayout(this.getContext());
		columnContainer.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		addInnerView(columnContainer, cp);
		for (int i = 0; i < columnNum; i++) {
			LinearLayout linearLayout = new LinearLayout(this.getContext());
			// Each column is exactly columnWidth wide and grows with its children.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			columnContainer.addView(linearLayout, lp);
			columns.add(linearLayout);
		}
	}

	// Lets the handlers of this package reach the private item and page methods
	static void appendItem(WaterFall fall, WaterFallItem view) {
		fall.addItem(view);
	}

	static void loadNextPage(WaterFall fall, boolean reflowing) {
		fall.loadPage(reflowing);
	}

	private void addItem(WaterFallItem view) {
		// 找到高度最小列
		int column = shortestColumn();
		((LinearLayout) columns.get(column)).addView(view);
		// The item's index becomes the column's new bottom y. For example, heights 400 and 350
		// with a 200-pixel item send it to column 1 with index 550, and onScrollChanged compares
		// these values with the scroll offset.
		this.columnHeights[column] += view.getItemHeight();
		view.setIndex(this.columnHeights[column]);
		if (!this.reflowing) {
			this.itemCount[column]++;
			this.loadIndex[column]++;
		}
	}

	/**
	 * Requests images for the page at pageIndex, stopping early at maxItems or at the end of the
	 * list; pageIndex 1 covers items 30 to 59.
	 */
	private void loadPage(boolean reflowing) {
		this.reflowing = reflowing;
		for (int i = pageSize * pageIndex; i < pageSize * (pageIndex + 1) && i < maxItems && i < items.size(); i++) {
			MediaItem item = (MediaItem) items.get(i);
			imageLoader.loadImage(item.imageUrl, null, imageHandler, i);
		}
		// pageIndex advances even when the range held no items.
		pageIndex++;
	}

	/**
	 * Returns the tallest column height, starting from column 0, so at least one column must
	 * exist.
	 */
	final int maxColumnHeight() {
		int max = columnHeights[0];
		for (int i = 1; i < columnHeights.length; i++) {
			if (columnHeights[i] > max)
				max = columnHeights[i];
		}
		return max;
	}

	/**
	 * Ties go to the lower index, so equal columns fill from the left.
	 */
	private int shortestColumn() {
		int shortest = 0;
		for (int i = 1; i < columnHeights.length; i++) {
			if (columnHeights[i] < columnHeights[shortest])
				shortest = i;
		}
		return shortest;
	}

	public void setActivity(DesktopActivity activity) {
		this.activity = activity;
	}

	/**
	 * Replaces the list and requests the page at pageIndex with reflowing set, so addItem will not
	 * advance the counters for those items.
	 */
	@SuppressWarnings("unchecked")
	public void setItems(ArrayList items) {
		this.items = items;
		this.loadPage(true);
	}

	/**
	 * index must be a position in items; the viewer opens that item's sub-list at position 0.
	 */
	@Override
	public void onClick(int index) {
		Intent playPicture = new Intent(activity, ReviewPhoto.class);
		playPicture.putExtra("intentdata", ((MediaItem) items.get(index)).items);
		playPicture.putExtra("position", 0);
		activity.startActivity(playPicture);

	}

	/**
	 * Scrolling down past two view heights, each column per call recycles at most one item ending
	 * more than two view heights above the top and loads at most one ending within three below it.
	 * With view height 800 and t 2000, an item ending at 300 (under 400) is recycled, and one
	 * ending at 4400 or less is loaded.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		int viewHeight = this.getHeight();
		if (t > oldt) {
			if (t > 2 * viewHeight) {
				// 下滚
				for (int i = 0; i < columnNum; i++) {
					LinearLayout column = (LinearLayout) columns.get(i);
					// 需要隐藏
					WaterFallItem toRecycle = (WaterFallItem) column.getChildAt(this.recycleIndex[i]);
					if (toRecycle.getIndex() < t - 2 * viewHeight) {
						toRecycle.recycleBitmap();
						this.recycleIndex[i]++;
					}
					// 需要显示
					WaterFallItem toLoad = (WaterFallItem) column.getChildAt(Math.min(this.loadIndex[i] + 1, this.itemCount[i]));
					if (toLoad.getIndex() <= 3 * viewHeight + t) {
						toLoad.loadImage();
						this.loadIndex[i] = Math.min(this.loadIndex[i] + 1, this.itemCount[i]);
					}
				}
			}
		} else {
			// 上滚
			for (int i = 0; i < columnNum; i++) {
				LinearLayout column = (LinearLayout) columns.get(i);
				// 需要隐藏
				WaterFallItem toRecycle = (WaterFallItem) column.getChildAt(this.loadIndex[i]);
				// Scrolling up, or an unchanged offset, goes here. An item ending more than three
				// view heights below the top is recycled and loadIndex steps back one, while the
				// item just above recycleIndex is reloaded once it lies within two view heights
				// above.
				if (toRecycle.getIndex() > 3 * viewHeight + t) {
					toRecycle.recycleBitmap();
					this.loadIndex[i]--;
				}
				// 需要显示
				WaterFallItem toLoad = (WaterFallItem) column.getChildAt(Math.max(this.recycleIndex[i] - 1, 0));
				if (toLoad.getIndex() >= t - 2 * viewHeight) {
					toLoad.loadImage();
					// Clamped at 0, so the first child is the lowest index the window reaches.
					this.recycleIndex[i] = Math.max(this.recycleIndex[i] - 1, 0);
				}
			}
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}

	/**
	 * Every event is still passed to the scroll view; only a release also queues a message for the
	 * scroll handler.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// 松开后延迟200ms
			touchUpHandler.sendMessageDelayed(touchUpHandler.obtainMessage(), 200);
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_DOWN:
			break;
		}
		return super.onTouchEvent(ev);
	}
}
