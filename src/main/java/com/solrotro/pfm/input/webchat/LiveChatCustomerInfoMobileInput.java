package com.solrotro.pfm.input.webchat;

import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.android.bean.BaseGsonInput;

public class LiveChatCustomerInfoMobileInput extends BaseGsonInput {

	public TokenizationInfoInput tokenizationInfo;

}
