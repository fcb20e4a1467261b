package com.teltaria.ms.net;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.teltaria.ms.base.LemiApp;

import org.json.JSONObject;

public class MyRequest {

	/** POSTs the JSON to url through the app's queue; the answer or the error goes to vif. */
	public static void requestPost(String url, JSONObject params, String tag, VolleyInterface vif) {
		JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, url, params,
				vif.onSuccessListener(), vif.onErrorListener());
		req.setTag(tag);
		LemiApp.getInstance().addToRequestQueue(req);
	}
}
