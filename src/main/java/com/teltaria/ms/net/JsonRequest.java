/*
 * Collects a request's JSON fields, seeded with the default client type and the student role, and
 * hands them out as text or as the live JSONObject. JSON errors are passed to LogUtil instead of
 * being thrown.
 */
package com.teltaria.ms.net;

import com.teltaria.ms.util.Constants;
import com.teltaria.ms.util.LogUtil;
import com.teltaria.ms.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  @项目名：  ms 
 *  @包名：    com.teltaria.ms.net
 *  @文件名:   JsonRequest
 */
public class JsonRequest {
	
	private JSONObject attrs = new JSONObject();
	
	/**
	 * A caller can replace these defaults by putting the same key again. For example,
	 * put(JSON_OPER, JSON_OPER_DEFAULT_PARENT) turns oper from "3" into "1".
	 */
	public JsonRequest(){
		try {
			attrs.put(Constants.JSON_CT, Constants.JSON_CT_DEFAULT);
			attrs.put(Constants.JSON_OPER,Constants.JSON_OPER_DEFAULT_STUDENT);
		} catch (JSONException e) {
			LogUtil.d("mx", e);
		}
	}
	
	public void put(String key, String value){
		// Any key that Util.isBlank rejects is dropped without notice.
		if(!Util.isBlank(key))
			try {
				attrs.put(key, value);
			} catch (JSONException e) {
				LogUtil.d("mx", e);
			}
		
	}
	
	public String toString(){
		return attrs.toString();
	}
	
	/**
	 * Returns the same object that toString reads, so edits made through it change later output.
	 */
	public JSONObject getJsonObject(){
		return attrs;
	}

}
