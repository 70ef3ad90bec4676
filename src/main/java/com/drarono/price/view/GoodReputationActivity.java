/*
 * Fills in the two hooks of BrandReputationGeneralActivity: this activity as the context and 3 as
 * the level.
 */
package com.drarono.price.view;

import android.content.Context;

/**
 * 好评: the level 3 reviews of a serial, a tab of BrandReputationActivity.
 */
public class GoodReputationActivity extends BrandReputationGeneralActivity {

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public int getLevel() {
		return 3;
	}
}
