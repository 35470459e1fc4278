/*
 * Title-only screen titled with the remind string.
 */
package com.milavia.mac.side.rem.activity;

import com.milavia.mac.side.base.TitleOnlyActivity;
import com.telledex.funchild.R;

public class RemindActivity extends TitleOnlyActivity {

	@Override
	protected int getTitleRes() {
		return R.string.remind;
	}
}
