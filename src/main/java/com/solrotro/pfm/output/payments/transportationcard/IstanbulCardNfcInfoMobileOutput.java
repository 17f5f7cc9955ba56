package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class IstanbulCardNfcInfoMobileOutput extends BaseGsonOutput {

	public String url;

	public String clientKey;

	public String clientPass;

	public String timeoutValue;

}
