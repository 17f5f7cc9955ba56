package com.solrotro.pfm.input.moneytransfers;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferProcessingFeeMobileInput extends BaseGsonInput {

	public String transferType;

	public String rentType;

}
