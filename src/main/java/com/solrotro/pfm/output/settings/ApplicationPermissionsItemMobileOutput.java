package com.solrotro.pfm.output.settings;

import com.solrotro.android.bean.BaseGsonOutput;

public class ApplicationPermissionsItemMobileOutput extends BaseGsonOutput {

	public String title;

	public String descriptionText;

}
