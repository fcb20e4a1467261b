// Stand-in for the Baidu panorama SDK (not served here; it needs Android native libraries).
package com.baidu.lbsapi;

/** Told the result of the SDK's key check. */
public interface MKGeneralListener {
	void onGetPermissionState(int iError);
}
