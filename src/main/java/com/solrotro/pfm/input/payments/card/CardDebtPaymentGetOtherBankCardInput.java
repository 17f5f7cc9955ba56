package com.solrotro.pfm.input.payments.card;

import com.solrotro.android.bean.BaseGsonInput;

public class CardDebtPaymentGetOtherBankCardInput extends BaseGsonInput {

	public String currentOffset;

}
