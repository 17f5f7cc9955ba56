package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

public class KolasDefinitionOpenListOutput extends BaseGsonOutput {
	public String infoText;

}
