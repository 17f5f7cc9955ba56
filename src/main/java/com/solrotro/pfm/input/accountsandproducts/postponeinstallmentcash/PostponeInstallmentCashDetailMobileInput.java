package com.solrotro.pfm.input.accountsandproducts.postponeinstallmentcash;

import com.solrotro.android.bean.BaseGsonInput;

public class PostponeInstallmentCashDetailMobileInput extends BaseGsonInput {

	public String pCMType;

	public String pCMOfferApplListOutput;

}
