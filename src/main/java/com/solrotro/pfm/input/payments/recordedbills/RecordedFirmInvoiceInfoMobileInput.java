package com.solrotro.pfm.input.payments.recordedbills;

import com.solrotro.android.bean.BaseGsonInput;

public class RecordedFirmInvoiceInfoMobileInput extends BaseGsonInput {

	public String firmItemValue;

	public String invoiceItemValue;

	public String contractTypeItemValue;

	public String instrumentItemValue;

}
