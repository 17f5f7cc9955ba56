package com.solrotro.pfm.input.moneytransfers.card.cashadvance;

import com.solrotro.android.bean.BaseGsonInput;

public class CashAdvanceInstallmentEntryAjaxMobileInput extends BaseGsonInput {

	public String nakitAvansTipi;

	public String card;

}
