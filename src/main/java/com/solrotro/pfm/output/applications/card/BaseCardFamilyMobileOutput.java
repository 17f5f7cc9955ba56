package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;

public class BaseCardFamilyMobileOutput extends BaseGsonOutput {

	public String cardFamilyName;

	public String detailText;

	public String detailImage;

	public String getCardFamilyName() {
		return cardFamilyName;
	}

	public String getDetailText() {
		return detailText;
	}

	public String getDetailImage() {
		return detailImage;
	}

}
