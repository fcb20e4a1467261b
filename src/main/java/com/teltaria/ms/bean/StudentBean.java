/*
 * Builds a serializable student record from a JSON object and passes it on inside a Bundle. The
 * constructor fills only the fields whose keys it reads, and the rest stay null until callers set
 * them. Each coordinate pair is read as strings and reordered when it looks swapped, and sosState
 * always starts at "0".
 */
package com.teltaria.ms.bean;

import android.os.Bundle;

import java.io.Serializable;

import org.json.JSONObject;

public class StudentBean implements Serializable {
	private static final long serialVersionUID = -2124949834842728063L;

	public String tid;
	public String longitude;// 当前坐标x
	public String latitude;// 当前坐标y
	public String loc;
	public String classid;// 班级id
	public String schoolid;// 学校id
	public String imei;
	public String battery;

	public String schoolAddress;// 学校地址
	public String schoolx;// 学校坐标x
	public String schooly;// 学校坐标y
	public String homeAddress;// 家庭地址
	public String homex;// 家坐标x
	public String homey;// 家坐标y

	public String uuid, nickname, mobile, userName, studentPhotourl;
	public String loctype;
	public String cphotourl;
	public String bdx, bdy, address;

	public String sosState;// 手表报警状态

	/**
	 * optString gives an empty string for a missing key, so every field read here is non-null,
	 * though itemVo itself must not be null.
	 */
	public StudentBean(JSONObject itemVo) {
		this.tid = itemVo.optString("tid");
		this.studentPhotourl = itemVo.optString("studentphotourl");
		this.nickname = itemVo.optString("nickname");
		this.mobile = itemVo.optString("mobile");
		this.schoolx = itemVo.optString("schoolx");
		this.schooly = itemVo.optString("schooly");
		// A decimal point at index 2 means two digits before it, and then the two keys are read in
		// reverse. For example, schoolx "39.9" and schooly "116.4" become schoolx "116.4" and
		// schooly "39.9". An empty value gives -1, so no swap happens.
		if (schoolx.indexOf(".") == 2) {
			schoolx = itemVo.optString("schooly");
			schooly = itemVo.optString("schoolx");
		}
		this.schoolAddress = itemVo.optString("schooladdress");
		this.homex = itemVo.optString("homex");
		this.homey = itemVo.optString("homey");
		// Same swap rule as for the school pair.
		if (homex.indexOf(".") == 2) {
			homex = itemVo.optString("homey");
			homey = itemVo.optString("homex");
		}
		this.homeAddress = itemVo.optString("homeaddress");
		this.userName = itemVo.optString("username");
		this.cphotourl = itemVo.optString("cphotourl");
		this.bdx = itemVo.optString("bdx");
		this.bdy = itemVo.optString("bdy");
		// Same swap rule again, for the bdx/bdy pair.
		if (bdx.indexOf(".") == 2) {
			bdx = itemVo.optString("bdy");
			bdy = itemVo.optString("bdx");
		}
		this.address = itemVo.optString("address");
		this.sosState = "0";
	}

	public Bundle getBundle() {
		Bundle bd = new Bundle();
		// The whole bean is stored under the key "childbean", so the receiver must read that key
		// and cast the value back to StudentBean.
		bd.putSerializable("childbean", this);
		return bd;
	}

	@Override
	public String toString() {
		return "StudentBean [tid=" + tid + ", nickname=" + nickname + ", longitude=" + longitude + ", latitude=" + latitude + ", loc=" + loc + ", loctype=" + loctype + ", studentPhotourl=" + studentPhotourl + ", classid=" + classid + ", schoolid=" + schoolid + ", imei=" + imei + ", battery=" + battery + ", schoolAddress=" + schoolAddress + ", schoolx=" + schoolx + ", schooly=" + schooly
				+ ", homeAddress=" + homeAddress + ", homex=" + homex + ", homey=" + homey + ", uuid=" + uuid + ", sosState=" + sosState + ", mobile=" + mobile + ", userName=" + userName + ", cphotourl=" + cphotourl + ", bdx=" + bdx + ", bdy=" + bdy + ", address=" + address + "]";
	}
}
