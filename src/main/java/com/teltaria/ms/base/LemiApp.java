/*
 * Application that keeps a static handle to itself, set in onCreate, and sets up the image loader
 * before any screen runs. Params pass straight through to DBparam with this app as the context.
 * Network requests share one Volley queue, created on first use. getInstance returns null until
 * onCreate has run, and the nested listener and the request helper both depend on it.
 */
package com.teltaria.ms.base;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.teltaria.ms.data.DBparam;

import java.util.LinkedList;
import java.util.List;

public class LemiApp extends Application {

	/**
	 * Read by MyGeneralListener to show its toast and by MyRequest to reach the queue.
	 */
	private static LemiApp instance;
	/** Set up by the panorama screen on first use. */
	public BMapManager mBMapManager = null;
	private RequestQueue mRequestQueue;
	private final List<Activity> activityList = new LinkedList<Activity>();
	private String PHOTO_PATH;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static LemiApp getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public String getParam(String key, String def) {
		return DBparam.getParam(this, key, def);
	}

	public void saveParam(String key, String value) {
		DBparam.saveParam(this, key, value);
	}

	public String getCid() {
		return getParam(DBparam.KEY_CID, "");
	}

	public void setPHOTO_PATH(String path) {
		PHOTO_PATH = path;
	}

	public <T> void addToRequestQueue(Request<T> req) {
		// Created on the first request, with the application context so the queue does not hold on
		// to a screen; every later request joins the same queue.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		mRequestQueue.add(req);
	}

	/** Shows the result of the map SDK's key check when it refuses. */
	public static class MyGeneralListener implements MKGeneralListener {
		@Override
		public void onGetPermissionState(int iError) {
			// 0 means the key check passed; any other code shows a toast, such as the 300 the map
			// test sees in its environment.
			if (iError != 0) {
				Toast.makeText(instance, "地图授权失败，错误码：" + iError, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
