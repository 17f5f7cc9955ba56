package com.solrotro.pfm.output.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class SwiftRequestListMobileOutput extends BaseGsonOutput {

	public boolean hasMore;

	public List<SwiftRequestListItemMobileOutput> itemList;

	public int currentOffset;

	public boolean hasNoAvailableData;

}
