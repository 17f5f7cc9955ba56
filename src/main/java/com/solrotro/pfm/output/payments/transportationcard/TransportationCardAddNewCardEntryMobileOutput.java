package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class TransportationCardAddNewCardEntryMobileOutput extends BaseGsonOutput {

	public String firmList;

}
