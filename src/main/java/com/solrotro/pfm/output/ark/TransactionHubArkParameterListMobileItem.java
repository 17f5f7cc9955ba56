package com.solrotro.pfm.output.ark;

import com.solrotro.android.bean.BaseGsonOutput;

public class TransactionHubArkParameterListMobileItem extends BaseGsonOutput {

	public boolean buttonNewBadgeVisible;

	public String buttonTitle;

	/** The address of the Cells page the hub item opens. */
	public String pageUrl;

	public boolean isButtonNewBadgeVisible() {
		return buttonNewBadgeVisible;
	}

	public String getButtonTitle() {
		return buttonTitle;
	}

}
