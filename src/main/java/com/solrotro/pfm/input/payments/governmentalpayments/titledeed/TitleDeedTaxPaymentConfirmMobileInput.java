package com.solrotro.pfm.input.payments.governmentalpayments.titledeed;

import com.solrotro.android.bean.BaseGsonInput;

public class TitleDeedTaxPaymentConfirmMobileInput extends BaseGsonInput {

	public String invoiceInfoItemValue;

	public String manualTcknVknItemValue;

	public String userExplanationItemValue;

	public String accountItemValue;

	public String cardItemValue;

}
