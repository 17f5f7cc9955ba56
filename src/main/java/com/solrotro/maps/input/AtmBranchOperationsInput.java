package com.solrotro.maps.input;

import com.solrotro.android.bean.BaseGsonInput;

public class AtmBranchOperationsInput extends BaseGsonInput {

	public String unitType;

	public UnitLocationInfoInput unitLocationInfo;

	public SearchInfoInput searchInfo;

}
