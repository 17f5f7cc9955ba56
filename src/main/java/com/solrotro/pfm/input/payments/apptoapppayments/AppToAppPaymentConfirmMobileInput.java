package com.solrotro.pfm.input.payments.apptoapppayments;

import com.solrotro.android.bean.BaseGsonInput;

public class AppToAppPaymentConfirmMobileInput extends BaseGsonInput {

	public String accountItemValue;

}
