/*
 * Creates the children.db schema at version 1: a single T_BINDER table of text columns keyed by
 * ID.
 */
package com.childrenside.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	public static final String DB_NAME = "children.db";

	public DBHelper(Context context) {
		// onCreate runs only when the database file does not exist yet; after a version bump only
		// onUpgrade runs, and its body is empty.
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table T_BINDER(ID text primary key, BINDER_NAME text, BINDER_PHONE text,"
				+ " BINDER_ID text, BIND_STATUS text, HEAD_PHOTO text, CREATE_TIME text, DEFAULT_BIND text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
