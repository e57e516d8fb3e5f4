/*
 * A plain holder for the column's name, id, picture URL, type, host, air time and intro, tied to
 * the activity that shows it.
 */
package com.prisavex;

/**
 * The column shown at the top of ColumnDetailActivity, as the column detail answer describes it.
 */
class ColumnInfo {
	final ColumnDetailActivity activity;
	String name;
	String id;
	String imageUrl;
	String type;
	String host;
	String time;
	String intro;

	ColumnInfo(ColumnDetailActivity activity) {
		this.activity = activity;
	}
}
