/*
 * Holds one city row (id, parent id and name) and returns the name as its picker label.
 */
package com.teltaria.ms.bean;

public class CityBean {
	public String id, pid, fname;

	public CityBean() {
	}

	public CityBean(String _id, String _pid, String _fname) {
		this.id = _id;
		this.pid = _pid;
		this.fname = _fname;
	}

	public String getPickerViewText() {
		return this.fname;
	}
}
