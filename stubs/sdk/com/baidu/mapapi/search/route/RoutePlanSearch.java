// Stand-in for the Baidu map SDK (not served here; it needs Android native libraries).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Plans routes between two points from the distance over the earth: no road data, one straight
 * route per mode, its time from a plain speed per mode.
 */
public class RoutePlanSearch {
	private static final double EARTH_RADIUS = 6371000;
	/** Speeds in metres per second. */
	private static final double WALK_SPEED = 1.2;
	private static final double DRIVE_SPEED = 8.3;
	private static final double BUS_SPEED = 5.5;
	/** Metres between two bus stations. */
	private static final int STATION_SPACING = 800;
	private static final String[] DIRECTIONS = { "北", "东北", "东", "东南", "南", "西南", "西", "西北" };

	public static List<WalkingRouteLine> walkingSearch(LatLng from, LatLng to) {
		int d = distance(from, to);
		return Collections.singletonList(new WalkingRouteLine(Collections.singletonList(
				new WalkingRouteLine.WalkingStep("向" + direction(from, to) + "步行" + d + "米到达终点", d, time(d, WALK_SPEED)))));
	}

	public static List<DrivingRouteLine> drivingSearch(LatLng from, LatLng to) {
		int d = distance(from, to);
		return Collections.singletonList(new DrivingRouteLine(Collections.singletonList(
				new DrivingRouteLine.DrivingStep("向" + direction(from, to) + "行驶" + d + "米到达终点", d, time(d, DRIVE_SPEED)))));
	}

	/** A bus route: a tenth of the way walked to the first station, the bus, a tenth walked at the end. */
	public static List<TransitRouteLine> transitSearch(LatLng from, LatLng to) {
		int d = distance(from, to);
		int walk = d / 10;
		int bus = d - 2 * walk;
		int stations = Math.max(1, Math.round((float) bus / STATION_SPACING));
		TransitRouteLine.TransitStep.TransitRouteStepType walking = TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING;
		return Collections.singletonList(new TransitRouteLine(Arrays.asList(
				new TransitRouteLine.TransitStep(walking, null, "步行" + walk + "米到达上车站", walk, time(walk, WALK_SPEED)),
				new TransitRouteLine.TransitStep(TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE,
						new VehicleInfo("公交", stations), "乘公交向" + direction(from, to) + "经过" + stations + "站", bus,
						time(bus, BUS_SPEED)),
				new TransitRouteLine.TransitStep(walking, null, "下车后步行" + walk + "米到达终点", walk, time(walk, WALK_SPEED)))));
	}

	/** Metres over the earth's surface (haversine). */
	static int distance(LatLng a, LatLng b) {
		double dLat = Math.toRadians(b.latitude - a.latitude);
		double dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.latitude))
				* Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
		return (int) Math.round(2 * EARTH_RADIUS * Math.asin(Math.sqrt(h)));
	}

	private static String direction(LatLng a, LatLng b) {
		double east = (b.longitude - a.longitude) * Math.cos(Math.toRadians(a.latitude));
		double bearing = Math.toDegrees(Math.atan2(east, b.latitude - a.latitude));
		return DIRECTIONS[(int) Math.round((bearing + 360) / 45) % 8];
	}

	private static int time(int metres, double speed) {
		return (int) Math.round(metres / speed);
	}
}
