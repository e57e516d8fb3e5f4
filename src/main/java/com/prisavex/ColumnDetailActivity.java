/*
 * Builds the column screen: it reads the extras, wires the back button, the programme list, the
 * this-year, last-year and summary tabs and a month drop-down, then opens on this year's current
 * month. The month drop-down is a ListView inside a focusable PopupWindow, toggled by the month
 * tab. The listeners, the adapters and the handler created here are each given this activity.
 * parseProgram turns one entry of a programme array into a ContentItem.
 */
package com.prisavex;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quzhou.tv.R;
import com.prisavex.adapter.ColumnDetailAdapter;
import com.prisavex.adapter.ContentItem;
import com.prisavex.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 栏目详情: the column's picture, type, host and air time, its intro, and its programmes of one
 * month of this year or last year. The extras are the column id, its name and the tracking title.
 */
public class ColumnDetailActivity extends Activity {
	// column id, year (yyyy), month (1..12)
	final String urlFormat = "http://cloudapi.tvportal.example/index.php?controller=m&action=columndetail&pid=4&id=%s&year=%s&month=%s";
	/**
	 * Row labels for months 1 to 12; row i stands for month i + 1.
	 */
	final String[] months = { "1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月" };
	String columnId;
	String eventCategory;
	String eventAction;
	int currentYear;
	String year;
	String month;
	String intro;
	ArrayList items = new ArrayList();
	ColumnDetailAdapter adapter;
	Handler handler = new ColumnHandler(this);
	ListView listView;
	TextView summaryView;
	TextView thisYearTab;
	TextView lastYearTab;
	TextView summaryTab;
	PopupWindow monthPopup;
	ListView monthList;
	// the month list's row last picked, -1 before any
	int selectedPosition = -1;
	View selectedView;
	// set by MonthAdapter to the row of the month shown
	int selectedMonthIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.column_detail);
		// getStringExtra returns null for any extra the intent lacks.
		columnId = getIntent().getStringExtra("id");
		// The "name" extra serves both as the screen title and as the tracking category.
		eventCategory = getIntent().getStringExtra("name");
		eventAction = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.title)).setText(eventCategory);
		findViewById(R.id.back).setOnClickListener(new BackClickListener(this));

		listView = (ListView) findViewById(R.id.program_list);
		listView.setOnItemClickListener(new ColumnItemClickListener(this));
		summaryView = (TextView) findViewById(R.id.summeryinfor);
		thisYearTab = (TextView) findViewById(R.id.this_year);
		lastYearTab = (TextView) findViewById(R.id.last_year);
		summaryTab = (TextView) findViewById(R.id.summary_tab);
		thisYearTab.setOnClickListener(new ThisYearClickListener(this));
		lastYearTab.setOnClickListener(new LastYearClickListener(this));
		summaryTab.setOnClickListener(new TabSwitchClickListener(this));

		// 月份下拉列表
		monthList = new ListView(this);
		monthList.setAdapter(new MonthAdapter(this));
		monthList.setOnItemClickListener(new MonthItemClickListener(this));
		// The width is a quarter of the screen, for example 270 px on a 1080 px screen; true makes
		// the popup focusable.
		monthPopup = new PopupWindow(monthList, getResources().getDisplayMetrics().widthPixels / 4,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		TextView monthTab = (TextView) findViewById(R.id.month_select);
		monthTab.setOnClickListener(new DropdownToggleClickListener(this, monthTab));

		// This year's current month comes first.
		Calendar calendar = Calendar.getInstance();
		currentYear = calendar.get(Calendar.YEAR);
		// Calendar months count from 0, so March gives 2 + 1 = "3", matching the 1..12 form that
		// urlFormat expects.
		month = (calendar.get(Calendar.MONTH) + 1) + "";
		// performClick runs the tab's listener at once, as a tap would; it comes last so that
		// currentYear and month already hold today's values.
		thisYearTab.performClick();
	}

	/**
	 * One programme of the month. "path1" and "path2" are its two streams, kept as origin and
	 * thumbnail like the other items the player gets; "area_id" is optional.
	 */
	ContentItem parseProgram(JSONArray array, int index) throws JSONException {
		JSONObject object = array.getJSONObject(index);
		ContentItem program = new ContentItem();
		program.setId(object.getString("id"));
		program.setTitle(object.getString("title"));
		// The broadcast date is stored in the author field.
		program.setAuthor(object.getString("date"));
		program.setCoverUrl(object.getString("image"));
		program.setOrigin(object.getString("path1"));
		program.setThumbnail(object.getString("path2"));
		// Every programme is typed as video.
		program.setType("video");
		// area_id is read only when it is present; the other keys are required and throw
		// JSONException when missing.
		if (AppUtils.containsString("area_id", object.keys()))
			program.tag = object.getString("area_id");
		return program;
	}
}
