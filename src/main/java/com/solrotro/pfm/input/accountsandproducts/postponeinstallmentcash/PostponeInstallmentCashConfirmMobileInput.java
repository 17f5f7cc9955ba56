package com.solrotro.pfm.input.accountsandproducts.postponeinstallmentcash;

import com.solrotro.android.bean.BaseGsonInput;

public class PostponeInstallmentCashConfirmMobileInput extends BaseGsonInput {

	public String accountItemValue;

	public String pCMOfferApplListOutput;

}
