package com.solrotro.pfm.input.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonInput;

public class PensionSSOMobileInput extends BaseGsonInput {

	public String functionCode;

	public String source;

	public void setFunctionCode(String p0) {
		this.functionCode = p0;
	}

	public void setSource(String p0) {
		this.source = p0;
	}

}
