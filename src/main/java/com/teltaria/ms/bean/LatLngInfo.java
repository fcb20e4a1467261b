/*
 * Serializable pair of lat and lng doubles, both 0 when built with the no-argument constructor.
 */
package com.teltaria.ms.bean;

import java.io.Serializable;

public class LatLngInfo implements Serializable {
	private static final long serialVersionUID = -2389597898295947876L;
	public double lat = 0, lng = 0;
	
	public LatLngInfo(){
		
	}
	
	public LatLngInfo(double _lat, double _lng){
		this.lat = _lat;
		this.lng = _lng;
	}

}
