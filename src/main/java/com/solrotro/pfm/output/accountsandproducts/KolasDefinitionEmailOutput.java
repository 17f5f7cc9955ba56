package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

public class KolasDefinitionEmailOutput extends BaseGsonOutput {
	public java.util.List<com.solrotro.pfm.output.common.ComboOutputData> mailAddressList;

}
