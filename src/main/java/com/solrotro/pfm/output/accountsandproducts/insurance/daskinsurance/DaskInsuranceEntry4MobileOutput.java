package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class DaskInsuranceEntry4MobileOutput extends BaseGsonOutput {

	public String discountRate;

	public String insuranceAmountText;

	public String insurancePriceText;

	public String infoExp;

	public String insuranceAmount;

	public String cardMobileContainerOutput;

	public boolean inStateOfEmergencyZone;

	public String accountPaymentTypeList;

	public String cardPaymentTypeList;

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

	public String getInsuranceAmount() {
		return insuranceAmount;
	}

	public String getCardMobileContainerOutput() {
		return cardMobileContainerOutput;
	}

	public boolean isInStateOfEmergencyZone() {
		return inStateOfEmergencyZone;
	}

	public String getAccountPaymentTypeList() {
		return accountPaymentTypeList;
	}

	public String getCardPaymentTypeList() {
		return cardPaymentTypeList;
	}

}
