/*
 * Keeps one SQLite table of ads, where each row holds an ad URL, an image URL and a
 * completedStatus flag (-1 pending, 1 downloaded). Callers must call openDatabase first. Until
 * then, and whenever the shared database field is null or closed, query, insert, update and clear
 * do nothing and return null or false. insertAds adds rows as pending, updateAdImage marks
 * matching rows downloaded, and queryAds(true) then returns them. The data methods are
 * synchronized on the helper instance, so calls from several threads run one at a time.
 */
package com.prisavex.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.prisavex.model.AdItem;

import java.util.ArrayList;
import java.util.List;

public class AdsDbHelper extends SQLiteOpenHelper {
	private String tableName = "Ads";
	private final String tag = this.getClass().toString();

	public SQLiteDatabase database;

	/**
	 * completedStatus defaults to -1, so rows inserted with only adsUrl and imageUrl start as
	 * pending.
	 */
	private final String createTableSql = "create table  if not exists "
			+ this.tableName
			+ "(id integer primary key AutoIncrement,adsUrl varchar(500),imageUrl varchar(500),completedStatus integer default -1)";

	Context context;

	String dbName;

	public AdsDbHelper(Context context, String dbName) {
		// Uses the default cursor factory and fixes the schema version at 1.
		this(context, dbName, null, 1);
	}

	public AdsDbHelper(Context context, String dbName,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, dbName, factory, version);
		this.context = context;
		this.dbName = dbName;
	}

	public synchronized SQLiteDatabase openDatabase() {

		try {
			// On first use, getWritableDatabase runs onCreate to build the table. Exceptions are
			// swallowed, so the result may be null, or the old closed handle if reopening fails.
			if (database == null)
				database = this.getWritableDatabase();
			if (!database.isOpen()) {
				database = this.getWritableDatabase();
			}

		} catch (Exception ex) {
		}
		return database;
	}

	/**
	 * Returns downloaded ads (completedStatus 1) when hasImage is true,
	 * otherwise pending ones (completedStatus -1); null when none match.
	 */
	public synchronized List queryAds(boolean hasImage) {
		List<AdItem> results = null;
		if (database != null && database.isOpen()) {
			String sql = "select * from " + this.tableName
					+ "  where completedStatus=" + (hasImage ? 1 : -1);
			Cursor cursor = database.rawQuery(sql, null);
			if (cursor != null && cursor.getCount() > 0) {
				results = new ArrayList<AdItem>();
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					AdItem adItem = new AdItem();
					// Columns are read by position in creation order: 1 adsUrl, 2 imageUrl, 3
					// completedStatus. Column 0, the id, is skipped.
					adItem.adsUrl = cursor.getString(1);
					adItem.imageUrl = cursor.getString(2);
					adItem.completedStatus=cursor.getInt(3);
					results.add(adItem);
					cursor.moveToNext();
				}
			}
			cursor.close();
		}
		return results;
	}

	public synchronized boolean updateAdImage(String adsUrl, String imgUrl) {
		boolean result = false;
		if (database != null && database.isOpen()) {
			String sql = "update " + this.tableName + " set imageUrl=?"
					+ ",completedStatus=1 where adsUrl=?";
			// Updates every row whose adsUrl matches, and returns true even when no row matched.
			database.execSQL(sql, new Object[] { imgUrl, adsUrl });
			result = true;
		}
		return result;
	}

	@SuppressWarnings("rawtypes")
	public synchronized boolean insertAds(List adsItems) {
		boolean result = false;
		if (adsItems != null && (database != null && database.isOpen())) {
			try {
				// One transaction covers the whole list. If any insert throws, including a
				// ClassCastException from a non-AdItem element, setTransactionSuccessful is
				// skipped and endTransaction rolls back every row from this call.
				database.beginTransaction();
				for (int i = 0; i < adsItems.size(); i++) {
					AdItem adItem = (AdItem) adsItems.get(i);
					String sql = "insert into "
							+ tableName
							+ "(adsUrl,imageUrl)"
							+ "values(?,?)";
					database.execSQL(sql, new Object[] { adItem.adsUrl, adItem.imageUrl });
				}
				database.setTransactionSuccessful();
				result = true;
			} catch (Exception ex) {
				result = false;
				Log.e(tag, ex.getMessage());
			} finally {
				database.endTransaction();
			}
		}
		return result;
	}

	public synchronized void closeDatabase() {
		try {
			if (database != null)
				database.close();
		} catch (Exception ex) {
		}
	}

	public synchronized boolean clearAds() {
		boolean result = false;
		if (database != null && database.isOpen()) {
			String sql = "delete from " + tableName;
			database.execSQL(sql);
			result = true;
		}
		return result;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			db.execSQL(createTableSql);
		} catch (Exception ex) {
			Log.e(" create table when system init", ex.getMessage());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
