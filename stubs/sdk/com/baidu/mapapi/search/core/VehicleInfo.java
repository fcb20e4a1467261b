// Stand-in for the Baidu map SDK (not served here; it needs Android native libraries).
package com.baidu.mapapi.search.core;

/** The vehicle of a transit step: its name and the stations it passes. */
public class VehicleInfo {
	private final String title;
	private final int passStationNum;

	public VehicleInfo(String title, int passStationNum) {
		this.title = title;
		this.passStationNum = passStationNum;
	}

	public String getTitle() {
		return title;
	}

	public int getPassStationNum() {
		return passStationNum;
	}
}
