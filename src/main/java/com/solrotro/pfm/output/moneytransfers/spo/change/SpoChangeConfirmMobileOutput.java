package com.solrotro.pfm.output.moneytransfers.spo.change;

import com.solrotro.android.bean.BaseGsonOutput;

public class SpoChangeConfirmMobileOutput extends BaseGsonOutput {

	public String rentType;

	public String transferType;

}
