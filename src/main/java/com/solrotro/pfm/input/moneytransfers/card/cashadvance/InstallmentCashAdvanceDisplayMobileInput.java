package com.solrotro.pfm.input.moneytransfers.card.cashadvance;

import com.solrotro.android.bean.BaseGsonInput;

public class InstallmentCashAdvanceDisplayMobileInput extends BaseGsonInput {

	public String selectedItem;

}
