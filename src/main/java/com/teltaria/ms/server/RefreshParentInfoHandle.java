/*
 * Asks the app server for the bind record of this device's stored uuid and saves the answer in the
 * app's params. On success with code "0" and a body, each record field from StudentBean goes under
 * its DBparam key and the state becomes the bound value. Any other answer saves only the unbound
 * state. A network error just logs, so the fields and state saved earlier stay.
 */
package com.teltaria.ms.server;

import com.android.volley.VolleyError;
import com.teltaria.ms.base.LemiApp;
import com.teltaria.ms.bean.StudentBean;
import com.teltaria.ms.data.DBparam;
import com.teltaria.ms.net.JsonRequest;
import com.teltaria.ms.net.MyRequest;
import com.teltaria.ms.net.VolleyInterface;
import com.teltaria.ms.util.Constants;
import com.teltaria.ms.util.LogUtil;

import org.json.JSONObject;

/**
 * Asks the server for this device's bind record and saves it: state "1" and the record's fields
 * when there is one, state "0" when the server has none. A network error keeps what was saved.
 */
public class RefreshParentInfoHandle implements Runnable {
	private static final String TAG = RefreshParentInfoHandle.class.getSimpleName();

	@Override
	public void run() {
		final LemiApp app = LemiApp.getInstance();
		JsonRequest req = new JsonRequest();
		req.put(Constants.JSON_CMD, Constants.CMD_QUERY_INFO);
		req.put(Constants.JSON_ACTION, Constants.OPERATE_QUERY);
		req.put(Constants.JSON_UUID, app.getParam(DBparam.KEY_UUID, ""));
		MyRequest.requestPost("http://www.appserver.example/jsonclients", req.getJsonObject(), TAG, new VolleyInterface() {
			@Override
			public void onMySuccess(JSONObject result) {
				LogUtil.d(TAG, result.toString());
				JSONObject record = result.optJSONObject("body");
				// optString gives "" for an absent code, so a missing code counts as a refusal
				// too; the first-run test, whose fresh uuid has no record, reads state "0".
				if (!"0".equals(result.optString("code")) || record == null) {
					app.saveParam(DBparam.KEY_STATE, Constants.BIND_STATE_NO);
					return;
				}
				StudentBean bean = new StudentBean(record);
				// Pairs of DBparam key and record value, saved in order by the loop below.
				String[][] fields = { { DBparam.KEY_TID, bean.tid }, { DBparam.KEY_MOBILE, bean.mobile },
						{ DBparam.KEY_NICKNAME, bean.nickname }, { DBparam.KEY_STUDENT_PHOTOURL, bean.studentPhotourl },
						{ DBparam.KEY_SCHOOL_X, bean.schoolx }, { DBparam.KEY_SCHOOL_Y, bean.schooly },
						{ DBparam.KEY_SCHOOL_ADDRESS, bean.schoolAddress }, { DBparam.KEY_HOME_X, bean.homex },
						{ DBparam.KEY_HOME_Y, bean.homey }, { DBparam.KEY_HOME_ADDRESS, bean.homeAddress },
						{ DBparam.KEY_USER_NAME, bean.userName }, { DBparam.KEY_CPHOTOURL, bean.cphotourl },
						{ DBparam.KEY_BDX, bean.bdx }, { DBparam.KEY_BDY, bean.bdy },
						{ DBparam.KEY_ADDRESS, bean.address }, { DBparam.KEY_SOS_STATE, bean.sosState } };
				for (String[] field : fields) {
					app.saveParam(field[0], field[1]);
				}
				// Written after every field, so once the state reads bound, the school, home and
				// contact values are already in place.
				app.saveParam(DBparam.KEY_STATE, Constants.BIND_STATE_YES);
			}

			@Override
			public void onMyError(VolleyError error) {
				// The saved state and fields keep whatever an earlier refresh stored.
				LogUtil.d(TAG, error);
			}
		});
	}
}
