/*
 * Wraps a Dialog without a window title around the dialog_alert layout and fills its title, text
 * and two buttons. Callers set the texts and listeners, then call show. The listeners do not close
 * the dialog by themselves, so each one calls dismiss, as UpdateManager does.
 */
package com.teltaria.ms.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.teltaria.ms.client.R;

/** A plain dialog with a title, a text, a confirm button and, once it is set, a cancel button. */
public class AlertDialogUtil {
	private final Dialog dialog;
	private final TextView tvTitle;
	private final TextView tvContent;
	private final Button btnCancel;
	private final Button btnConfirm;

	public AlertDialogUtil(Context context) {
		dialog = new Dialog(context);
		// Android accepts window features only before the content is set, so this call has to come
		// before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_alert);
		tvTitle = (TextView) dialog.findViewById(R.id.alert_title);
		tvContent = (TextView) dialog.findViewById(R.id.alert_content);
		btnCancel = (Button) dialog.findViewById(R.id.alert_cancel);
		btnConfirm = (Button) dialog.findViewById(R.id.alert_confirm);
	}

	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	public void setContent(String content) {
		tvContent.setText(content);
	}

	public void setCancelClickListener(String text, View.OnClickListener listener) {
		btnCancel.setText(text);
		btnCancel.setOnClickListener(listener);
		// The cancel button is made visible only here, so a dialog without a cancel listener
		// offers just confirm.
		btnCancel.setVisibility(View.VISIBLE);
	}

	public void setConfirmClickListener(String text, View.OnClickListener listener) {
		btnConfirm.setText(text);
		// Each call replaces the earlier listener; the button closes nothing unless the listener
		// dismisses.
		btnConfirm.setOnClickListener(listener);
	}

	/** The back key and a touch outside can't close it. */
	public void setNoCancel() {
		dialog.setCancelable(false);
	}

	public void show() {
		dialog.show();
	}

	/**
	 * Closes without the cancel path, unlike cancel below, which also fires any OnCancelListener
	 * set on the Dialog.
	 */
	public void dismiss() {
		dialog.dismiss();
	}

	public void cancel() {
		dialog.cancel();
	}
}
