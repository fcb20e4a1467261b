// Stand-in for the Baidu map SDK (not served here; it needs Android native libraries).
package com.baidu.mapapi.search.route;

import java.util.List;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
	DrivingRouteLine(List<DrivingStep> steps) {
		super(steps);
	}

	public static class DrivingStep extends RouteStep {
		DrivingStep(String instructions, int distance, int duration) {
			super(instructions, distance, duration);
		}
	}
}
