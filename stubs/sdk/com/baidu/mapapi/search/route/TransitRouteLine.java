// Stand-in for the Baidu map SDK (not served here; it needs Android native libraries).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.List;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
	public TransitRouteLine(List<TransitStep> steps) {
		super(steps);
	}

	public static class TransitStep extends RouteStep {
		public enum TransitRouteStepType {
			BUSLINE, SUBWAY, WAKLING
		}

		private final TransitRouteStepType type;
		private final VehicleInfo vehicle;

		public TransitStep(TransitRouteStepType type, VehicleInfo vehicle, String instructions, int distance, int duration) {
			super(instructions, distance, duration);
			this.type = type;
			this.vehicle = vehicle;
		}

		public TransitRouteStepType getStepType() {
			return type;
		}

		/** The vehicle of a bus or subway step; null on a walking step. */
		public VehicleInfo getVehicleInfo() {
			return vehicle;
		}
	}
}
