package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class IstanbulCardTopupEntryMobileOutput extends BaseGsonOutput {

	public String contractParts;

	public String paymentInfoMobileOutput;

	public String entryPageImagePath;

	public String priceList;

	public String firmData;

	public String qrRegex;

}
