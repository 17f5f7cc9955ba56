package com.solrotro.input.stockactivities.blockageoperations;

import com.solrotro.android.bean.BaseGsonInput;

public class BlockageSortingConfirmMobileInput extends BaseGsonInput {

	public String blockageSortedItemList;

	public void setBlockageSortedItemList(String p0) {
		this.blockageSortedItemList = p0;
	}

}
