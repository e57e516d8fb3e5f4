/*
 * Makes one page-view record from a page name, a shown duration and SessionManager's current
 * session seconds; PageViewInfo stamps the record with its creation time. If the record cannot be
 * filled, the failure is logged through ErrorLogger and the result is null, so callers must check
 * it before storing.
 */
package com.gs.tracker.core.pageview;

import android.content.Context;

import com.gs.tracker.core.SessionManager;
import com.gs.tracker.data.log.ErrorLogger;
import com.gs.tracker.model.PageViewInfo;

import org.json.JSONException;

/** 生成页面访问记录 */
public class PageViewBuilder {

	private Context context;

	public PageViewBuilder(Context context) {
		this.context = context;
	}

	/**
	 * A null page name stands for the context's own class. Returns null when the record can't be
	 * made.
	 */
	public PageViewInfo build(String pageName, int duration) {
		try {
			PageViewInfo info = new PageViewInfo();
			info.setPageName(pageName != null ? pageName : context.getClass().getName());
			info.setDuration(duration);
			info.setSessionSeconds(SessionManager.getInstance().getSessionSeconds());
			return info;
		} catch (JSONException e) {
			new ErrorLogger(context).log(e.getLocalizedMessage(), "ERROR", e, context);
			return null;
		}
	}
}
