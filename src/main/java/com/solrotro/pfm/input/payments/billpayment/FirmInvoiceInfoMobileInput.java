package com.solrotro.pfm.input.payments.billpayment;

import com.solrotro.android.bean.BaseGsonInput;

public class FirmInvoiceInfoMobileInput extends BaseGsonInput {

	public String firmItemValue;

	public String invoiceItemValue;

	public String contractTypeItemValue;

	public String contractPart1;

	public String contractPart2;

	public String contractPart3;

	public String contractPart4;

	public String contractPart5;

}
