package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class CreditUtilizationPreconfirmNwMobileInput extends BaseGsonInput {

	public String insurancePaymentType;

	public String insuranceAccount;

	public String insuranceCard;

	public String insuranceInstallmentCountValue;

	public boolean insuranceKmhPopupShown;

	public String insuranceEmailValue;

}
