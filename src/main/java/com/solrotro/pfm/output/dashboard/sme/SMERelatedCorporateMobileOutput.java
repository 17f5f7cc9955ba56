package com.solrotro.pfm.output.dashboard.sme;

import com.solrotro.android.bean.BaseGsonOutput;

public class SMERelatedCorporateMobileOutput extends BaseGsonOutput {

	public String displayName;

	public String itemValue;

	public String selectedItem;

}
