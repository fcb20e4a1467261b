/*
 * Adapts Volley's two callback interfaces to one abstract class. A subclass implements onMySuccess
 * and onMyError, and a request is given the listeners from onSuccessListener and onErrorListener.
 * Those listeners only forward Volley's response or error to the two methods.
 */
package com.teltaria.ms.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 *  @项目名：  ms 
 *  @包名：    com.teltaria.ms.net
 *  @文件名:   VolleyInterface
 */
public abstract class VolleyInterface {
	public Response.Listener<JSONObject> mSuccessListener;
	public Response.ErrorListener mErrorListener;
	
	public abstract void onMySuccess(JSONObject result);
	public abstract void onMyError(VolleyError error);
	
	/**
	 * Each call builds a new listener and overwrites the public field, so the field holds only the
	 * most recently made one.
	 */
	public Response.Listener<JSONObject> onSuccessListener(){
		mSuccessListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				onMySuccess(response);
			}
		};
		return mSuccessListener;
	}
	
	public Response.ErrorListener onErrorListener(){
		mErrorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {	
				onMyError(error);
			}
		};
		
		return mErrorListener;	
	}
}
