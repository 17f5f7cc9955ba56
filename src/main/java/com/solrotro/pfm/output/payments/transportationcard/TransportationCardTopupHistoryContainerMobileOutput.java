package com.solrotro.pfm.output.payments.transportationcard;

import java.util.List;

import com.solrotro.android.bean.BaseGsonOutput;

public class TransportationCardTopupHistoryContainerMobileOutput extends BaseGsonOutput {

	public List<TransportationCardTopupHistoryListItemMobileOutput> historyItemList;

	public boolean hasNoAvailableRecord;

}
