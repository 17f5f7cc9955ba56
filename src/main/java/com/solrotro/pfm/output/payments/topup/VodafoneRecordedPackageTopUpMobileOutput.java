package com.solrotro.pfm.output.payments.topup;

import com.solrotro.android.bean.BaseGsonOutput;

public class VodafoneRecordedPackageTopUpMobileOutput extends BaseGsonOutput {

	public VodafonePackageTopUpEntryMobileOutput mobileOutput;

	public VodafonePackageTopUpInfoMobileModelOutput infoMobileModelOutput;

}
