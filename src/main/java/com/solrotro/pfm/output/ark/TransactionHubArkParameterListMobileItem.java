package com.solrotro.pfm.output.ark;

import com.solrotro.android.bean.BaseGsonOutput;

public class TransactionHubArkParameterListMobileItem extends BaseGsonOutput {

	public boolean buttonNewBadgeVisible;

	public String buttonTitle;

	public String pageUrl;

	public boolean isButtonNewBadgeVisible() {
		return buttonNewBadgeVisible;
	}

	public String getButtonTitle() {
		return buttonTitle;
	}

}
