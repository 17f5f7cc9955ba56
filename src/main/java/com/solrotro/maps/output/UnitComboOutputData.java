package com.solrotro.maps.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class UnitComboOutputData extends BaseGsonOutput {

	public String displayName;

	public String displayValue;

	public boolean selectedItem;

}
