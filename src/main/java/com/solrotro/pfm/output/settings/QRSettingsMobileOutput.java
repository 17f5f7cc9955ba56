package com.solrotro.pfm.output.settings;

import com.solrotro.android.bean.BaseGsonOutput;

public class QRSettingsMobileOutput extends BaseGsonOutput {

	public boolean hasPublicQRAccount;

	public String publicQRAccountContainer;

}
