package com.solrotro.pfm.output.investments.invesmentextres;

import com.solrotro.android.bean.BaseGsonOutput;

public class PreferenceUpdateEntryMobileOutput extends BaseGsonOutput {

	public String productName;

	public boolean productStatus;

	public boolean emailRequested;

	public boolean monthlyEmailRequested;

	public boolean dailyEmailRequested;

	public String mailList;

}
