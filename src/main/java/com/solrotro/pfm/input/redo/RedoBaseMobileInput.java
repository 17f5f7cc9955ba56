package com.solrotro.pfm.input.redo;

import com.solrotro.android.bean.BaseGsonInput;

public class RedoBaseMobileInput extends BaseGsonInput {

	public String instanceId;

}
