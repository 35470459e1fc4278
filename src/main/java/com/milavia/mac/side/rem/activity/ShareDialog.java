/*
 * Dialog with a RatePicker and a confirm button. A confirm tap passes the picked value and the
 * dialog itself to the listener, which decides whether to dismiss it.
 */
package com.milavia.mac.side.rem.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.milavia.mac.side.utils.RatePicker;
import com.telledex.funchild.R;

/**
 * 选择定位频率的对话框
 */
public class ShareDialog extends Dialog {
	private final int type;
	private final RatePicker ratePicker;
	private ClickListener listener;

	public ShareDialog(Context context, int type) {
		super(context, R.style.MyDialogTheme);
		this.type = type;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(0xffffffff);
		ratePicker = new RatePicker(context);
		layout.addView(ratePicker);
		Button confirm = new Button(context);
		confirm.setText(R.string.affirm);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a listener, confirm does nothing and the dialog stays open.
				if (listener != null) {
					listener.onConfirmListenr(ratePicker.getValue(), ShareDialog.this);
				}
			}
		});
		layout.addView(confirm);
		setContentView(layout);
	}

	/**
	 * Presets the picker; call this before show so the dialog opens on the current rate.
	 */
	public void setRate(int rate) {
		ratePicker.setValue(rate);
	}

	public void setListener(ClickListener listener) {
		this.listener = listener;
	}

	public interface ClickListener {
		void onConfirmListenr(int value, Dialog dialog);
	}
}
