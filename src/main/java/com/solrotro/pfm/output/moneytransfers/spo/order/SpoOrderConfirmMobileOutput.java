package com.solrotro.pfm.output.moneytransfers.spo.order;

import com.solrotro.android.bean.BaseGsonOutput;

public class SpoOrderConfirmMobileOutput extends BaseGsonOutput {

	public String rentType;

	public String transferType;

}
