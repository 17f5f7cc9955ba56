package com.solrotro.pfm.output.applications.privatepension;

import com.solrotro.android.bean.BaseGsonOutput;

public class PrivatePensionApplicationConfirmMobileOutput extends BaseGsonOutput {

	public String documentUpdateEntryMobileOutput;

}
