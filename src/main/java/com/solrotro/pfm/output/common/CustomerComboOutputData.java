package com.solrotro.pfm.output.common;

import com.solrotro.android.bean.BaseGsonOutput;

public class CustomerComboOutputData extends BaseGsonOutput {

	public String displayName;

}
