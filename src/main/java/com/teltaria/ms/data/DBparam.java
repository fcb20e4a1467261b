/*
 * Stores key-value settings in two private SharedPreferences files. saveParam and getParam work on
 * "dbparam" with any Context, while saveProperty writes typed values to a global property file
 * through the application instance. The KEY_ constants name the stored fields, and many of them
 * match the JSON keys that StudentBean reads.
 */
package com.teltaria.ms.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.teltaria.ms.base.LemiApp;

public class DBparam {
	public static final String KEY_CID = "cid";
	public static final String KEY_STATE = "state";

	public static final String KEY_TID = "tid";
	public static final String KEY_NICKNAME = "nickname";
	public static final String KEY_MOBILE = "mobile";
	public static final String KEY_STUDENT_PHOTOURL = "studentphotourl";
	public static final String KEY_SCHOOL_X = "schoolx";
	public static final String KEY_SCHOOL_Y = "schooly";
	public static final String KEY_SCHOOL_ADDRESS = "schooladdress";
	public static final String KEY_HOME_X = "homex";
	public static final String KEY_HOME_Y = "homey";
	public static final String KEY_HOME_ADDRESS = "homeaddress";
	public static final String KEY_UUID = "uuid";
	public static final String KEY_USER_NAME = "username";
	public static final String KEY_CPHOTOURL = "cphotourl";
	public static final String KEY_BDX = "bdx";
	public static final String KEY_BDY = "bdy";
	public static final String KEY_ADDRESS = "address";

	public static final String KEY_SOS_STATE = "sosState";

	public static void saveParam(Context con, String fieldname, String value) {
		SharedPreferences sp = con.getSharedPreferences("dbparam", Context.MODE_PRIVATE);
		// commit writes synchronously before returning.
		sp.edit().putString(fieldname, value).commit();
	}

	public static String getParam(Context con, String fieldname, String def) {
		SharedPreferences sp = con.getSharedPreferences("dbparam", Context.MODE_PRIVATE);
		// Returns def when the key was never saved.
		return sp.getString(fieldname, def);
	}

	public static void saveProperty(String key, Object value) {
		Context context = LemiApp.getInstance().getApplicationContext();
		SharedPreferences preferences = context.getSharedPreferences("com.teltaria.ms.client.globalproperty", Context.MODE_PRIVATE);
		// Only String, Long, Boolean, Float and Integer are stored; any other type, such as
		// Double, or null, is dropped without notice.
		if (value instanceof String) {
			Editor editor = preferences.edit();
			editor.putString(key, (String) value);
			editor.commit();
		}

		else if (value instanceof Long) {
			Editor editor = preferences.edit();
			editor.putLong(key, (Long) value);
			editor.commit();
		} else if (value instanceof Boolean) {
			Editor editor = preferences.edit();
			editor.putBoolean(key, (Boolean) value);
			editor.commit();
		} else if (value instanceof Float) {
			Editor editor = preferences.edit();
			editor.putFloat(key, (Float) value);
			editor.commit();
		} else if (value instanceof Integer) {
			Editor editor = preferences.edit();
			editor.putInt(key, (Integer) value);
			editor.commit();
		}
	}
}
