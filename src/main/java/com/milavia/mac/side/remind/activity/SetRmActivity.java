/*
 * Title-only screen titled with the set-remind string.
 */
package com.milavia.mac.side.remind.activity;

import com.milavia.mac.side.base.TitleOnlyActivity;
import com.telledex.funchild.R;

public class SetRmActivity extends TitleOnlyActivity {

	@Override
	protected int getTitleRes() {
		return R.string.set_remind;
	}
}
