package com.solrotro.pfm.input;

import com.solrotro.android.bean.BaseGsonInput;

public class SwitchAvailableInput extends BaseGsonInput {

	public String switchItemValue;

}
