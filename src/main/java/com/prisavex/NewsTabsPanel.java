/*
 * Hosts six news tabs, each a NewsListPanel whose view is stacked in one FrameLayout. The first
 * tab's panel is built in the constructor; each other panel is built on its tab's first tap, added
 * to the container and stored in viewsById under the tab's id. A tap hides the current view,
 * clears the current tab's background, shows the chosen view, highlights its tab and logs a
 * tracker event, with currentTabId linking these steps. Views are switched by visibility rather
 * than removed, so each panel keeps its list and scroll state.
 */
package com.prisavex;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gs.tracker.GSTracker;
import com.quzhou.tv.R;
import com.prisavex.ui.base.DismissCallback;

import java.util.LinkedHashMap;

public class NewsTabsPanel implements View.OnClickListener {
	private View rootView;
	NewsListPanel politicsPanel;
	NewsListPanel livelihoodPanel;
	NewsListPanel financePanel;
	NewsListPanel carPanel;
	private NewsListPanel housingPanel;
	private NewsListPanel commentPanel;
	/**
	 * Id of the selected tab's TextView; it is also the viewsById key for that tab's panel view.
	 */
	private int currentTabId;

	private ImageView flipButton;
	private TextView politicsTab;
	private TextView livelihoodTab;
	private TextView financeTab;
	private TextView carTab;
	private TextView housingTab;
	private TextView commentTab;
	private FrameLayout listContainer;
	private LinkedHashMap cachedPanels = new LinkedHashMap();
	/**
	 * Maps a tab view id to its panel's root view, and gains an entry only when that panel is
	 * created.
	 */
	private LinkedHashMap viewsById = new LinkedHashMap(); 
	private DesktopActivity activity;
	DismissCallback callback;
	
	public NewsTabsPanel(DesktopActivity context) {
		activity = context;
		rootView = LayoutInflater.from(activity).inflate(R.layout.information, null);
		findViews();
		bindListeners();
		currentTabId = R.id.kanxs;
		// getView here also starts this tab's first load, because a new panel has neither loaded
		// nor requested set.
		politicsPanel = new NewsListPanel(activity, "资讯_时政", 
				"http://api.station.example/index.php?controller=m&action=newslist2014&pid=4&params=sz&size=10&page=");
		viewsById.put(R.id.kanxs, politicsPanel.getView());
		// Each created view stays in the container, with later ones added on top, so only hiding
		// the others lets one show.
		listContainer.addView((View) viewsById.get(R.id.kanxs));
	}

	/**
	 * viewsById always holds currentTabId, because every tab's view is recorded when its panel is
	 * created. INVISIBLE keeps the view laid out but not drawn.
	 */
	private void hidePanel(int tabId) {
		((View) viewsById.get(tabId)).setVisibility(View.INVISIBLE);
	}

	private void bindListeners() {
		// The flip button gets its own listener; the six tabs share this class's onClick, which
		// dispatches by view id.
		flipButton.setOnClickListener(new NewsBackClickListener(this));
		politicsTab.setOnClickListener(this);
		livelihoodTab.setOnClickListener(this);
		financeTab.setOnClickListener(this);
		carTab.setOnClickListener(this);
		housingTab.setOnClickListener(this);
		commentTab.setOnClickListener(this);
	}
	
	private void clearTabBackground() {
		// Clears the highlight of the tab that is still current, so it must run before
		// currentTabId changes.
		rootView.findViewById(currentTabId).setBackgroundDrawable(null);
	}
	
	private void findViews() {
		flipButton = (ImageView) rootView.findViewById(R.id.newsfeed_flip);
		listContainer = (FrameLayout) rootView.findViewById(R.id.listvp);
		politicsTab = (TextView) rootView.findViewById(R.id.kanxs);
		livelihoodTab = (TextView) rootView.findViewById(R.id.kanzb);
		financeTab = (TextView) rootView.findViewById(R.id.kanzg);
		carTab = (TextView) rootView.findViewById(R.id.kansj);
		housingTab = (TextView) rootView.findViewById(R.id.kantp);
		commentTab = (TextView) rootView.findViewById(R.id.kansp);		
	}

	public View getView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Each case returns early when its tab is already selected, so a repeat tap neither hides
		// the view nor logs an event.
		switch (v.getId()) {
		case R.id.kanxs:
			if (currentTabId == R.id.kanxs)
				return;
			clearTabBackground();
			hidePanel(currentTabId);
			currentTabId = R.id.kanxs;
			politicsPanel.getView().setVisibility(View.VISIBLE);
			politicsTab.setBackgroundResource(R.drawable.index_nav_bg);
			// The event label is the tab's visible text, so changing that text in the layout
			// changes the tracked name.
			GSTracker.trackEvent(politicsTab.getText().toString(), "栏目查看", "资讯", 1, activity);
			break;
		case R.id.kanzb:
			if (currentTabId == R.id.kanzb)
				return;
			// Built only on the first tap; the view is recorded before it is added, so hidePanel
			// can find it when the user leaves this tab.
			if (livelihoodPanel == null) {
				livelihoodPanel = new NewsListPanel(activity, "资讯_民生", 
						"http://api.station.example/index.php?controller=m&action=newslist2014&pid=4&params=ms&size=10&page=");
				viewsById.put(R.id.kanzb, livelihoodPanel.getView());
				listContainer.addView(livelihoodPanel.getView());
			}
			clearTabBackground();
			// hidePanel must run before currentTabId is reassigned, or it would hide the view that
			// is about to be shown.
			hidePanel(currentTabId);
			livelihoodPanel.getView().setVisibility(View.VISIBLE);
			currentTabId = R.id.kanzb;
			livelihoodTab.setBackgroundResource(R.drawable.index_nav_bg);
			GSTracker.trackEvent(livelihoodTab.getText().toString(), "栏目查看", "资讯", 1, activity);
			break;
		case R.id.kanzg:
			if (currentTabId == R.id.kanzg)
				return;
			if (financePanel == null) {
				financePanel = new NewsListPanel(activity, "资讯_财经",
						"http://api.station.example/index.php?controller=m&action=newslist2014&pid=4&params=cj&size=10&page=");
				viewsById.put(R.id.kanzg, financePanel.getView());
				listContainer.addView(financePanel.getView());
			}
			clearTabBackground();
			hidePanel(currentTabId);
			financePanel.getView().setVisibility(View.VISIBLE);
			currentTabId = R.id.kanzg;
			financeTab.setBackgroundResource(R.drawable.index_nav_bg);
			GSTracker.trackEvent(financeTab.getText().toString(), "栏目查看", "资讯", 1, activity);
			break;
		case R.id.kansj:
			if (currentTabId == R.id.kansj)
				return;
			if (carPanel == null) {
				carPanel = new NewsListPanel(activity, "资讯_汽车", 
						"http://api.station.example/index.php?controller=m&action=newslist2014&pid=4&params=qc&size=10&page=");
				viewsById.put(R.id.kansj, carPanel.getView());
				listContainer.addView(carPanel.getView());
			}
			clearTabBackground();
			hidePanel(currentTabId);
			carPanel.getView().setVisibility(View.VISIBLE);
			currentTabId = R.id.kansj;
			carTab.setBackgroundResource(R.drawable.index_nav_bg);
			GSTracker.trackEvent(carTab.getText().toString(), "栏目查看", "资讯", 1, activity);
			break;
		case R.id.kantp:
			if (currentTabId == R.id.kantp)
				return;
			if (housingPanel == null) {
				housingPanel = new NewsListPanel(activity, "资讯_房产", 
						"http://api.station.example/index.php?controller=m&action=newslist2014&pid=4&params=fc&size=10&page=");
				viewsById.put(R.id.kantp, housingPanel.getView());
				listContainer.addView(housingPanel.getView());
			}
			clearTabBackground();
			hidePanel(currentTabId);
			housingPanel.getView().setVisibility(View.VISIBLE);
			currentTabId = R.id.kantp;
			housingTab.setBackgroundResource(R.drawable.index_nav_bg);
			GSTracker.trackEvent(housingTab.getText().toString(), "栏目查看", "资讯", 1, activity);
			break;
		case R.id.kansp:
			if (currentTabId == R.id.kansp)
				return;	
			if (commentPanel == null) {
				commentPanel = new NewsListPanel(activity, "资讯_看时评", 
						"http://api.station.example/index.php?controller=m&action=newslist2014&pid=4&params=sp&size=10&page=");
				viewsById.put(R.id.kansp, commentPanel.getView());
				listContainer.addView(commentPanel.getView());
			}
			clearTabBackground();
			hidePanel(currentTabId);
			commentPanel.getView().setVisibility(View.VISIBLE);
			currentTabId = R.id.kansp;
			commentTab.setBackgroundResource(R.drawable.index_nav_bg);		
			GSTracker.trackEvent(commentTab.getText().toString(), "栏目查看", "资讯", 1, activity);
		}
	}

	/**
	 * The DesktopActivity parameter is stored as a DismissCallback, which the assignment shows
	 * DesktopActivity implements.
	 */
	public void setCallback(DesktopActivity activity) {
		callback = activity;	
	}
}
