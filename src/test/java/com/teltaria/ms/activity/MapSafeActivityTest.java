package com.teltaria.ms.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep.TransitRouteStepType;
import com.teltaria.ms.adater.RouteBusAdapter;
import com.teltaria.ms.base.LemiApp;
import com.teltaria.ms.client.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapSafeActivityTest {

	/**
	 * setup takes the activity through create, start and resume, so the buttons are wired before
	 * the tests click them.
	 */
	private static MapSafeActivity open() {
		return Robolectric.buildActivity(MapSafeActivity.class).setup().get();
	}

	/** School and home 0.01 degrees of latitude apart: 1112 m over the earth. */
	private static void bindSchoolAndHome() {
		LemiApp app = LemiApp.getInstance();
		app.saveParam("schoolx", "116.4");
		app.saveParam("schooly", "39.9");
		app.saveParam("homex", "116.4");
		app.saveParam("homey", "39.91");
	}

	/**
	 * Real touch events go through the view's enabled check; a disabled button takes them without
	 * a click, so the loops below run until a button turns itself off at a limit.
	 */
	private static void tap(View button) {
		long now = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	private static String routeText(MapSafeActivity map, int id) {
		ListView list = (ListView) map.findViewById(R.id.map_route_list);
		// Builds row 0 fresh with no recycled view, so only the first route is checked.
		View item = list.getAdapter().getView(0, null, list);
		return ((TextView) item.findViewById(id)).getText().toString();
	}

	@Test
	public void zoomButtonsMoveTheLevelAndAreDisabledAtItsLimits() {
		MapSafeActivity map = open();
		MapView mapView = (MapView) map.findViewById(R.id.map_view);
		View zoomOut = map.findViewById(R.id.zoom_out);
		View zoomIn = map.findViewById(R.id.zoom_in);
		tap(zoomOut);
		// By these assertions, zoom_out raises the level number here: one tap gives 16, and
		// repeated taps stop at the map's maximum.
		assertEquals(16f, mapView.getMap().getMapStatus().zoom, 0f);
		while (zoomOut.isEnabled()) {
			tap(zoomOut);
		}
		assertEquals(mapView.getMap().getMaxZoomLevel(), mapView.getMap().getMapStatus().zoom, 0f);
		assertTrue(zoomIn.isEnabled());
		tap(zoomIn);
		// One zoom_in tap from the maximum gives 20, and zoom_out is enabled again once the level
		// has left its limit.
		assertEquals(20f, mapView.getMap().getMapStatus().zoom, 0f);
		assertTrue(zoomOut.isEnabled());
		while (zoomIn.isEnabled()) {
			tap(zoomIn);
		}
		assertEquals(mapView.getMap().getMinZoomLevel(), mapView.getMap().getMapStatus().zoom, 0f);
		assertTrue(zoomOut.isEnabled());
	}

	@Test
	public void routeButtonsListTheRoutesFromSchoolToHome() {
		bindSchoolAndHome();
		MapSafeActivity map = open();
		map.findViewById(R.id.map_btn_walk).performClick();
		// The 1112 m matches the 0.01 degree gap between the two points.
		assertEquals("1.向北步行1112米到达终点", routeText(map, R.id.item_route_content));
		assertEquals("15分钟", routeText(map, R.id.item_route_walk_time));
		assertEquals("1公里左右", routeText(map, R.id.item_route_walk_distance));

		map.findViewById(R.id.map_btn_drive).performClick();
		assertEquals("2分钟", routeText(map, R.id.item_driver_time));

		map.findViewById(R.id.map_btn_bus).performClick();
		// The walking parts are 111 m at each end, which the distance field below sums to 222 m.
		assertEquals("1.步行111米到达上车站\n2.乘公交向北经过1站\n3.下车后步行111米到达终点",
				routeText(map, R.id.item_route_content));
		assertEquals("5分钟", routeText(map, R.id.item_route_time));
		assertEquals("步行222米", routeText(map, R.id.item_route_bus_walk_distance));
		assertEquals("1站", routeText(map, R.id.item_route_station_num));
		assertEquals("公交", routeText(map, R.id.item_route_bus_tv));
	}

	@Test
	public void aRecycledBusRowShowsOnlyItsOwnVehicles() {
		// The walk step appears several times; the first line has two buses with vehicles of 3 and
		// 2 stops, and the second has one bus with no vehicle.
		TransitStep walk = new TransitStep(TransitRouteStepType.WAKLING, null, "步行", 100, 60);
		TransitStep bus = new TransitStep(TransitRouteStepType.BUSLINE, null, "乘车", 1000, 300);
		RouteBusAdapter adapter = new RouteBusAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
				new TransitRouteLine(Arrays.asList(walk,
						new TransitStep(TransitRouteStepType.BUSLINE, new VehicleInfo("1路", 3), "乘1路", 1000, 300), walk,
						new TransitStep(TransitRouteStepType.BUSLINE, new VehicleInfo("2路", 2), "乘2路", 1000, 300))),
				new TransitRouteLine(Arrays.asList(walk, bus))));
		View row = adapter.getView(0, null, null);
		// Row 0 shows the second vehicle, "2路", in the second vehicle field.
		assertEquals("2路", ((TextView) row.findViewById(R.id.item_route_bus_tv1)).getText().toString());

		// Passing row back as the recycled view makes the adapter refill it; line two has no
		// vehicle, so the stop count must read 0 and the vehicle fields must be hidden rather than
		// keep "1路" and "2路".
		row = adapter.getView(1, row, null);
		assertEquals("0站", ((TextView) row.findViewById(R.id.item_route_station_num)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.item_route_bus_tv).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.item_route_bus_tv1).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.item_route_bus_line1).getVisibility());
	}

	@Test
	public void routeButtonWithoutSchoolAndHomeSaysSo() {
		MapSafeActivity map = open();
		map.findViewById(R.id.map_btn_bus).performClick();
		assertEquals("还没有学校和家的位置，请先绑定家长", ShadowToast.getTextOfLatestToast());
		// showRoutes returns before setAdapter, so the list still has no adapter.
		assertNull(((ListView) map.findViewById(R.id.map_route_list)).getAdapter());
	}

	@Test
	public void panoramaButtonOpensTheHomeOrTheDefaultPanorama() {
		MapSafeActivity map = open();
		map.findViewById(R.id.map_btn_pano).performClick();
		Intent none = shadowOf(map).getNextStartedActivity();
		// No home is saved yet, so the intent carries no coordinates.
		assertFalse(none.hasExtra("lat"));
		PanoViewActivity pano = Robolectric.buildActivity(PanoViewActivity.class, none).setup().get();
		// The PanoramaView test double reports what it was asked to show; with no extras that is
		// the default panorama id.
		assertEquals("panorama 0100220000130817164838355J5", ((PanoramaView) pano.findViewById(R.id.panorama)).getShown());
		// The map key check in this environment refuses with code 300, so MyGeneralListener's
		// toast is the latest one.
		assertEquals("地图授权失败，错误码：300", ShadowToast.getTextOfLatestToast());
		pano.findViewById(R.id.back).performClick();
		assertTrue(pano.isFinishing());

		bindSchoolAndHome();
		map.findViewById(R.id.map_btn_pano).performClick();
		pano = Robolectric.buildActivity(PanoViewActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
		// The home point, saved as x 116.4 and y 39.91, comes back as longitude then latitude.
		assertEquals("place 116.4,39.91", ((PanoramaView) pano.findViewById(R.id.panorama)).getShown());
	}

	@Test
	public void moreButtonOpensTheMoreScreen() {
		MapSafeActivity map = open();
		map.findViewById(R.id.map_btn_more).performClick();
		// The more button opens MoreActivity directly, without reading any saved point.
		assertEquals(MoreActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
	}
}
