package com.solrotro.pfm.input.webchat;

import com.solrotro.android.bean.BaseGsonInput;

public class LiveChatCustomerInfoMobileInput extends BaseGsonInput {

	public String tokenizationInfo;

}
