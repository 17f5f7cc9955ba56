package com.solrotro.pfm.input;

import com.solrotro.android.bean.BaseGsonInput;

public class LogPinningInput extends BaseGsonInput {

	public boolean vpnUsed;

}
