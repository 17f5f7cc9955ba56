package com.solrotro.pfm.input.payments.card;

import com.solrotro.android.bean.BaseGsonInput;

public class CardDebtPaymentCommissionMobileInput extends BaseGsonInput {

	public String commAccount;

}
