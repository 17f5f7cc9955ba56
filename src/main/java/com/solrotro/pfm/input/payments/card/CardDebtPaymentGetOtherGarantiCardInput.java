package com.solrotro.pfm.input.payments.card;

import com.solrotro.android.bean.BaseGsonInput;

public class CardDebtPaymentGetOtherGarantiCardInput extends BaseGsonInput {

	public String currentOffset;

}
