/*
 * Wraps android.util.Log behind a compile-time DEBUG switch that is false, so every method here
 * returns without logging. When enabled, each method logs at the level its body uses, which is not
 * always the level its name suggests.
 */
package com.teltaria.ms.util;

import android.util.Log;

/**
 * ms-客户端 <br>
 */
public class LogUtil {
    
	private final static String TAG = "mixin";
	/**
	 * Because this is a constant false, every guarded Log call is unreachable; setting it to true
	 * turns on all methods at once.
	 */
	private static final boolean DEBUG=false;
    /**
     * 将信息写入日志
     *
     * @param msg
     */
	public static void i(String msg) {
        // A null message returns early, before the DEBUG check.
        if (msg == null) {
            return;
        }
        if (DEBUG) {
            // Uses the fixed tag "DATA" rather than the TAG field.
            Log.i("DATA", msg);
        }
    }
	
	
	
    
    /**
     * 调试信息
     * 
     * @param msg
     */
	public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }
	
	 /**
     * 调试信息
     * 
     * @param msg
     */
	public static void d(String tag,Exception msg) {
        // Logs at error level with an empty message and the stack trace. A JSONException from
        // JsonRequest resolves to this overload rather than the Throwable one, because Exception
        // is more specific.
        if (DEBUG) {
            Log.e(tag, "",msg);
        }
    }
    
    public static void d(String tag,String msg,Exception e) {
        if (DEBUG) {
            Log.e(tag,msg,e);
        }
    }
    
    /**
     * 冗余信息
     *
     * @param msg
     */
    public static void v(String tag, String msg) {
        if (DEBUG) {
            // Appending "" turns a null message into the text "null".
            Log.v(tag, msg+"");
        }
    }

   
    public static boolean isDebug(){
    	return DEBUG;
    }
    
    public static void d(String tag, Throwable e) {
    	if (DEBUG) {
        	// Unlike the Exception overload, this logs only getMessage at debug level, with no
        	// stack trace; a null message prints "null".
        	Log.d(tag, e.getMessage()+"");
        }
	}
}
