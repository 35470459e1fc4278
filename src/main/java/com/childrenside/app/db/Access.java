/*
 * Gives static access to the app's one SQLite database. getDB builds a single DBHelper lazily from
 * the application context. cudDB runs a batch of write statements as one transaction, so either
 * all of them take effect or none do. getDB and the array form of cudDB are synchronized on the
 * class, so batches never interleave.
 */
package com.childrenside.app.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zentezo.yellowpage.main.App;

import java.util.UUID;

/**
 * 数据库访问
 */
public class Access {
	private static DBHelper helper;

	private static synchronized SQLiteDatabase getDB() {
		if (helper == null) {
			// The application context keeps the helper from holding on to an activity;
			// getWritableDatabase then hands back the same open database on later calls.
			helper = new DBHelper(App.getAppContext());
		}
		return helper.getWritableDatabase();
	}

	public static String getUUID() {
		return UUID.randomUUID().toString();
	}

	/**
	 * 在一个事务中执行增删改语句，出错时回滚并返回false
	 */
	public static synchronized boolean cudDB(String[] sqls) {
		SQLiteDatabase db = getDB();
		db.beginTransaction();
		try {
			for (String sql : sqls) {
				db.execSQL(sql);
			}
			db.setTransactionSuccessful();
			return true;
		} catch (SQLException e) {
			// Only SQLException is caught here. The transaction then ends without success, so
			// every earlier statement in the batch is rolled back as well.
			e.printStackTrace();
			return false;
		} finally {
			db.endTransaction();
		}
	}

	public static boolean cudDB(String sql) {
		return cudDB(new String[] { sql });
	}
}
