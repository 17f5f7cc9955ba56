package com.solrotro.pfm.output.moneytransfers.paymentrequest;

import com.solrotro.android.bean.BaseGsonOutput;

public class RequestPaymentQrEntryMobileOutput extends BaseGsonOutput {

}
