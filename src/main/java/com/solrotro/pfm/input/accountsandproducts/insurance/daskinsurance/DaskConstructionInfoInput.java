package com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class DaskConstructionInfoInput extends BaseGsonInput {

	public String floorCount;

	public String structureDate;

	public String structureType;

	public void setFloorCount(String p0) {
		this.floorCount = p0;
	}

	public void setStructureDate(String p0) {
		this.structureDate = p0;
	}

	public void setStructureType(String p0) {
		this.structureType = p0;
	}


	public String areaSize;

	public void setAreaSize(String areaSize) {
		this.areaSize = areaSize;
	}

	public String selectedPolicy;

	public void setSelectedPolicy(String selectedPolicy) {
		this.selectedPolicy = selectedPolicy;
	}
}
