package com.solrotro.pfm.output.payments.apptoapppayments;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;

public class AppToAppPaymentOkMobileOutput extends BaseGsonOutput {

	public BigDecimal idleTimeout;

	public String message;

	public String redirectUrl;

}
