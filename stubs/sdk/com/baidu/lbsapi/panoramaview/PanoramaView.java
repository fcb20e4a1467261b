// Stand-in for the Baidu panorama SDK (not served here; it needs Android native libraries).
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A plain placeholder for the panorama: it names the place or panorama id asked for. */
public class PanoramaView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private PanoramaViewListener listener;
	private String shown = "";
	private boolean paused;

	public PanoramaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setTextSize(14 * getResources().getDisplayMetrics().density);
	}

	public void setPanoramaViewListener(PanoramaViewListener listener) {
		this.listener = listener;
	}

	public void setShowTopoLink(boolean show) {
	}

	public void setZoomGestureEnabled(boolean enabled) {
	}

	public void setRotateGestureEnabled(boolean enabled) {
	}

	public void enable3D() {
	}

	public void setPanorama(double lng, double lat) {
		load("place " + lng + "," + lat);
	}

	public void setPanorama(String pid) {
		load("panorama " + pid);
	}

	private void load(String what) {
		if (listener != null) {
			listener.onLoadPanoramaBegin();
		}
		shown = what;
		invalidate();
		if (listener != null) {
			listener.onLoadPanoramaEnd();
		}
	}

	/** What the view shows: the place or panorama id last asked for. */
	public String getShown() {
		return shown;
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
		invalidate();
	}

	public void destroy() {
		listener = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(paused ? Color.DKGRAY : 0xFF35506E);
		canvas.drawText("Panorama stand-in: " + shown, 24f, 60f, paint);
	}
}
