package com.drarono.price.view;

import android.content.Context;

/**
 * 中评: the level 2 reviews of a serial, a tab of BrandReputationActivity.
 */
public class NeutralReputationActivity extends BrandReputationGeneralActivity {

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public int getLevel() {
		return 2;
	}
}
