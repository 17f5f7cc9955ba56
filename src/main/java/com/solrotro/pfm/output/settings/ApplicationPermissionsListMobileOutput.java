package com.solrotro.pfm.output.settings;

import com.solrotro.android.bean.BaseGsonOutput;

public class ApplicationPermissionsListMobileOutput extends BaseGsonOutput {

	public int permissions;

}
