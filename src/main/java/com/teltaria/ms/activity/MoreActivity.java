/*
 * Shows the device's bind state and a QR code built from the stored uuid, and lets a bound user
 * unbind. The bind flag from the "state" param chooses the label, the unbind button's visibility
 * and the QR payload. Unbinding goes through a confirm dialog, a progress indicator and the unbind
 * request, then saveData. On success saveData resets the UI, stores the unbound state and redraws
 * the QR code. Leaving through finish always reports result code 11.
 */
package com.teltaria.ms.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.teltaria.ms.client.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.teltaria.ms.base.LemiActivity;
import com.teltaria.ms.base.LemiApp;
import com.teltaria.ms.net.JsonRequest;
import com.teltaria.ms.net.MyRequest;
import com.teltaria.ms.net.VolleyInterface;
import com.teltaria.ms.server.RefreshParentInfoHandle;
import com.teltaria.ms.util.AlertDialogUtil;
import com.teltaria.ms.util.Constants;
import com.teltaria.ms.util.LogUtil;
import com.teltaria.ms.util.Util;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreActivity extends LemiActivity implements View.OnClickListener{

	private String TAG = MoreActivity.class.getSimpleName();
	private TextView tvState = null;
	private ImageView ivVCode = null;
	private Button btnUnbind = null;
	private AlertDialogUtil alertDialogUtil;
	private boolean isBind = false;
	private String tid;
	private String uuid;
	/**
	 * Side length in pixels of the square QR bitmap.
	 */
	private final int  WIDTH = 350;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		tvState = (TextView) findViewById(R.id.more_tv_bind_state);
		ivVCode = (ImageView) findViewById(R.id.more_iv_my_vcode);
		btnUnbind = (Button) findViewById(R.id.more_btn_unbind);
		uuid = getApp().getParam("uuid","0");
		tid = getApp().getParam("tid","");
		
		findViewById(R.id.back).setOnClickListener(this);
		btnUnbind.setOnClickListener(this);
		// Any state other than BIND_STATE_YES, including a missing one, counts as unbound.
		isBind = getApp().getParam("state", Constants.BIND_STATE_NO).equals(Constants.BIND_STATE_YES)? true:false;
		if(isBind){
			tvState.setText(R.string.bind_state_yes);
			btnUnbind.setVisibility(View.VISIBLE);
		}else{
			tvState.setText(R.string.bind_state_no);
			btnUnbind.setVisibility(View.GONE);
		}
		getQRCode();
		
	}
	
	
	/**
	 * Returns without touching the image when uuid is empty or the "0" default. A bound device
	 * encodes "GA:" + uuid + ":" + tid and an unbound one "GN:" + uuid; for uuid "abc" and tid "7"
	 * that gives "GA:abc:7" or "GN:abc".
	 */
	private void getQRCode() {
		try {
			if(uuid.isEmpty()||uuid.equals("0")){
				return;
			}
			String codeContent;
			if(isBind){
				codeContent = "GA:"+uuid+":"+tid;
			}else{
				codeContent = "GN:"+uuid;
			}
			Hashtable<EncodeHintType, String> hint = new Hashtable<EncodeHintType, String>();
			hint.put(EncodeHintType.CHARACTER_SET, "utf-8");
			BitMatrix encode = new QRCodeWriter().encode(codeContent, BarcodeFormat.QR_CODE, WIDTH, WIDTH, hint);

			// Row-major pixel array indexed y * WIDTH + x, so x = 2, y = 1 lands at 352; set
			// modules become black, others white.
			int[] pixles = new int[WIDTH * WIDTH];
			for (int y = 0; y < WIDTH; y++) {
				for (int x = 0; x < WIDTH; x++) {
					if (encode.get(x, y)) {
						pixles[y * WIDTH + x] = Color.BLACK;
					} else {
						pixles[y * WIDTH + x] = Color.WHITE;
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(WIDTH, WIDTH, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixles, 0, WIDTH, 0, 0, WIDTH, WIDTH);
			ivVCode.setImageBitmap(bitmap);
		} catch (WriterException e) {
			LogUtil.d("mx", e);
		}

	}

	
	
	@Override
	public void finish() {
		// Setting the result before super.finish() means the caller sees code 11 however the
		// screen is closed.
		setResult(11);
		super.finish();
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Starts the same parent-info refresh LogoActivity runs before closing.
			new Thread(new RefreshParentInfoHandle()).start();
			hideSoftInputView();
			finish();
			overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
			break;
		case R.id.more_btn_unbind:
			showUnbindDialog();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Dismisses any earlier dialog so alertDialogUtil holds only the latest. Confirming shows a
	 * progress indicator that unbind's callbacks hide on both success and error.
	 */
	private void showUnbindDialog() {
		if (alertDialogUtil != null) {
			alertDialogUtil.dismiss();
		}
		alertDialogUtil = new AlertDialogUtil(this);
		alertDialogUtil.setTitle("提示");
		alertDialogUtil.setContent("是否要解绑？（提示：解绑成功后将失去与家长的绑定信息。）");
		alertDialogUtil.setCancelClickListener("取消",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alertDialogUtil.dismiss();
					}
				});
		alertDialogUtil.setConfirmClickListener("确定",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alertDialogUtil.dismiss();
						Util.showProgress(MoreActivity.this, "正在提交解绑中……", false);
						unbind();
					}
				});
		alertDialogUtil.show();
	}

	
	private void unbind(){
		JSONObject request = doUnbind().getJsonObject();
		LogUtil.d(TAG, request.toString());
		MyRequest.requestPost("http://www.appserver.example/jsonclients", request, TAG, new VolleyInterface(){
			@Override
			public void onMySuccess(JSONObject response) {
				Util.hideProgress();
				LogUtil.d(TAG, response.toString());
				saveData(response);
			}
			@Override
			public void onMyError(VolleyError error) {
				Util.hideProgress();
				LogUtil.d(TAG, error);
			}});
	}
	
	/**
	 * cid is filled from the stored mobile param, not a cid param; each value falls back to "0".
	 */
	private JsonRequest doUnbind() {
		JsonRequest req = new JsonRequest();
		req.put("cmd", Constants.CMD_QUERY_INFO);
		req.put("action", Constants.OPERATE_UPDATE);
		req.put("tid", LemiApp.getInstance().getParam("tid", "0"));
		req.put("cid", LemiApp.getInstance().getParam("mobile", "0"));
		req.put("uuid", LemiApp.getInstance().getParam("uuid", "0"));
		return req;
	}
	
	
	/**
	 * Only code "0" is success. isBind is cleared before getQRCode so the redrawn code uses the
	 * "GN:" form. A missing code key throws JSONException, which is printed, and no dialog is
	 * shown.
	 */
	protected void saveData(JSONObject response) {
		try {
			if ("0".equals(response.getString("code"))) {
				showDialogOne(MoreActivity.this, "提示","解绑成功！");
				btnUnbind.setVisibility(View.GONE);
				tvState.setText(R.string.bind_state_no);
				getApp().saveParam("state", Constants.BIND_STATE_NO);
				isBind = false;
				getQRCode();
			}else{
				showDialogOne(MoreActivity.this, "提示","解绑失败！");

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	
}
