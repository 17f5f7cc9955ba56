package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import com.solrotro.pfm.output.common.ComboOutputData;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountRateGroupNwOutput;
import java.util.List;

public class DaskInsuranceEntry4MobileOutput extends BaseGsonOutput {

	public String discountRate;

	public String insuranceAmountText;

	public String insurancePriceText;

	public String infoExp;

	public ETimeDepositAccountRateGroupNwOutput insuranceAmount;

	public AccountCardMobileContainerOutput cardMobileContainerOutput;

	public boolean inStateOfEmergencyZone;

	public List<ComboOutputData> accountPaymentTypeList;

	public List<ComboOutputData> cardPaymentTypeList;

	public String getDiscountRate() {
		return discountRate;
	}

	public String getInsuranceAmountText() {
		return insuranceAmountText;
	}

	public String getInsurancePriceText() {
		return insurancePriceText;
	}

	public String getInfoExp() {
		return infoExp;
	}

	public ETimeDepositAccountRateGroupNwOutput getInsuranceAmount() {
		return insuranceAmount;
	}

	public AccountCardMobileContainerOutput getCardMobileContainerOutput() {
		return cardMobileContainerOutput;
	}

	public boolean isInStateOfEmergencyZone() {
		return inStateOfEmergencyZone;
	}

	public List<ComboOutputData> getAccountPaymentTypeList() {
		return accountPaymentTypeList;
	}

	public List<ComboOutputData> getCardPaymentTypeList() {
		return cardPaymentTypeList;
	}

}
