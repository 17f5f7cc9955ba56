package com.solrotro.pfm.input.payments.recordedcards;

import com.solrotro.android.bean.BaseGsonInput;

public class CardDebtPaymentMobileInput extends BaseGsonInput {

	public boolean openWithPredefinedOtherBankCard;

	public String predefinedOtherBankCardRecord;

	public boolean openWithPredefinedOthersGarantiCard;

}
