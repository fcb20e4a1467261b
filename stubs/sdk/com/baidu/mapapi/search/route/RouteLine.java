// Stand-in for the Baidu map SDK (not served here; it needs Android native libraries).
package com.baidu.mapapi.search.route;

import java.util.List;

/** A planned route: its steps in order. */
public class RouteLine<T extends RouteStep> {
	private final List<T> steps;

	RouteLine(List<T> steps) {
		this.steps = steps;
	}

	public List<T> getAllStep() {
		return steps;
	}
}
