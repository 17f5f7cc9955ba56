package com.solrotro.pfm.output.financialhealth;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.dty.DTYDetailOutput;
import com.solrotro.pfm.output.dty.DTYDetailPageOutput;

/**
 * What the receipt confirm page gets from the receipt detail page: the offer and its page.
 */
public class FinancialHealthReceiptDetailCustomArgs extends BaseGsonOutput {

	public DTYDetailOutput dtyDetailOutput;

	public DTYDetailPageOutput dtyDetailPageOutput;

}
