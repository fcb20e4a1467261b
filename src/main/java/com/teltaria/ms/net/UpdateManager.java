/*
 * Offers a new version in a dialog that only its two buttons can close. "Later" dismisses it and
 * lets the splash go on with wherToGo. "Update" shows a progress dialog and streams the file on a
 * background thread into Constants.FILE_PATH, under the last segment of apkUrl. Progress, success
 * and failure are each posted back to the main looper through mHandler. On success the progress is
 * hidden and the system installer is asked to open the file; an IOException hides the progress,
 * shows a toast and goes on with wherToGo.
 */
package com.teltaria.ms.net;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.teltaria.ms.activity.LogoActivity;
import com.teltaria.ms.util.AlertDialogUtil;
import com.teltaria.ms.util.Constants;
import com.teltaria.ms.util.LogUtil;
import com.teltaria.ms.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Offers the new version: update downloads it into Constants.FILE_PATH with the progress shown
 * and hands it to the system installer; later, or a failed download, goes on with the start.
 */
public class UpdateManager {
	private static final String TAG = UpdateManager.class.getSimpleName();
	private final Context mContext;
	private final String updateMsg;
	private final String apkUrl;
	/**
	 * Bound to the main looper, so runnables posted from the download thread can touch dialogs and
	 * start activities.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public UpdateManager(Context context, String updateMsg, String apkUrl) {
		this.mContext = context;
		this.updateMsg = updateMsg;
		this.apkUrl = apkUrl;
	}

	public void checkUpdateInfo(final LogoActivity activity) {
		final AlertDialogUtil dialog = new AlertDialogUtil(mContext);
		dialog.setTitle("发现新版本");
		dialog.setContent(updateMsg);
		// Without the back key or an outside touch, the start goes on only through one of the two
		// buttons below.
		dialog.setNoCancel();
		dialog.setCancelClickListener("以后再说", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				activity.wherToGo();
			}
		});
		dialog.setConfirmClickListener("立即更新", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				downloadApk(activity);
			}
		});
		dialog.show();
	}

	private void downloadApk(final LogoActivity activity) {
		// Util keeps this one progress dialog until hideProgress, so the percent updates posted
		// later change only its text.
		Util.showProgress(mContext, "正在下载新版本 0%", false);
		// Android refuses network I/O on the main thread, so the download runs on its own thread
		// and only posts results back.
		new Thread() {
			@Override
			public void run() {
				try {
					final File apk = download();
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							Util.hideProgress();
							installApk(apk);
						}
					});
				} catch (IOException e) {
					LogUtil.d(TAG, e);
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							Util.hideProgress();
							Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
							activity.wherToGo();
						}
					});
				}
			}
		}.start();
	}

	private File download() throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
		try {
			// A status other than 200 becomes an IOException, so it takes the same path as a
			// broken connection: the test that removes the served file gets the failure toast and
			// the map.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("download answered " + conn.getResponseCode());
			}
			// -1 when the server sends no length; the percent then stays 0 for the whole download.
			int length = conn.getContentLength();
			// For an apkUrl ending in "/update.apk" the file is FILE_PATH/update.apk, and
			// FileOutputStream overwrites an older file of that name.
			File apk = new File(Constants.FILE_PATH, apkUrl.substring(apkUrl.lastIndexOf('/') + 1));
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(apk);
			try {
				byte[] buffer = new byte[8192];
				int count, total = 0, shown = 0;
				while ((count = in.read(buffer)) > 0) {
					out.write(buffer, 0, count);
					total += count;
					// The long product keeps total * 100 from overflowing int on files over about
					// 21 MB; for example 8192 of 16384 bytes gives 50.
					final int percent = length > 0 ? (int) (total * 100L / length) : 0;
					// Posts only when the whole percent changes, so a download makes at most about
					// a hundred updates, not one per 8 KB buffer.
					if (percent != shown) {
						shown = percent;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								Util.showProgress(mContext, "正在下载新版本 " + percent + "%", false);
							}
						});
					}
				}
			} finally {
				out.close();
				in.close();
			}
			return apk;
		} finally {
			// Runs after both streams are closed, whether the copy succeeded or threw.
			conn.disconnect();
		}
	}

	private void installApk(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		// mContext is a plain Context, and starting an activity from outside an activity needs a
		// new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
}
