// Stand-in for the Baidu map SDK (not served here; it needs Android native libraries).
package com.baidu.mapapi.search.route;

import java.util.List;

/** A planned route: its title and its steps in order. */
public class RouteLine<T extends RouteStep> {
	private final String title;
	private final List<T> steps;

	RouteLine(String title, List<T> steps) {
		this.title = title;
		this.steps = steps;
	}

	public String getTitle() {
		return title;
	}

	public List<T> getAllStep() {
		return steps;
	}
}
