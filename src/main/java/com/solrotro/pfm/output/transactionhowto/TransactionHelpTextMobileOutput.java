package com.solrotro.pfm.output.transactionhowto;

import com.solrotro.android.bean.BaseGsonOutput;

public class TransactionHelpTextMobileOutput extends BaseGsonOutput {

	public String pageName;

	public String helpURL;

	public char urlStringToBeReplaced;

	public char urlString;

}
