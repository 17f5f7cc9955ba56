package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class DaskHouseInfoItem extends BaseGsonOutput {

	public String areaSize;

	public String constructionDateItemValue;

	public String constructionTypeItemValue;

	public String floorCountItemValue;

	public String getAreaSize() {
		return areaSize;
	}

	public String getConstructionDateItemValue() {
		return constructionDateItemValue;
	}

	public String getConstructionTypeItemValue() {
		return constructionTypeItemValue;
	}

	public String getFloorCountItemValue() {
		return floorCountItemValue;
	}

}
