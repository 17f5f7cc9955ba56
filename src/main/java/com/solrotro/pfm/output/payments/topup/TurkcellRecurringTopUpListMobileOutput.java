package com.solrotro.pfm.output.payments.topup;

import com.solrotro.android.bean.BaseGsonOutput;

public class TurkcellRecurringTopUpListMobileOutput extends BaseGsonOutput {

	public String topUpList;

	public String invoiceStartingDate;

	public String getTopUpList() {
		return topUpList;
	}

	public String getInvoiceStartingDate() {
		return invoiceStartingDate;
	}

}
