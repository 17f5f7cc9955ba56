package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.android.bean.BaseGsonOutput;

public class HgsPlateUpdateEntryMobileOutput extends BaseGsonOutput {

	public String prefilledInfoList;

	public String oldPlate;

}
