/*
 * Creates and upgrades the app's SQLite schema, and can seed the database file by copying a
 * bundled raw resource into the app's databases directory. initDB copies only when no file exists
 * at that path, so an existing database is never overwritten. onCreate builds the info, city,
 * student and location tables, while onUpgrade only adds the location table if it is absent.
 */
package com.teltaria.ms.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.teltaria.ms.client.R;
import com.teltaria.ms.util.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DBHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "lemi.db";
	private static final int DATABASE_VERSION = 5;
	public static final String PACKAGE_NAME = "com.teltaria.ms.client";
	/**
	 * With the platform's usual data directory "/data", this gives "/data/data/" followed by the
	 * package name.
	 */
	public static final String DB_PATH = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + PACKAGE_NAME;
	/**
	 * Size in bytes of each chunk used when copying the resource.
	 */
	private static final int BUFFER_SIZE = 400000;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS info(_id VARCHAR PRIMARY KEY )");
		db.execSQL("CREATE TABLE IF NOT EXISTS city(_id VARCHAR PRIMARY KEY,pid varchar,fname varchar )");
		db.execSQL("CREATE index IF NOT EXISTS icity on city (_id,pid)");
		db.execSQL("CREATE TABLE IF NOT EXISTS student(_id VARCHAR PRIMARY KEY)");
		// Unlike the other tables, this statement has no IF NOT EXISTS, so it fails if location
		// already exists.
		String sql = "CREATE TABLE location(_id INTEGER PRIMARY KEY AUTOINCREMENT,lat TEXT, lng TEXT,uuid TEXT,loc TEXT,loctime TEXT)";
		db.execSQL(sql);
		LogUtil.d("lemi", "db oncreate");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs for any version step up to 5 and leaves the other tables as they are; it creates
		// only location, and only when that table is missing.
		String sql = "CREATE TABLE IF NOT EXISTS location(_id INTEGER PRIMARY KEY AUTOINCREMENT,lat TEXT, lng TEXT,uuid TEXT,loc TEXT,loctime TEXT)";
		db.execSQL(sql);
	}

	private static void initPath(String dbpath) {
		try {
			File dbp = new File(dbpath);
			if (!dbp.exists()) {
				// mkdir creates just the last directory, so the parent path must already exist.
				dbp.mkdir();
			}
		} catch (Exception ex) {
			LogUtil.d("lemi", "create db path", ex);
		}
	}

	public static void initDB(Context con) {
		LogUtil.d("lemi", "dbpath=" + DBHelper.DB_PATH);
		String dbfile = DBHelper.DB_PATH + "/databases/" + DBHelper.DATABASE_NAME;
		DBHelper.initPath(DB_PATH + "/databases/");
		try {
			File f = new File(dbfile);
			// The copy is skipped when the file is present, so the bundled data only seeds a
			// database that does not exist yet.
			if (!f.exists()) {
				InputStream is = con.getResources().openRawResource(R.raw.lemi);
				FileOutputStream fos = new FileOutputStream(dbfile);
				byte[] buffer = new byte[BUFFER_SIZE];
				int count = 0;
				// read returns -1 at the end of the stream, which ends the loop; each chunk writes
				// exactly count bytes.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();
				LogUtil.d("lemi", "init db succ");
			}
		} catch (FileNotFoundException e) {
			LogUtil.d("Database", "File not found");
			LogUtil.d("mx", e);
		} catch (IOException e) {
			LogUtil.d("Database", "IO exception");
			LogUtil.d("mx", e);
		}
		LogUtil.d("lemi", "db inited");
	}
}
