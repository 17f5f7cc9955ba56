package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class IstanbulCardTopupNfcIdentificationMobileOutput extends BaseGsonOutput {

	public int minLength;

	public int maxLength;

}
