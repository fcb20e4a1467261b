/*
 * Builds a borderless dialog that shows one line of text, animated and centered across the full
 * screen width. Only the context-only constructor applies the dialog style, removes the title,
 * inflates the layout and looks up the text view; setContentText depends on that lookup having
 * run.
 */
package com.teltaria.ms.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.teltaria.ms.client.R;

/**
 * 自定义导航退出提醒框
 */
public class MyProcessDialog extends Dialog  {
    /**
     * 显示内容
     */
	private TextView show_content_tv;

	public MyProcessDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener){
		super(context, cancelable, cancelListener);
	}

	public MyProcessDialog(Context context, int theme){
		super(context, theme);
	}
	
	public MyProcessDialog(Context context){
        super(context, R.style.myDialog);
        // The no-title feature must be requested before setContentView adds content, so this has
        // to come before initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }
	
	/**初始化控件
	 * initView
	 */
	private void initView() {
		initLayoutParams();
	}
	
	/**初始化控件（具体赋值等操作）
	 * initLayoutParams
	 */
	private void initLayoutParams() {

		Window window = getWindow();

		// The layout is inflated first so that findViewById below can find show_content_tv.
		setContentView(R.layout.dialog_process);
		
		window.setWindowAnimations(R.style.dialogSelectPictureAnimation);
		show_content_tv = (TextView)findViewById(R.id.show_content_tv);

		// 在对应的Window的添加属性
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// 宽度
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		// 高度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// 位置
		lp.gravity = Gravity.CENTER;
		// Writing the attributes back makes the dialog span the window width, wrap its content
		// height and sit centered.
		getWindow().setAttributes(lp);
		
	}

	/**
	 * 设置内容
     */
	public void setContentText(String content){
		// A null argument leaves whatever text is already shown.
		if(content != null){
			show_content_tv.setText(content);
		}
	}

}
