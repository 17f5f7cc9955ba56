package com.solrotro.pfm.input.moneytransfers.card.cashadvance;

import com.solrotro.android.bean.BaseGsonInput;

public class CashAdvanceInstallmentEntryMobileInput extends BaseGsonInput {

	public boolean firstRequest;

	public String card;

}
