package com.solrotro.pfm.output.settings;

import com.solrotro.android.bean.BaseGsonOutput;

public class QRSettingsMobileOutput extends BaseGsonOutput {

	public String hasPublicQRAccount;

	public String publicQRAccountContainer;

}
