package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.android.bean.BaseGsonOutput;

public class PotentialBillPaymentStep1MobileOutput extends BaseGsonOutput {

}
