package com.solrotro.pfm.input.payments.billpayment;

import com.solrotro.android.bean.BaseGsonInput;

public class RecordedBillPaymentCommissionMobileInput extends BaseGsonInput {

	public String commissionAccountItemValue;

	public String commissionCardItemValue;

}
