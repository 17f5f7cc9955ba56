package com.solrotro.pfm.output.payments.promise;

import com.solrotro.android.bean.BaseGsonOutput;

public class PaymentPromiseOutput extends BaseGsonOutput {

}
