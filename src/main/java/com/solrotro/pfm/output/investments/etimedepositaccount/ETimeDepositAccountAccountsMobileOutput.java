package com.solrotro.pfm.output.investments.etimedepositaccount;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentToolMobileOutput;

public class ETimeDepositAccountAccountsMobileOutput extends BaseGsonOutput {

	public String selectedCurrency;

	public String selectedAmount;

	public SgkPaymentToolMobileOutput accountsContainer;

	public boolean showMultipleAccountSelection;

	public String hasNoAvailableAccount;

}
