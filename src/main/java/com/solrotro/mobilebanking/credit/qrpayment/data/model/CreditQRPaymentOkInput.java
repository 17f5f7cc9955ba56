package com.solrotro.mobilebanking.credit.qrpayment.data.model;

import com.solrotro.android.bean.BaseGsonInput;

public class CreditQRPaymentOkInput extends BaseGsonInput {

}
