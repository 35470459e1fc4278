/*
 * Screen whose only customization is its title, taken from the spoken string resource.
 */
package com.milavia.mac.side.ui.activity;

import com.milavia.mac.side.base.TitleOnlyActivity;
import com.telledex.funchild.R;

public class SpokenActivity extends TitleOnlyActivity {

	@Override
	protected int getTitleRes() {
		return R.string.spoken;
	}
}
