package com.solrotro.pfm.output.settings;

import com.solrotro.android.bean.BaseGsonOutput;

public class QRSettingsMobileOutput extends BaseGsonOutput {

	public boolean hasPublicQRAccount;

	public com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput publicQRAccountContainer;

}
