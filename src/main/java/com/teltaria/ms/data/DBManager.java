/*
 * Wraps one writable SQLite handle, opened in the constructor, for the info, student, city and
 * location tables. Every method uses that shared handle, so none of them may be called after
 * closeDB. Writes to info and city each run in their own transaction. Reads turn cursor rows into
 * CityBean or MyInfoBean objects and close the cursor before returning.
 */
package com.teltaria.ms.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teltaria.ms.bean.CityBean;
import com.teltaria.ms.bean.MyInfoBean;
import com.teltaria.ms.util.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class DBManager {
	private DBHelper helper;
	private SQLiteDatabase db;

	public DBManager(Context context) {
		helper = new DBHelper(context);
		// getWritableDatabase runs DBHelper's onCreate or onUpgrade here when the database needs
		// it.
		db = helper.getWritableDatabase();
	}

	public void add(String id) {
		db.beginTransaction(); // 开启事务
		try {
			// _id is the primary key, so inserting an existing id throws; the transaction then
			// ends without being marked successful and rolls back.
			db.execSQL("INSERT INTO info VALUES(?)", new Object[] { id });
			db.setTransactionSuccessful(); // 设置事务标志为成功
		} finally {
			db.endTransaction(); // 结束事务
		}
	}

	public void clear() {
		// Removes every row from student and leaves info, city and location untouched.
		db.delete("student", null, null);
	}

	public boolean existsId(String id) {
		Cursor c = db.rawQuery("SELECT _id FROM info where _id=?", new String[] { id });
		// True when at least one row matches the id.
		boolean ret = c.moveToNext();
		c.close();
		return ret;
	}

	public void closeDB() {
		// 释放数据库资源
		if (db.isOpen()) {
			db.close();
		}
	}

	public void addCity(String _id, String _pid, String _fname) {
		db.beginTransaction(); // 开启事务
		try {
			// A duplicate _id throws as it does in add, leaving the city table unchanged.
			db.execSQL("INSERT INTO city VALUES(?,?,?)", new Object[] { _id, _pid, _fname });
			db.setTransactionSuccessful(); // 设置事务标志为成功
		} finally {
			db.endTransaction(); // 结束事务
		}
	}

	private void initCity() {
		LogUtil.d("lemi", "init city");
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(new File("/sdcard/city.txt"))));

			String line = br.readLine();
			int i = 0;
			while (line != null) {
				// Each line must hold id, parent id and name separated by tabs. A line with fewer
				// than three fields throws, and the catch below logs it and ends the import,
				// keeping the rows already inserted one transaction at a time.
				String[] vs = line.split("\t");
				this.addCity(vs[0], vs[1], vs[2]);
				LogUtil.d("lemi", i++ + ":" + line);

				line = br.readLine(); // 一次读入一行数据
			}
			br.close();
		} catch (Exception e) {
			LogUtil.d("mx", e);
		}
	}

	public ArrayList<CityBean> queryCityByPid(String _pid) {
		// _id is VARCHAR, so the order is textual: "10" sorts before "9". String.valueOf turns a
		// null pid into the text "null".
		Cursor c = db.rawQuery("SELECT _id,pid,fname FROM city where pid=? order by _id", new String[] { String.valueOf(_pid) });
		ArrayList<CityBean> city = new ArrayList<CityBean>();
		while (c.moveToNext()) {
			String id = c.getString(c.getColumnIndex("_id"));
			String pid = c.getString(c.getColumnIndex("pid"));
			String fname = c.getString(c.getColumnIndex("fname"));
			city.add(new CityBean(id, pid, fname));
		}
		c.close();
		return city;
	}

	public CityBean queryCityById(String _id) {
		// Returns the first matching row, or null when no row matches.
		Cursor c = db.rawQuery("SELECT _id,pid,fname FROM city where _id=? ", new String[] { String.valueOf(_id) });
		CityBean city = null;
		if (c.moveToNext()) {
			String id = c.getString(c.getColumnIndex("_id"));
			String pid = c.getString(c.getColumnIndex("pid"));
			String fname = c.getString(c.getColumnIndex("fname"));
			city = new CityBean(id, pid, fname);
		}
		c.close();
		return city;
	}

	public CityBean queryCityByName(String fname) {
		String sql = "SELECT _id,pid,fname FROM city where fname like ?";
		// This is a substring match: "an" finds any name containing it, and % or _ inside fname
		// act as wildcards. Only the first row is used, and the rows come in no set order.
		Cursor c = db.rawQuery(sql, new String[] { "%" + fname + "%" });
		CityBean city = null;
		if (c.moveToNext()) {
			String id = c.getString(c.getColumnIndex("_id"));
			String pid = c.getString(c.getColumnIndex("pid"));
			String fname1 = c.getString(c.getColumnIndex("fname"));
			city = new CityBean(id, pid, fname1);
		}
		c.close();
		return city;
	}

	public void addLocation(MyInfoBean myInfoBean) {
		ContentValues cv = new ContentValues();
		cv.put("lat", myInfoBean.lat);
		cv.put("lng", myInfoBean.lng);
		cv.put("loc", myInfoBean.loc);
		cv.put("loctime", myInfoBean.loctime);
		cv.put("uuid", myInfoBean.uuid);
		db.insert("location", null, cv);
	}

	public ArrayList<MyInfoBean> getLocationList(String uuid) {
		// loctime is TEXT, so rows come back in the string order of their times.
		String sql = "SELECT _id, lat, lng, loc, loctime, uuid FROM location where uuid = ? order by loctime";
		Cursor c = db.rawQuery(sql, new String[] { String.valueOf(uuid) });
		ArrayList<MyInfoBean> list = new ArrayList<MyInfoBean>();
		while (c.moveToNext()) {
			MyInfoBean infoBean = new MyInfoBean();
			infoBean._id = c.getInt(c.getColumnIndex("_id"));
			infoBean.uuid = c.getString(c.getColumnIndex("uuid"));
			infoBean.lat = c.getString(c.getColumnIndex("lat"));
			infoBean.lng = c.getString(c.getColumnIndex("lng"));
			infoBean.loc = c.getString(c.getColumnIndex("loc"));
			infoBean.loctime = c.getString(c.getColumnIndex("loctime"));
			list.add(infoBean);
		}
		c.close();
		return list;
	}
}
