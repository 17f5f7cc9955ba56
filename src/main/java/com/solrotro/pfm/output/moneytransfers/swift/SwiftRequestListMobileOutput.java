package com.solrotro.pfm.output.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonOutput;

public class SwiftRequestListMobileOutput extends BaseGsonOutput {

	public String hasMore;

	public String itemList;

	public String currentOffset;

	public String hasNoAvailableData;

}
