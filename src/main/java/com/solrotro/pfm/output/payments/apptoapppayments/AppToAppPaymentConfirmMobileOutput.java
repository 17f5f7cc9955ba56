package com.solrotro.pfm.output.payments.apptoapppayments;

import com.solrotro.android.bean.BaseGsonOutput;

public class AppToAppPaymentConfirmMobileOutput extends BaseGsonOutput {

	public String commissionAmount;

}
