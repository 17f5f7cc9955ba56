package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

public class KolasDefinitionIdentifierOutput extends BaseGsonOutput {
	public String identifier;

}
