/*
 * Shows a themed confirm dialog whose message and button labels come from constructor arguments,
 * with either a single OK button or an OK/cancel pair. The constructors only store the texts, the
 * listeners and the count flag. onCreate then inflates the layout and wires the one-button
 * container when count is 1, otherwise the two-button container. Each button runs its optional
 * OnUnbindDialogListener and then dismisses the dialog. The views exist only after onCreate, so
 * setContent depends on the dialog having been created, while setTouchClose decides whether touch
 * events reach the base Dialog handling.
 */
package com.milavia.mac.side.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welvavan.R;

/**

 * 逻辑:显示一个对话框,有确认和取消按钮,显示内容默认是提示语,可以重新设置,
 * 当用户点击确定或者取消按钮时会执行相应的OnUnbindDialogListener接口
 */
public class MyUpdateDialog extends Dialog {
	/**
	 * A null or empty text leaves the layout's default string in place, because each text is
	 * applied only when TextUtils.isEmpty returns false.
	 */
	private String mContentText, mOKText, mCancelText;
	private LinearLayout buttonShow;
	private OnUnbindDialogListener okListener,cancelListener;
	private Button mOkButton,mCancelBtn;
	private TextView mContent;
	/**
	 * When false, onTouchEvent swallows touches instead of passing them to Dialog.
	 */
	private boolean isTouchClose = true;
	/**
	 * Only the value 1 picks the one-button layout; 0 (the default) and any other value give two
	 * buttons.
	 */
	private int count = 0;
	public MyUpdateDialog(Context context) {
		// Uses the default dialog theme and leaves the texts and listeners null, so the dialog
		// shows the layout's defaults and its buttons only dismiss.
		super(context);
	}
	/**
	 * 对外暴露的构造方法 
	 * @param context 上下文
	 * @param contentText 要显示的内容
	 * @param customDialogListener 监听对话框事件的对象，事件在OnUnbindDialogListener中定义
	 */
	public MyUpdateDialog(Context context, String contentText,
			OnUnbindDialogListener customDialogListener) {
		super(context, R.style.MyDialogTheme);
		mContentText = contentText;
		okListener = customDialogListener;		
	}
	
	/**
	 * 对外暴露的构造方法 
	 * @param context 上下文
	 * @param contentText 要显示的内容
	 * @param okText 要显示确定按钮上的文字内容
	 * @param cancelText 要显示取消按钮的文字内容
	 * @param customDialogListener 监听对话框事件的对象，事件在OnUnbindDialogListener中定义
	 */
	public MyUpdateDialog(Context context, String contentText,
						  String okText, String cancelText, OnUnbindDialogListener customDialogListener) {
		this(context, contentText, customDialogListener);
		mOKText = okText;
		mCancelText = cancelText;
	}
	/**
	 * 对外暴露的构造方法 
	 * @param context 上下文
	 * @param contentText 要显示的内容
	 * @param okText 要显示确定按钮上的文字内容
	 * @param okListener 确定按钮的监听对象
	 */
	public MyUpdateDialog(Context context, String contentText,
			String okText, OnUnbindDialogListener okListener) {
		this(context, contentText, okListener);
		mContentText = contentText;
		mOKText = okText;
		this.okListener = okListener;
		
	}
	public MyUpdateDialog(Context context, String contentText,
						  String okText, String cancelText, OnUnbindDialogListener customDialogListener,
						  OnUnbindDialogListener cancelListener) {
		// Chains to the four-argument constructor so both listeners are stored before the labels
		// are set.
		this(context, contentText, customDialogListener,cancelListener);
		mOKText = okText;
		mCancelText = cancelText;
	}
	
	public MyUpdateDialog(Context context, String contentText,
						  String okText, OnUnbindDialogListener customDialogListener, int count) {
		this(context, contentText, customDialogListener);
		mOKText = okText;
		this.count = count;
		mContentText = contentText;
		okListener = customDialogListener;
	}
	
	public MyUpdateDialog(Context context, String contentText, OnUnbindDialogListener customDialogListener, OnUnbindDialogListener cancelListener) {
		this(context, contentText, customDialogListener);
		this.cancelListener = cancelListener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(com.telledex.funchild.R.layout.my_updata_dialog);
		
		// Both button containers live in the same layout; only the one chosen here is made
		// visible.
		if (count == 1){
			initOneView();
		} else {
			initView();
		}
	}
	private void initOneView() {
		mContent = (TextView) findViewById(com.zhibao.store.R.id.content_tv);
		// In this layout the cancel button is never looked up, so mCancelBtn stays null.
		buttonShow = (LinearLayout) findViewById(com.zhibao.store.R.id.onebutton);
		buttonShow.setVisibility(View.VISIBLE);
		mOkButton = (Button) findViewById(com.zhibao.store.R.id.one_ok_btn);
		if (!TextUtils.isEmpty(mOKText)) {
			mOkButton.setText(mOKText);
		}
		if (!TextUtils.isEmpty(mContentText)) {
			mContent.setText(mContentText);
		}
		mOkButton.setOnClickListener(clickListener);
	}
	
	private void initView() {
		mContent = (TextView) findViewById(com.zhibao.store.R.id.content_tv);
		buttonShow = (LinearLayout) findViewById(com.zhibao.store.R.id.twobutton);
		buttonShow.setVisibility(View.VISIBLE);
		mOkButton = (Button) findViewById(com.telledex.funchild.R.id.ok_btn);
		mCancelBtn = (Button) findViewById(com.zhibao.store.R.id.cancel_btn);
		
		if (!TextUtils.isEmpty(mOKText)) {
			mOkButton.setText(mOKText);
		}
		
		if (!TextUtils.isEmpty(mCancelText)){
			mCancelBtn.setText(mCancelText);
		}

		if (!TextUtils.isEmpty(mContentText)) {
			mContent.setText(mContentText);
		}
		
		mOkButton.setOnClickListener(clickListener);
		
		// The cancel listener is optional; the dialog dismisses whether or not one was given.
		mCancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (cancelListener != null){
					cancelListener.execute();
				}
				
				dismiss();
			}
		});
	}

	public void setTouchClose(boolean isTouchClose){
		this.isTouchClose = isTouchClose;
	}

	/**
	 * 重新设置内容
	 * @param contentText
	 */
	public void setContent(String contentText){
		// mContent is assigned only in onCreate, so this needs the dialog to have been created
		// first, for example after show().
		mContent.setText(contentText);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false without calling super keeps the base Dialog from acting on the touch,
		// such as cancelling on an outside tap.
		if (isTouchClose) {
			return super.onTouchEvent(event);
		}
		return false;
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The listener runs before dismiss, so it can still use the dialog's views; a null
			// listener just closes the dialog.
			if (okListener != null) {
				okListener.execute();
			}
			dismiss();
		}
	};
	
	/**
	 * 按钮点击事件的监听类，谁需要监听事件，谁就实现该类，并通过构造方法传入事件对象
	 * okListener
	 */
	public interface OnUnbindDialogListener {
        void execute();
	}
}
