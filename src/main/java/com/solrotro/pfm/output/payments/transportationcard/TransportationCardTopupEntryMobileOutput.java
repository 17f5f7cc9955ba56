package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class TransportationCardTopupEntryMobileOutput extends BaseGsonOutput {

	public String topupTypeList;

	public String recordContainer;

	public String firmList;

}
