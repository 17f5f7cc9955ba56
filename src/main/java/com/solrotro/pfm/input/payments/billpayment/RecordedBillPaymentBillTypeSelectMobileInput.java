package com.solrotro.pfm.input.payments.billpayment;

import com.solrotro.android.bean.BaseGsonInput;

public class RecordedBillPaymentBillTypeSelectMobileInput extends BaseGsonInput {

	public String billType;

}
