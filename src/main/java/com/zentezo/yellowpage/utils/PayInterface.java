/*
 * Opens an in-app web page for one of two top-up services by starting H5Activity with a title,
 * URL, URL type and service id in its extras. All the work happens in the constructor, so creating
 * an instance launches the screen.
 */
package com.zentezo.yellowpage.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zentezo.yellowpage.main.H5Activity;

public class PayInterface {

    public PayInterface(Context context, int type) {
        String payUrl = "";
        String title="";
        String serviceId="";
        // Type 0 selects the flow top-up URL and service 1021, and type 1 the call-credit URL and
        // service 131. Any other value leaves payUrl empty, so the check below starts nothing.
        if (type == 0) {
            payUrl = CommonConstants.URL_PAY_FLOW;
            title="充值流量";
            serviceId="1021";
        }else if(type==1){
            payUrl = CommonConstants.URL_PAY_CALL;
            title="充值话费";
            serviceId="131";
        }
        if (!TextUtils.isEmpty(payUrl)) {
            Intent mineChargeFlow = new Intent(context, H5Activity.class);
            Bundle mFlowBundle = new Bundle();
            mFlowBundle.putString("title", title);
            mFlowBundle.putString("url", payUrl);
            // A URL type of 0 is sent for both services.
            mFlowBundle.putInt("urltype", 0);
            mFlowBundle.putString("serviceId", serviceId);
            mineChargeFlow.putExtras(mFlowBundle);
            context.startActivity(mineChargeFlow);
        }

    }
}
