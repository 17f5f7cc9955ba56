package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class TransportationCardRecordContainerMobileOutput extends BaseGsonOutput {

	public String hasMore;

	public String currentOffset;

	public String recordList;

	public String hasNoAvailableRecord;

}
