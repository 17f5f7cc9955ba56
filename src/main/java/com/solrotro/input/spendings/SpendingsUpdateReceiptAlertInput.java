package com.solrotro.input.spendings;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.financialhealth.FinancialHealthReceiptDetailInput;

import java.util.ArrayList;

public class SpendingsUpdateReceiptAlertInput extends BaseGsonInput {

	public ArrayList<SpendingsUpdateAlertInput> alerts;

	public FinancialHealthReceiptDetailInput financialHealthReceiptMobileInput;

}
