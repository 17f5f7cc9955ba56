package com.solrotro.pfm.output.applications.card.supplementarycard;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.CurrencyAmountMobileOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import java.util.List;

public class SupplementaryCardApplicationAddressInfoMobileOutput extends BaseGsonOutput {

	public String addressInfoSelection;

	public String operatorTypeList;

	public String phoneTypeList;

	public LimitMobileOutput cardLimitOutput;

	public String maxLimitText;

	public String maxCashLimit;

	public boolean canApplyAdditionalBonusAmexFlag;

	public boolean cardFeeZeroFlag;

	public CurrencyAmountMobileOutput companionCardFee;

	public String addressTypesList;

	public List<String> countryList;

	public String cityList;

	public String basvurulanKartNo;

	public String getBasvurulanKartNo() {
		return basvurulanKartNo;
	}

}
