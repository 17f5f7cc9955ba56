package com.solrotro.pfm.output.moneytransfers.spo;

import com.solrotro.android.bean.BaseGsonOutput;

public class SpoProcessingFeeMobileOutput extends BaseGsonOutput {

	public String processingFees;

}
