package com.solrotro.pfm.input.payments.promise;

import com.solrotro.android.bean.BaseGsonInput;

public class PaymentPromiseInput extends BaseGsonInput {

}
