package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class TransportationCardRecordContainerMobileOutput extends BaseGsonOutput {

	public boolean hasMore;

	public String currentOffset;

	public List<String> recordList;

	public boolean hasNoAvailableRecord;

}
