/*
 * Shows the map with a zoom control, lists routes from the saved school point to the saved home
 * point, and opens the more and panorama screens. onCreate ties the zoom control to the map view
 * and makes the activity the click listener of the five buttons. onClick handles the more and
 * panorama ids itself and passes every other id to showRoutes. Both showRoutes and the panorama
 * branch read their points through savedPoint, which parses the coordinates the bind refresh
 * stores in the app's params.
 */
package com.teltaria.ms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.teltaria.ms.adater.RouteBusAdapter;
import com.teltaria.ms.adater.RouteDriverAdapter;
import com.teltaria.ms.adater.RouteWalkAdapter;
import com.teltaria.ms.base.LemiActivity;
import com.teltaria.ms.client.R;
import com.teltaria.ms.data.DBparam;
import com.teltaria.ms.util.Util;
import com.teltaria.ms.view.ZoomControlsView;

/**
 * 地图主界面：地图与缩放按钮，学校到家的路线，更多与全景入口
 */
public class MapSafeActivity extends LemiActivity implements View.OnClickListener {

	/**
	 * Starts with no adapter; each route tap that finds both points replaces it, and a tap with a
	 * point missing leaves it as it was.
	 */
	private ListView lvRoutes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_safe);
		((ZoomControlsView) findViewById(R.id.map_zoom)).setMapView((MapView) findViewById(R.id.map_view));
		lvRoutes = (ListView) findViewById(R.id.map_route_list);
		// Walk, drive and bus have no case of their own in onClick, so they reach showRoutes
		// through the default branch.
		int[] buttons = { R.id.map_btn_walk, R.id.map_btn_drive, R.id.map_btn_bus, R.id.map_btn_pano, R.id.map_btn_more };
		for (int id : buttons) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.map_btn_more:
			startActivity(new Intent(this, MoreActivity.class));
			break;
		case R.id.map_btn_pano:
			Intent pano = new Intent(this, PanoViewActivity.class);
			// Only the home point goes to the panorama; when it is missing the intent has no
			// extras, and the test shows the panorama screen then falls back to its default view.
			LatLng home = savedPoint(DBparam.KEY_HOME_X, DBparam.KEY_HOME_Y);
			if (home != null) {
				pano.putExtra("lat", String.valueOf(home.latitude));
				pano.putExtra("lng", String.valueOf(home.longitude));
			}
			startActivity(pano);
			break;
		default:
			showRoutes(v.getId());
			break;
		}
	}

	/** Plans the routes from school to home for the mode of the button pressed. */
	private void showRoutes(int button) {
		LatLng school = savedPoint(DBparam.KEY_SCHOOL_X, DBparam.KEY_SCHOOL_Y);
		LatLng home = savedPoint(DBparam.KEY_HOME_X, DBparam.KEY_HOME_Y);
		// Both ends are needed to plan a route, so a missing one stops here with a toast and the
		// list is not touched.
		if (school == null || home == null) {
			showToast("还没有学校和家的位置，请先绑定家长");
			return;
		}
		if (button == R.id.map_btn_walk) {
			lvRoutes.setAdapter(new RouteWalkAdapter(this, RoutePlanSearch.walkingSearch(school, home)));
		} else if (button == R.id.map_btn_drive) {
			lvRoutes.setAdapter(new RouteDriverAdapter(this, RoutePlanSearch.drivingSearch(school, home)));
		} else {
			// Any id that is neither walk nor drive lands here, so a new button with no case in
			// onClick would plan transit routes.
			lvRoutes.setAdapter(new RouteBusAdapter(this, RoutePlanSearch.transitSearch(school, home)));
		}
	}

	/** The point saved by the bind refresh; x is the longitude, y the latitude. */
	private LatLng savedPoint(String keyX, String keyY) {
		String x = getApp().getParam(keyX, "");
		String y = getApp().getParam(keyY, "");
		// isBlank treats null and whitespace alike, so the "" default marks a point that was never
		// saved.
		if (Util.isBlank(x) || Util.isBlank(y)) {
			return null;
		}
		// LatLng takes latitude first, so y comes first: x "116.4" and y "39.91" give
		// LatLng(39.91, 116.4). Only blanks are screened above, so a saved value that is not a
		// number throws NumberFormatException here.
		return new LatLng(Double.parseDouble(y), Double.parseDouble(x));
	}
}
