package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;

public class PensionSSOMobileOutput extends BaseGsonOutput {

	public String redirectUrl;

}
