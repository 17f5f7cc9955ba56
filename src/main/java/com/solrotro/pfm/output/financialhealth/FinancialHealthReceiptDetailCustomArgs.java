package com.solrotro.pfm.output.financialhealth;

import com.solrotro.android.bean.BaseGsonOutput;

public class FinancialHealthReceiptDetailCustomArgs extends BaseGsonOutput {

}
