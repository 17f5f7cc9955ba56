package com.solrotro.pfm.input;

import com.solrotro.android.bean.BaseGsonInput;

public class TokenServiceLogInput extends BaseGsonInput {

	public String logMessage;

	public String errorCode;

}
