// Stand-in for the Baidu map SDK (not served here; it needs Android native libraries).
package com.baidu.mapapi.search.route;

/** One step of a route: its text, its length in metres and its time in seconds. */
public class RouteStep {
	private final String instructions;
	private final int distance;
	private final int duration;

	RouteStep(String instructions, int distance, int duration) {
		this.instructions = instructions;
		this.distance = distance;
		this.duration = duration;
	}

	public String getInstructions() {
		return instructions;
	}

	public int getDistance() {
		return distance;
	}

	public int getDuration() {
		return duration;
	}
}
