// Stand-in for the Baidu panorama SDK (not served here; it needs Android native libraries).
package com.baidu.lbsapi.panoramaview;

public interface PanoramaViewListener {
	void onLoadPanoramaBegin();

	void onLoadPanoramaEnd();

	void onLoadPanoramaError();
}
