/*
 * Builds the desktop channel menu: it inflates the desktop layout, fills a grid with channel
 * entries through ChannelMenuAdapter, and prepares a drop-down popup that holds a ChannelListView.
 * The column button toggles that popup. A grid tap goes through ChannelMenuItemClickListener,
 * which reads items, context and listener from this object and records the tap in the static
 * selectedIndex. The constructor order matters: views must be found before data and listeners are
 * set up, and items must be loaded before the adapter reads their length.
 */
package com.prisavex;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quzhou.tv.R;
import com.prisavex.sortlist.ChannelListView;

/**
 * 桌面频道菜单面板;
 * */
public class ChannelMenu {
	/**
	 * Channel names from the string array; the adapter uses its length as the grid count.
	 */
	String[] items;
	/**
	 * Drawable ids parallel to items, indexed by grid position.
	 */
	int[] icons;
	PopupWindow menuWindow;
	/**
	 * Shared by all instances; holds the last grid position tapped.
	 */
	static public int selectedIndex =0;
	Context context;
	private TextView columnButton;
	private GridView gridView;
	private View rootView;
	ChannelSelectionListener listener;
	private LinearLayout topLayout;

	public ChannelMenu(Context context) {
		super();
		this.context = context;
		rootView = LayoutInflater.from(context).inflate(R.layout.desktop, null);
		bindViews();
		initData();
		bindListeners();
		ChannelMenuAdapter adapter = new ChannelMenuAdapter(this, this.context);
		gridView.setAdapter(adapter);
	}

	private void bindViews() {
		topLayout = (LinearLayout) rootView
				.findViewById(R.id.desktop_top_layout);
		gridView = (GridView) rootView.findViewById(R.id.desktop_list);
		columnButton = (TextView) rootView.findViewById(R.id.column);
	}

	private void bindListeners() {
		columnButton.setOnClickListener(new ChannelMenuClickListener(this));
		gridView.setOnItemClickListener(new ChannelMenuItemClickListener(this));
	}

	private void initData() {
		setupMenu();
	}

	private void setupMenu() {
		items = context.getResources().getStringArray(
				R.array.desktop_list_item_favorite_strings);
		// Sized to the string array, but only the first six slots are assigned. The array needs at
		// least six entries or the assignments throw, and any further entries keep a drawable id
		// of 0.
		icons = new int[items.length];
		icons[0] = R.drawable.information;
		icons[1] = R.drawable.qztv;
		icons[2] = R.drawable.dibbling_licon;
		icons[3] = R.drawable.broadcast;
		icons[4] = R.drawable.broke_news_icon;
		icons[5] = R.drawable.user_icon;

		ChannelListView channelListView = new ChannelListView(context);
		menuWindow = new PopupWindow(context);
		menuWindow.setContentView(channelListView.getView());
		menuWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		menuWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		menuWindow.setFocusable(true);
		// PopupWindow needs a background for an outside touch to dismiss it, so an empty bitmap
		// drawable is set.
		menuWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		menuWindow.setOutsideTouchable(true);
		menuWindow.setAnimationStyle(R.style.controller_anim_style);
	}

	public View getView() {
		return rootView;
	}

	public void setListener(ChannelSelectionListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Called from the column button's click listener; it shows the popup 20 pixels below the
	 * button, or dismisses it when it is already open.
	 */
	public void toggleMenu() {
		
		if (!menuWindow.isShowing()) {
			menuWindow.showAsDropDown(columnButton, 0, 20);
		} else {
			menuWindow.dismiss();
		}
	}
}
