package com.solrotro.pfm.input.payments.card;

import com.solrotro.android.bean.BaseGsonInput;

public class CardDebtPaymentEntryWithNumberInput extends BaseGsonInput {

	public String fromAddOtherBankRecord;

}
