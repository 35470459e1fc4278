/*
 * Fence screen whose title reads edit when the starting intent carries a "bean" extra, and add
 * otherwise.
 */
package com.milavia.mac.side.location.activity;

import com.milavia.mac.side.base.TitleOnlyActivity;
import com.telledex.funchild.R;

public class AddOrEditFenceActivity extends TitleOnlyActivity {

	@Override
	protected int getTitleRes() {
		return getIntent().hasExtra("bean") ? R.string.edit_fence : R.string.add_fence;
	}
}
