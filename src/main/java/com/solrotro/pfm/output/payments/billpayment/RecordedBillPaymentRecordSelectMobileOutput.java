/*
 * Data for a chosen recorded bill: its details, the bill types to choose from, whether to show the
 * bill type page, and two section titles.
 */
package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.payments.InvoiceTypeMobileOutput;

import java.util.List;

public class RecordedBillPaymentRecordSelectMobileOutput extends BaseGsonOutput {
	public RecordedBillInfoMobileOutput recordedBillInfo;
	public List<InvoiceTypeMobileOutput> billTypeList;
	public boolean showBillTypePage;
	public String myAccountsTitle;
	public String myCardsTitle;
}
