package com.solrotro.pfm.input.payments.billpayment;

import com.solrotro.android.bean.BaseGsonInput;

public class RecordedBillPaymentRecordSelectMobileInput extends BaseGsonInput {

	public String billRecord;

}
