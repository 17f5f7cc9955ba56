package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class TransportationCardChangeCardInfoEntryMobileOutput extends BaseGsonOutput {

	public String firmName;

	public String contractParts;

	public String contractId;

	public String recordName;

}
