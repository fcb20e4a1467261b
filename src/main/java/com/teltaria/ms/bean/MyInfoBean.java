/*
 * Serializable record mirroring one row of the location table, with coordinates and time kept as
 * strings.
 */
package com.teltaria.ms.bean;

import java.io.Serializable;

public class MyInfoBean implements Serializable {
	private static final long serialVersionUID = 3109860389084799279L;
	public int _id;
	public String lng, lat;
	public String uuid;
	public String loc;
	public String loctime;
}
