package com.solrotro.pfm.output.settings;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class ApplicationPermissionsListMobileOutput extends BaseGsonOutput {

	public List<ApplicationPermissionsItemMobileOutput> permissions;

}
