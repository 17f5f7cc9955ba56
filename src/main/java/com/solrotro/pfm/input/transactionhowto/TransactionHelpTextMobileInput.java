package com.solrotro.pfm.input.transactionhowto;

import com.solrotro.android.bean.BaseGsonInput;

public class TransactionHelpTextMobileInput extends BaseGsonInput {

	public int howToID;

	public String appVersion;

}
