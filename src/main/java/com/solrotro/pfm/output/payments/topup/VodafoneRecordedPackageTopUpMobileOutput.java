package com.solrotro.pfm.output.payments.topup;

import com.solrotro.android.bean.BaseGsonOutput;

public class VodafoneRecordedPackageTopUpMobileOutput extends BaseGsonOutput {

	public String mobileOutput;

	public String infoMobileModelOutput;

}
