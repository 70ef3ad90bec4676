/*
 * Fixes the review level at 1 and returns itself as the context; all list behaviour comes from
 * BrandReputationGeneralActivity.
 */
package com.drarono.price.view;

import android.content.Context;

/**
 * 差评: the level 1 reviews of a serial, a tab of BrandReputationActivity.
 */
public class BadReputationActivity extends BrandReputationGeneralActivity {

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public int getLevel() {
		return 1;
	}
}
