package com.solrotro.pfm.output.payments.apptoapppayments;

import com.solrotro.android.bean.BaseGsonOutput;

public class AppToAppPaymentOkMobileOutput extends BaseGsonOutput {

	public String idleTimeout;

	public String message;

	public String redirectUrl;

}
