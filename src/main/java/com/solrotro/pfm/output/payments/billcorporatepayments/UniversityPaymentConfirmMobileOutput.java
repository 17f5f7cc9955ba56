package com.solrotro.pfm.output.payments.billcorporatepayments;

import com.solrotro.android.bean.BaseGsonOutput;

public class UniversityPaymentConfirmMobileOutput extends BaseGsonOutput {

	public String showCommissionPage;

	public String commissionAmount;

	public String commissionCurrencyCode;

	public String commissionAccounts;

}
