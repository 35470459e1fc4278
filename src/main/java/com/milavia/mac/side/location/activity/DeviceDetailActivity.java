/*
 * Title-only screen that shows the device detail title.
 */
package com.milavia.mac.side.location.activity;

import com.milavia.mac.side.base.TitleOnlyActivity;
import com.telledex.funchild.R;

public class DeviceDetailActivity extends TitleOnlyActivity {

	@Override
	protected int getTitleRes() {
		return R.string.device_detail;
	}
}
