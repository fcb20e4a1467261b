// Stand-in for the Baidu panorama SDK (not served here; it needs Android native libraries).
package com.baidu.lbsapi;

import android.content.Context;

/**
 * The SDK's start. Its key check stands for a licence server that can't be reached from here, so
 * it always refuses.
 */
public class BMapManager {
	/** The error that a refused key check reports. */
	public static final int PERMISSION_REFUSED = 300;

	public BMapManager(Context context) {
	}

	public boolean init(MKGeneralListener listener) {
		listener.onGetPermissionState(PERMISSION_REFUSED);
		return true;
	}
}
