package com.solrotro.pfm.output.payments.billcorporatepayments;

import com.solrotro.android.bean.BaseGsonOutput;

public class BillPaymentStep1MobileOutput extends BaseGsonOutput {

	public String firms;

}
