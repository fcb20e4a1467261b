/*
 * Zoom-in and zoom-out buttons for a Baidu map, built from an inflated layout and bound to a map
 * through setMapView. A touch listener swaps each button's pressed and normal backgrounds and, on
 * release, moves the zoom level by one step. controlZoomShow enables or disables the buttons
 * against the map's minimum and maximum zoom levels. It runs after each button step, when the map
 * is attached, and on every map status change. setMapView must be called before a button is
 * released, since the zoom code reads baiduMap.
 */
package com.teltaria.ms.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.teltaria.ms.client.R;

@SuppressLint("NewApi")
public class ZoomControlsView extends LinearLayout implements OnClickListener  {
    private Button inBtn = null, outBtn = null;
    private BaiduMap baiduMap;
    private float maxZoomLevel ,minZoomLevel;
    private MapStatus mapStatus = null;
    /**
     * This constructor does not call init, so a view built through it has no buttons.
     */
    public ZoomControlsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ZoomControlsView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }
    private void init() {
        LinearLayout zoomView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.zoom_controls, null);
        outBtn = (Button) zoomView.findViewById(R.id.zoom_out);      // 放大按钮对象（缩放等级 +1）
        inBtn = (Button) zoomView.findViewById(R.id.zoom_in);        // 缩小按钮对象（缩放等级 -1）
        // Only touch listeners are attached to the buttons here; zooming happens in
        // myTouchListener.
        inBtn.setOnTouchListener(myTouchListener);
        outBtn.setOnTouchListener(myTouchListener);//设置监听事件
        this.addView(zoomView);
    }

    @Override
    public void onClick(View v) {
        mapStatus = baiduMap.getMapStatus();
        switch (v.getId()) {
            case R.id.zoom_out:
                baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mapStatus.zoom + 1));
                controlZoomShow();
                break;
            case R.id.zoom_in:
                baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mapStatus.zoom - 1));
                controlZoomShow();
                break;
        }
        mapStatus = baiduMap.getMapStatus();
    }

    /**
     * Caches the map's zoom limits for controlZoomShow and syncs the button states with the
     * current zoom right away.
     */
    public void setMapView(MapView mapView) {
        baiduMap = mapView.getMap();
        baiduMap.setOnMapStatusChangeListener(onMapStatusChangeListener);
        maxZoomLevel = baiduMap.getMaxZoomLevel();
        minZoomLevel = baiduMap.getMinZoomLevel();
        controlZoomShow();
    }

    /**
     * Map status changes, such as pinch zooming, also reach controlZoomShow, so the buttons stay
     * in step with zoom changes that the buttons did not make.
     */
    BaiduMap.OnMapStatusChangeListener onMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {

        @Override
        public void onMapStatusChangeStart(MapStatus arg0) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus arg0) {

        }
        @Override
        public void onMapStatusChange(MapStatus arg0) {
        	controlZoomShow();
        }
    };

	/**
	 * 根据当前缩放等级启用或禁用缩放按钮
	 */
    private void controlZoomShow(){

    	 // Equality is exact, so with minimum 3 and maximum 21, a zoom of 21 disables zoom_out, a
    	 // zoom of 3 disables zoom_in, and 12 enables both. A zoom outside the range matches no
    	 // branch and leaves both buttons unchanged.
    	 float nowFloat = baiduMap.getMapStatus().zoom;//获取当前的缩放等级
         if(nowFloat == maxZoomLevel){
        	 inBtn.setEnabled(true);
        	 outBtn.setEnabled(false);
         }

         if(nowFloat == minZoomLevel){
        	 inBtn.setEnabled(false);
        	 outBtn.setEnabled(true);
         }

         if(nowFloat > minZoomLevel && nowFloat <maxZoomLevel){
        	 inBtn.setEnabled(true);
        	 outBtn.setEnabled(true);
         }
    }



    private OnTouchListener myTouchListener=new View.OnTouchListener(){
        @Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (v.getId()) {
			//放大
			case R.id.zoom_out:
				// A press only swaps in the pressed background; the zoom waits for the release.
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					outBtn.setBackgroundResource(R.drawable.zoom_out_pressed);
				}
				// On release the background is restored and the zoom steps by one from the level
				// read just before.
				if(event.getAction()==MotionEvent.ACTION_UP){
					mapStatus = baiduMap.getMapStatus();
					outBtn.setBackgroundResource(R.drawable.zoom_out_normal);

					baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mapStatus.zoom + 1));
					controlZoomShow();
					// mapStatus is read again after the change so it holds the new zoom.
					mapStatus = baiduMap.getMapStatus();
				}
				break;
			//缩小
			case R.id.zoom_in:
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					inBtn.setBackgroundResource(R.drawable.zoom_in_pressed);
				}
				if(event.getAction()==MotionEvent.ACTION_UP){
					mapStatus = baiduMap.getMapStatus();
					inBtn.setBackgroundResource(R.drawable.zoom_in_normal);

					baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mapStatus.zoom - 1));
					controlZoomShow();
					mapStatus = baiduMap.getMapStatus();
				}
				break;
			}
			// Returning false leaves the event unconsumed, so the button's own touch handling
			// still runs.
			return false;
		}
	};
}
