package com.solrotro.pfm.output.applications.card.supplementarycard;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CurrencyAmountMobileOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;
import com.solrotro.pfm.output.profile.CityMobileOutput;
import java.math.BigDecimal;
import java.util.List;

public class SupplementaryCardApplicationAddressInfoMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> addressInfoSelection;

	public List<ComboOutputData> operatorTypeList;

	public List<ComboOutputData> phoneTypeList;

	public LimitMobileOutput cardLimitOutput;

	public String maxLimitText;

	public BigDecimal maxCashLimit;

	public boolean canApplyAdditionalBonusAmexFlag;

	public boolean cardFeeZeroFlag;

	public CurrencyAmountMobileOutput companionCardFee;

	public List<ComboOutputData> addressTypesList;

	public List<ComboOutputData> countryList;

	public List<CityMobileOutput> cityList;

	public String basvurulanKartNo;

	public String getBasvurulanKartNo() {
		return basvurulanKartNo;
	}

}
