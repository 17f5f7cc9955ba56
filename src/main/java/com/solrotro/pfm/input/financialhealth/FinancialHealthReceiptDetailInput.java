package com.solrotro.pfm.input.financialhealth;

import com.solrotro.android.bean.BaseGsonInput;

public class FinancialHealthReceiptDetailInput extends BaseGsonInput {

	public String itemValue;

	public String detailPageID;

}
