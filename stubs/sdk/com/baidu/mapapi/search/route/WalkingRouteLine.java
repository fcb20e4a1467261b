// Stand-in for the Baidu map SDK (not served here; it needs Android native libraries).
package com.baidu.mapapi.search.route;

import java.util.List;

public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {
	WalkingRouteLine(List<WalkingStep> steps) {
		super(steps);
	}

	public static class WalkingStep extends RouteStep {
		WalkingStep(String instructions, int distance, int duration) {
			super(instructions, distance, duration);
		}
	}
}
