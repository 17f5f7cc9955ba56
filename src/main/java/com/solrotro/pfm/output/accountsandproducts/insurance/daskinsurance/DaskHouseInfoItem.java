package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.pfm.output.common.ComboOutputData;

import com.solrotro.android.bean.BaseGsonOutput;

public class DaskHouseInfoItem extends BaseGsonOutput {

	public String areaSize;

	public ComboOutputData constructionDateItemValue;

	public ComboOutputData constructionTypeItemValue;

	public ComboOutputData floorCountItemValue;

	public String getAreaSize() {
		return areaSize;
	}

	public ComboOutputData getConstructionDateItemValue() {
		return constructionDateItemValue;
	}

	public ComboOutputData getConstructionTypeItemValue() {
		return constructionTypeItemValue;
	}

	public ComboOutputData getFloorCountItemValue() {
		return floorCountItemValue;
	}

}
