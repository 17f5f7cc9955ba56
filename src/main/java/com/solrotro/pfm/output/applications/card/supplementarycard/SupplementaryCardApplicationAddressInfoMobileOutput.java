package com.solrotro.pfm.output.applications.card.supplementarycard;

import com.solrotro.android.bean.BaseGsonOutput;

public class SupplementaryCardApplicationAddressInfoMobileOutput extends BaseGsonOutput {

	public String addressInfoSelection;

	public String operatorTypeList;

	public String phoneTypeList;

	public String cardLimitOutput;

	public String maxLimitText;

	public String maxCashLimit;

	public String canApplyAdditionalBonusAmexFlag;

	public String cardFeeZeroFlag;

	public String companionCardFee;

	public String addressTypesList;

	public String countryList;

	public String cityList;

	public String basvurulanKartNo;

	public String getBasvurulanKartNo() {
		return basvurulanKartNo;
	}

}
