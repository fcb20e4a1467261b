/*
 * Shows a splash screen, sets up shared app state (screen values, context, photo directory,
 * database) and asks the server whether a newer version exists. A "0" code hands control to
 * UpdateManager. Any other code, a parse failure or a network error falls through to wherToGo,
 * which starts a parent-info refresh thread and a LoadClass thread. LoadClass waits, makes sure a
 * uuid is stored on first launch, then posts to the main-thread handler, which opens
 * MapSafeActivity. A second path fetches a logo list and shows the first logo in the splash image.
 */
package com.teltaria.ms.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.teltaria.ms.client.R;
import com.teltaria.ms.base.LemiActivity;
import com.teltaria.ms.data.DBHelper;
import com.teltaria.ms.net.JsonRequest;
import com.teltaria.ms.net.MyRequest;
import com.teltaria.ms.net.UpdateManager;
import com.teltaria.ms.net.VolleyInterface;
import com.teltaria.ms.server.RefreshParentInfoHandle;
import com.teltaria.ms.util.Constants;
import com.teltaria.ms.util.ImageUtil;
import com.teltaria.ms.util.LemiContext;
import com.teltaria.ms.util.LogUtil;
import com.teltaria.ms.util.Util;
import com.teltaria.ms.util.UuidUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogoActivity extends LemiActivity {

	private final String TAG = LogoActivity.class.getSimpleName();
	/**
	 * Message code posted by LoadClass; the handler reacts to no other value.
	 */
	private final int GO_MAP_SAFT = 0;
	private static final String SHAREDPREFERENCES_NAME = "first_pref";
	private ImageView mImageView;
	private UpdateManager mUpdateManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logo);
		mImageView = (ImageView) findViewById(R.id.logo_iv);
		showLocalData(TAG);
		Util.setContextScreenVaules(this);
		Util.setContext(getApplicationContext());
		initDirectory();
		DBHelper.initDB(this);
		checkUpdate();
	}

	/**
	 * Stores Constants.FILE_PATH as the photo path whether or not the directory had to be created;
	 * mkdir's result is not checked, and any exception is only logged.
	 */
	private void initDirectory() {
		String path = Constants.FILE_PATH;
		try {
			File file = new File(path);
			if (!file.exists()) {
				file.mkdir();
				getApp().setPHOTO_PATH(path);
			} else {
				getApp().setPHOTO_PATH(path);
			}
		} catch (Exception ex) {
			LogUtil.d("qqt", "create photopath", ex);
		}
	}

	/**
	 * Success goes to doResult, while a network error goes straight to wherToGo, so a failed
	 * request still leads on to the next screen.
	 */
	private void checkUpdate() {
		JSONObject request = checkVersion().getJsonObject();
		LogUtil.d(TAG, request.toString());
		JsonObjectRequest req = new JsonObjectRequest("http://www.appserver.example/jsonclients", request,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						LogUtil.d(TAG, response.toString());
						doResult(response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						wherToGo();
						LogUtil.d(TAG, error);
					}
				});
		getApp().addToRequestQueue(req);
	}

	/**
	 * Only a "0" code offers an update: the content and download URL go into LemiContext and
	 * UpdateManager takes over, and the early return keeps wherToGo from also running. A missing
	 * "code" key throws and is logged, then leads to wherToGo like any other code.
	 */
	private void doResult(JSONObject jo) {
		try {
			if ("0".equals(jo.getString("code"))) {
				LemiContext.updateContent = jo.optString("mContent");
				LemiContext.newVersionURL = jo.optString("dlUrl");
				mUpdateManager = new UpdateManager(this,
						LemiContext.updateContent, LemiContext.newVersionURL);
				mUpdateManager.checkUpdateInfo(this);
				return;
			}
		} catch (Exception e) {
			LogUtil.d(TAG, e);
		}
		wherToGo();
	}

	public void wherToGo() {
		new Thread(new RefreshParentInfoHandle()).start();
		new LoadClass().start();
	}

	/**
	 * Runs off the main thread so the sleep does not block the UI; a first launch waits 1700 ms,
	 * later launches 1000 ms.
	 */
	private class LoadClass extends Thread {
		@Override
		public void run() {
			SharedPreferences preferences = getSharedPreferences(
					SHAREDPREFERENCES_NAME, MODE_PRIVATE);
			boolean isFirstIn = preferences.getBoolean("isFirstIn", true);
			long sleepTime = isFirstIn ? 1700 : 1000;
			try {
				sleep(sleepTime);
			} catch (InterruptedException e) {
				LogUtil.d("mx", e);
			}

			String uuid = getApp().getParam("uuid", "");
			if (uuid.isEmpty()) {
				uuid = Util.readUuid(LogoActivity.this);
			}
			// A new uuid is generated and persisted only on a first launch where both the params
			// and Util.readUuid gave nothing; isFirstIn is cleared only in that branch.
			if (isFirstIn) {
				if (uuid == null || (uuid != null && uuid.isEmpty())) {
					preferences.edit().putBoolean("isFirstIn", false).commit();
					if (uuid == null || (uuid != null && uuid.isEmpty())) {
						uuid = UuidUtil.getUuid();
						LogUtil.d(TAG, "uuid:" + uuid);
						if(!Util.isBlank(uuid)){
							getApp().saveParam("uuid", uuid);
							Util.writeUuid(LogoActivity.this, uuid);
						}
					}
				}
			}
			
			// Posting to the handler moves the screen change onto the main thread.
			handler.sendEmptyMessage(GO_MAP_SAFT);
		}
	}
	
	/**
	 * Built as a field initializer while the activity is constructed on the main thread, so
	 * handleMessage runs there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GO_MAP_SAFT:
				startNewActivity(LogoActivity.this, MapSafeActivity.class);
				break;
			}
		}
	};

	private JsonRequest checkVersion() {
		JsonRequest req = new JsonRequest();
		req.put("cmd", "28");
		req.put("action", Constants.OPERATE_QUERY);
		req.put("tid", "0");
		req.put("cid", "0");
		req.put("edTime", "2016-1-24");
		return req;
	}

	@SuppressWarnings("unused")
	private void loadingAD() {
		JSONObject request = doQuery().getJsonObject();
		LogUtil.d(TAG, request.toString());
		MyRequest.requestPost("http://www.appserver.example/jsonclients", request, TAG, new VolleyInterface() {
			@Override
			public void onMySuccess(JSONObject response) {
				LogUtil.d(TAG, response.toString());
				showData(response.toString());
			}

			@Override
			public void onMyError(VolleyError error) {
				LogUtil.d(TAG, error);
			}
		});
	}

	/**
	 * Unlike checkVersion, fills cid and tid from stored params, falling back to "0".
	 */
	private JsonRequest doQuery() {
		JsonRequest req = new JsonRequest();
		req.put("cmd", Constants.CMD_AD);
		req.put("action", Constants.OPERATE_QUERY);
		req.put("cid", getApp().getParam("cid", "0"));
		req.put("tid", getApp().getParam("tid", "0"));
		req.put("appedition", "4");
		return req;
	}

	/**
	 * Only a "0" code is handled. An empty or missing body calls parseRows(null), whose empty
	 * result is dropped, so nothing is shown or cached. Otherwise the first row's logo URL is
	 * loaded into the splash image and the raw response is saved under this tag plus the phone
	 * number. If every row failed to parse, rows.get(0) throws and is logged here.
	 */
	@Override
	protected void showData(String response) {
		try {
			JSONObject jo = new JSONObject(response);
			if ("0".equals(jo.getString("code"))) {
				if (!jo.has("body") || jo.getJSONArray("body").length() < 1) {
					parseRows(null);
				} else {
					JSONArray ja = jo.getJSONArray("body");
					List<HashMap<String, String>> rows = parseRows(ja);
					DisplayImageOptions option = ImageUtil.initImageOptions(
							null, 0);
					ImageLoader.getInstance().displayImage(
							rows.get(0).get("logourl"), mImageView, option);
					saveToData(TAG + Util.getPhoneNum(), response);
				}
			}
		} catch (Exception ex) {
			LogUtil.d("showData", ex);
		}
	}

	/**
	 * Maps each element to keys id, logourl and outsideurl, reading logourl from the JSON field
	 * "logurl". An element missing a field is logged and skipped, so the list can be shorter than
	 * the array; null gives an empty list.
	 */
	private List<HashMap<String, String>> parseRows(JSONArray ja) {
		List<HashMap<String, String>> listvalue = new ArrayList<HashMap<String, String>>();
		if (ja != null) {
			for (int i = 0; i < ja.length(); i++) {
				JSONObject json;
				try {
					json = ja.getJSONObject(i);
					HashMap<String, String> hash = new HashMap<String, String>();
					hash.put("id", json.getString("id"));
					hash.put("logourl", json.getString("logurl"));
					hash.put("outsideurl", json.getString("outsideurl"));
					listvalue.add(hash);
				} catch (Exception ex) {
					LogUtil.d("announce", ex);
				}
			}
		}
		return listvalue;
	}
}
