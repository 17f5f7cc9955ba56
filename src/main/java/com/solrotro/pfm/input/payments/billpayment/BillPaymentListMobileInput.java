package com.solrotro.pfm.input.payments.billpayment;

import com.solrotro.android.bean.BaseGsonInput;

public class BillPaymentListMobileInput extends BaseGsonInput {

	public String faturaBaslangicTarihi;

	public String invoiceListStatusItemValue;

}
