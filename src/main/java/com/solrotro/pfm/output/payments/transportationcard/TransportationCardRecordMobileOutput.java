package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class TransportationCardRecordMobileOutput extends BaseGsonOutput {

	public String recordName;

	public String firmName;

	public String cardNumber;

	public boolean hasBalanceInquiry;

	public boolean hasStandingOrder;

	public String itemValue;

}
