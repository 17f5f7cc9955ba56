package com.solrotro.pfm.output.accountsandproducts.cardloststolendeclaration;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardTemporaryClosureMobileOutput extends BaseGsonOutput {

	public String transOutput;

}
