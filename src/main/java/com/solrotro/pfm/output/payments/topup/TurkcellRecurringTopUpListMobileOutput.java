package com.solrotro.pfm.output.payments.topup;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class TurkcellRecurringTopUpListMobileOutput extends BaseGsonOutput {

	public List<String> topUpList;

	public String invoiceStartingDate;

	public List<String> getTopUpList() {
		return topUpList;
	}

	public String getInvoiceStartingDate() {
		return invoiceStartingDate;
	}

}
