package com.solrotro.pfm.output.investments.invesmentextres;

import com.solrotro.android.bean.BaseGsonOutput;

public class ExtreViewMobileOutput extends BaseGsonOutput {

	public String itemValue;

	public String externalCustomerId;

	public String stockAccountNum;

	public boolean productTypeStock;

}
