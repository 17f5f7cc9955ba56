package com.solrotro.pfm.output.applications.card.supplementarycard;

import com.solrotro.android.bean.BaseGsonOutput;

public class SupplementaryCardApplicationCustomerInfoMobileOutput extends BaseGsonOutput {

	public String requestedCardType;

	public String endYear;

	public String startYear;

	public String genderList;

	public String idList;

	public String relationshipList;

	public String memberSinceItems;

	public String cityList;

	public boolean ffpWanted;

	public boolean amex;

	public boolean imageWanted;

	public String cardImageList;

	public boolean installmentWanted;

	public String installmentList;

	public boolean isFfpWanted() {
		return ffpWanted;
	}

	public boolean isAmex() {
		return amex;
	}

	public boolean isImageWanted() {
		return imageWanted;
	}

	public String getCardImageList() {
		return cardImageList;
	}

	public boolean isInstallmentWanted() {
		return installmentWanted;
	}

	public String getInstallmentList() {
		return installmentList;
	}

}
