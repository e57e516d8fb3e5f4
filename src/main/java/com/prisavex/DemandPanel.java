/*
 * Builds the desktop on-demand panel with two tabs, recommended and hot. Their content panels are
 * stacked in one FrameLayout and switched by visibility. The hot panel is created at construction
 * and is the selected tab; the recommended panel is built on its first tap and kept afterwards.
 * The avatar tap goes to DemandPanelClickListener, which calls the DismissCallback set here.
 */
package com.prisavex;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quzhou.tv.R;

/**
 * 桌面点播面板;
 */
public class DemandPanel implements View.OnClickListener {

	/**
	 * Holds the view id of the active tab, starting at the hot tab because hotPanel is the one
	 * shown first.
	 */
	private int selectedTabId = R.id.hotplay;
	private DesktopActivity activity;
	private TextView recommendTab;
	private TextView hotTab;
	private TextView avatarView;
	private View rootView;
	private RecommendSection recommendPanel;// 推荐
	private HotNewsPanel hotPanel;
	private FrameLayout listContainer;

	public DemandPanel(DesktopActivity activity) {
		super();
		this.activity = activity;
		rootView = LayoutInflater.from(this.activity)
				.inflate(R.layout.demand, null);
		bindViews();
		bindListeners();
		hotPanel = new HotNewsPanel(this.activity,
				"http://cloudapi.tvportal.example/index.php?controller=m&action=columns&pid=4&params=hot&size=10&page=1");
		listContainer.addView(hotPanel.getView());
	}

	/**
	 * Any id other than the recommended tab hides the hot panel.
	 */
	private void hidePanel(int viewId) {
		switch (viewId) {
		case R.id.tuijian:
			recommendPanel.getView().setVisibility(View.INVISIBLE);
			break;
		default:
			hotPanel.getView().setVisibility(View.INVISIBLE);
			break;
		}
	}

	private void bindListeners() {
		avatarView.setOnClickListener(new DemandPanelClickListener(this));
		recommendTab.setOnClickListener(this);
		hotTab.setOnClickListener(this);
	}

	private void bindViews() {
		avatarView = (TextView) rootView.findViewById(R.id.demand_avatar);
		listContainer = (FrameLayout) rootView.findViewById(R.id.listdemand);
		recommendTab = (TextView) rootView.findViewById(R.id.tuijian);
		hotTab = (TextView) rootView.findViewById(R.id.hotplay);
	}

	/**
	 * Must run before selectedTabId changes, because it clears the background of the tab still
	 * recorded as selected.
	 */
	private void clearTabBackground() {
		rootView.findViewById(selectedTabId).setBackgroundDrawable(null);
	}

	public View getView() {
		return rootView;
	}

	public void setSelectionListener(
			com.prisavex.ui.base.DismissCallback selectionListener) {
		this.selectionListener = selectionListener;
	}

	com.prisavex.ui.base.DismissCallback selectionListener;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tuijian:
			// Tapping the tab that is already selected does nothing.
			if (selectedTabId != R.id.tuijian) {
				if (recommendPanel == null) {
					recommendPanel = new RecommendSection(activity,
							"http://cloudapi.tvportal.example/index.php?controller=m&action=columns&pid=4");
					listContainer.addView(recommendPanel.getView());
				}
				clearTabBackground();
				// Order matters: hidePanel uses the old selectedTabId before it is overwritten.
				// For example, when switching from hot to recommended, the hot panel is hidden and
				// then the recommended panel is made visible.
				hidePanel(selectedTabId);
				selectedTabId = R.id.tuijian;
				recommendPanel.getView().setVisibility(View.VISIBLE);
				recommendTab.setBackgroundResource(R.drawable.index_nav_bg);
			}
			break;
		case R.id.hotplay:
			if (selectedTabId != R.id.hotplay) {
				if (hotPanel == null) {
					hotPanel = new HotNewsPanel(activity,
							"http://cloudapi.tvportal.example/index.php?controller=m&action=columns&pid=4&params=hot&size=10&page=1");
					listContainer.addView(hotPanel.getView());
				}
				clearTabBackground();
				hidePanel(selectedTabId);
				hotPanel.getView().setVisibility(View.VISIBLE);
				selectedTabId = R.id.hotplay;
				hotTab.setBackgroundResource(R.drawable.index_nav_bg);
			}
			break;
		default:
			break;
		}
	}
}
