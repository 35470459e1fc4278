/*
 * Shows short messages as toasts centered on screen, either as the platform's standard toast or
 * with a custom layout whose text view receives the message. One shared instance holds the context
 * from the first getInstance call and uses it for every toast.
 */
package com.zentezo.yellowpage.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zentezo.yellowpage.main.R;

public class CenterToast {

    private Context context;
    /**
     * Created on the first getInstance call. Later calls return it and ignore their context
     * argument.
     */
    private static CenterToast instance;

    private CenterToast(Context context) {
        this.context = context;
    }

    public static CenterToast getInstance(Context context) {
        if (instance == null) {
            instance = new CenterToast(context);
        }
        return instance;
    }


    /**
     * 原始Toast
     * @param message
     */
    public void showSystemToast(final String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // 设置Toast显示位置(居中)
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    public void showToast(String message){
        // Inflated with no parent because the toast itself hosts the view. The layout must contain
        // tv_toast_content, or setText below throws.
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.asp_yp_custom_toast, null);
        TextView tvContent = (TextView) toastRoot.findViewById(R.id.tv_toast_content);
        tvContent.setText(message);
        // A toast made with the constructor has no view of its own, so setView must run before
        // show.
        Toast toast = new Toast(context);
        // 设置Toast显示位置(居中)
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(toastRoot);
        toast.show();
    }
}
