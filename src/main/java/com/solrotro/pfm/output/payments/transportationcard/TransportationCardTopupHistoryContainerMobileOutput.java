package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class TransportationCardTopupHistoryContainerMobileOutput extends BaseGsonOutput {

	public String historyItemList;

	public String hasNoAvailableRecord;

}
