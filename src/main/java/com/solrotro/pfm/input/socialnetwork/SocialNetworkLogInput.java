package com.solrotro.pfm.input.socialnetwork;

import com.solrotro.android.bean.BaseGsonInput;

public class SocialNetworkLogInput extends BaseGsonInput {

	public String errorCode;

	public String logMessage;

}
