package com.solrotro.pfm.input.corporate.cashmanagement.the;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransfersEftApproveCancelConfirmMobileInput extends BaseGsonInput {

	public String fileValue;

}
