package com.teltaria.ms.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.teltaria.ms.data.DBparam;
import com.teltaria.ms.view.MyProcessDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class Util {
	private static final String UUID_FILE = "uuid";

	public static int screenWidth;
	public static int screenHeight;
	private static Context mContext;
	private static MyProcessDialog progressDialog;

	/** Keeps the screen size of the activity's display. */
	public static void setContextScreenVaules(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	public static void setContext(Context context) {
		mContext = context;
	}

	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** The mobile number saved with the bind record, or "" before the first bind. */
	public static String getPhoneNum() {
		return DBparam.getParam(mContext, DBparam.KEY_MOBILE, "");
	}

	/**
	 * The device id kept in the app's folder on external storage, which outlives the app's own
	 * data; "" when there is none.
	 */
	public static String readUuid(Context context) {
		File file = new File(Constants.FILE_PATH, UUID_FILE);
		if (!file.exists()) {
			return "";
		}
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			try {
				String line = reader.readLine();
				return line == null ? "" : line.trim();
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			LogUtil.d("mx", e);
			return "";
		}
	}

	public static void writeUuid(Context context, String uuid) {
		try {
			FileWriter writer = new FileWriter(new File(Constants.FILE_PATH, UUID_FILE));
			try {
				writer.write(uuid);
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			LogUtil.d("mx", e);
		}
	}

	/** Shows the progress text; a later call while it shows only changes the text. */
	public static void showProgress(Context context, String text, boolean cancelable) {
		if (progressDialog == null) {
			progressDialog = new MyProcessDialog(context);
		}
		progressDialog.setContentText(text);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	public static void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
