/*
 * Serves as a base activity for the app's screens. onCreate registers each instance with the app
 * singleton. Subclasses call its helpers to switch screens with a fade, hide the keyboard, show
 * one-button dialogs, progress and toasts, and read or write view text. It also stores and loads
 * cached strings, through shared preferences and DBparam, keyed by the app's cid. A subclass
 * overrides showData to receive cached data found by showLocalData.
 */
package com.teltaria.ms.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.ms.client.R;
import com.teltaria.ms.data.DBparam;
import com.teltaria.ms.util.AlertDialogUtil;

public class LemiActivity extends Activity {

	/**
	 * Replaced on every dialog call; the confirm listeners read this field when clicked, so they
	 * act on the most recent dialog.
	 */
	AlertDialogUtil baseAlertDialogUtil;
	/**
	 * Created once, on the first showProgress call, then reused by later calls until the activity
	 * goes away.
	 */
	protected ProgressDialog progressDialog;

	private static final String KEY_DONEPHOTOURL = "donePhotoUrl";
	private final static String APP_SHARE = "mxstudent";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hands each created activity to the app singleton's addActivity.
		LemiApp.getInstance().addActivity(this);

	}

	public LemiApp getApp() {
		return LemiApp.getInstance();
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * 当前界面要切换到的新界面对象
	 *
	 * @param packageContext
	 * @param cls
	 */
	protected void startNewActivity(Context packageContext, Class<?> cls) {
		// Finishes the current screen after starting the next; the transition is set afterwards so
		// it applies to this switch.
		startActivity(new Intent(packageContext, cls));
		this.finish();
		overridePendingTransition(R.anim.fade_in,
				R.anim.fade_out);
	}

	protected void startActivityByIntent(Intent intent) {
		startActivity(intent);
		this.finish();
		overridePendingTransition(R.anim.fade_in,
				R.anim.fade_out);
	}

	/**
	 * 设置donePhotoUrl
	 **/
	public static void setDonePhotoUrl(Context context, String donePhotoUrl) {
		SharedPreferences sp = context.getSharedPreferences(APP_SHARE,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		// The new value is put in front of the stored one with no separator, so a stored "b" plus
		// a call with "a" saves "ab".
		donePhotoUrl = donePhotoUrl+getDonePhotoUrl(context);
		edit.putString(KEY_DONEPHOTOURL, donePhotoUrl);
		edit.commit();
	}

	/**
	 * 取出donePhotoUrl
	 **/
	public static String getDonePhotoUrl(Context context) {
		SharedPreferences sp = context.getSharedPreferences(APP_SHARE,
				Context.MODE_PRIVATE);
		return sp.getString(KEY_DONEPHOTOURL, "");
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	protected void setBackEvent() {
		// Requires a content view with a back view, set before this call; otherwise findViewById
		// returns null and setting the listener throws.
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSoftInputView();
				finish();
				overridePendingTransition(
						R.anim.fade_in,
						R.anim.fade_out);
			}
		});
	}

	public void hideSoftInputView() {
		InputMethodManager manager = ((InputMethodManager) this
				.getSystemService(Activity.INPUT_METHOD_SERVICE));
		// Skips hiding when there is no input service or no focused view, since a window token is
		// needed.
		if (manager != null && this.getCurrentFocus() != null){
			manager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), 0);
		}
	}

	public boolean getCheckbox(int id) {
		// The id must name a CheckBox in the current layout, or the cast or the call fails.
		CheckBox checkBox = (CheckBox) findViewById(id);
		return checkBox.isChecked();
	}

	/**
	 * 自定义弹出一个按钮的dialog
	 *
	 * @param context
	 */
	public void showDialogOneWithClose(Context context, String title,
									   String content) {
		baseAlertDialogUtil = new AlertDialogUtil(this);
		baseAlertDialogUtil.setTitle(title);
		baseAlertDialogUtil.setContent(content);
		baseAlertDialogUtil.setConfirmClickListener("确定",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Closes the dialog and then ends the activity with a fade, for messages
						// after which the screen can't go on.
						baseAlertDialogUtil.cancel();
						LemiActivity.this.finish();
						overridePendingTransition(
								R.anim.fade_in,
								R.anim.fade_out);
					}
				});
		baseAlertDialogUtil.setNoCancel();
		baseAlertDialogUtil.show();
	}

	/**
	 * 自定义弹出一个按钮的dialog
	 *
	 * @param context
	 */
	public void showDialogOne(Context context, String title, String content) {
		baseAlertDialogUtil = new AlertDialogUtil(this);
		baseAlertDialogUtil.setTitle(title);
		baseAlertDialogUtil.setContent(content);
		baseAlertDialogUtil.setConfirmClickListener("确定",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						baseAlertDialogUtil.cancel();
					}
				});
		baseAlertDialogUtil.setNoCancel();
		baseAlertDialogUtil.show();
	}

	protected void showProgress(Context context, String message) {
		// The dialog keeps the context from its first creation, and setCancelable(false) stops the
		// user from dismissing it; only cancelProgress closes it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setCancelable(false);
		}
		// Later calls only change the message and show the same dialog again.
		progressDialog.setMessage(message);
		progressDialog.show();

	}

	protected void cancelProgress() {
		// Safe to call before any progress was shown; the instance is kept for reuse.
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	protected void showToast(String content) {
		Toast.makeText(this, content, Toast.LENGTH_LONG).show();
	}

	protected void showToast(Context context, String content,
							 int time) {
		Toast.makeText(context, content, time).show();
	}

	public void setItemText(int viewId, String text) {
		TextView textView = (TextView) this.findViewById(viewId);
		textView.setText(text);
	}

	public String getItemText(int viewId) {
		TextView textView = (TextView) this.findViewById(viewId);
		// Leading and trailing spaces are trimmed, so a field holding only spaces gives an empty
		// string.
		return textView.getText().toString().trim();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	/******************************* 下面是本地缓存数据处理 ***********************************/

	/** 显示数据 **/
	protected void showData(String dataSource) {

	}

	/** 加载本地数据 **/
	protected boolean showLocalData(String key) {
		// The cid suffix keeps cached data separate for each cid value the app reports.
		String cid = getApp().getCid();

		String str = loadLocalData(key + cid, "");
		// Returns true only when a non-empty string is cached and passed to showData, so a caller
		// can fetch fresh data on false.
		if (str != null && str.length() > 0) {
			showData(str);
			return true;
		} else {
			return false;
		}

	}

	protected String loadLocalData(String key, String defaultV) {
		// The application context is used, so the lookup does not keep this activity alive.
		return DBparam.getParam(getApplicationContext(), key, defaultV);
	}

	/** 保存数据到本地 **/
	protected void saveToData(String key, String data) {
		// Saves under the key exactly as given; data meant for showLocalData must be saved under
		// the key followed by the cid.
		DBparam.saveParam(getApplicationContext(), key, data);
	}

}
