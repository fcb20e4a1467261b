/*
 * Shows a Baidu panorama at coordinates passed in the intent, or at a fixed panorama id when none
 * are given. Lifecycle events are forwarded to the panorama view, and load callbacks are only
 * logged.
 */
package com.teltaria.ms.activity;

import android.os.Bundle;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.teltaria.ms.client.R;
import com.teltaria.ms.base.LemiActivity;
import com.teltaria.ms.base.LemiApp;
import com.teltaria.ms.util.LogUtil;

public class PanoViewActivity extends LemiActivity implements PanoramaViewListener {
	private PanoramaView mPanoView;
	private String TAG = PanoViewActivity.class.getSimpleName();
	private String lat;
	private String lng;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LemiApp app = (LemiApp) this.getApplication();
		// The app-wide map manager is created and initialised once, before the layout holding the
		// PanoramaView is inflated.
		if (app.mBMapManager == null) {
			app.mBMapManager = new BMapManager(app);
			app.mBMapManager.init(new LemiApp.MyGeneralListener());
		}
		setContentView(R.layout.activity_pano_view);

		setBackEvent();
		
		initPanoView();
	}

	private void initPanoView() {
		mPanoView = (PanoramaView) findViewById(R.id.panorama);
		mPanoView.setPanoramaViewListener(this);

		mPanoView.setShowTopoLink(true);
		mPanoView.setZoomGestureEnabled(true);
		mPanoView.setRotateGestureEnabled(true);

		lat = getIntent().getStringExtra("lat");
		lng = getIntent().getStringExtra("lng");
		// Only lat is checked, so when it is present lng must also be a parseable number;
		// setPanorama takes longitude first.
		if(lat!=null){
			double latv = Double.parseDouble(lat);
			double lngv = Double.parseDouble(lng);
			mPanoView.setPanorama(lngv, latv);
		}else{
			mPanoView.setPanorama("0100220000130817164838355J5");
		}

		mPanoView.enable3D();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// The view is destroyed before super.onDestroy, and resume and pause are likewise
		// forwarded before calling super.
		mPanoView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		mPanoView.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		mPanoView.onPause();
		super.onPause();
	}

	@Override
	public void onLoadPanoramaBegin() {
		LogUtil.d(TAG, "onLoadPanoramaBegin");
	}

	@Override
	public void onLoadPanoramaEnd() {
		LogUtil.d(TAG, "onLoadPanoramaEnd:");
	}

	@Override
	public void onLoadPanoramaError() {
		LogUtil.d(TAG, "onLoadPanoramaError:");
	}
}
