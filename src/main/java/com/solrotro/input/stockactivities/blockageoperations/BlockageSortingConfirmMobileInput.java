package com.solrotro.input.stockactivities.blockageoperations;

import com.solrotro.android.bean.BaseGsonInput;

import com.solrotro.pfm.input.common.ComboInputData;

import java.util.List;

public class BlockageSortingConfirmMobileInput extends BaseGsonInput {

	public List<ComboInputData> blockageSortedItemList;

	public void setBlockageSortedItemList(List<ComboInputData> p0) {
		this.blockageSortedItemList = p0;
	}

}
