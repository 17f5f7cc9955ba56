package com.solrotro.pfm.output.applications.card.supplementarycard;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.profile.CityMobileOutput;
import java.util.List;

public class SupplementaryCardApplicationCustomerInfoMobileOutput extends BaseGsonOutput {

	public String requestedCardType;

	public String endYear;

	public String startYear;

	public List<ComboOutputData> genderList;

	public List<ComboOutputData> idList;

	public List<ComboOutputData> relationshipList;

	public List<ComboOutputData> memberSinceItems;

	public List<CityMobileOutput> cityList;

	public boolean ffpWanted;

	public boolean amex;

	public boolean imageWanted;

	public List<ComboOutputData> cardImageList;

	public boolean installmentWanted;

	public List<ComboOutputData> installmentList;

	public boolean isFfpWanted() {
		return ffpWanted;
	}

	public boolean isAmex() {
		return amex;
	}

	public boolean isImageWanted() {
		return imageWanted;
	}

	public List<ComboOutputData> getCardImageList() {
		return cardImageList;
	}

	public boolean isInstallmentWanted() {
		return installmentWanted;
	}

	public List<ComboOutputData> getInstallmentList() {
		return installmentList;
	}

}
