package com.solrotro.pfm.output.accountsandproducts.account;

import com.solrotro.android.bean.BaseGsonOutput;

public class DisplayAccountQRMobileOutput extends BaseGsonOutput {

	public String customerNameMasked;

	public String qrContent;

}
