package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseGsonOutput;

public class FTUPermissionParameters extends BaseGsonOutput {

	public boolean showChangeLanguage;

}
