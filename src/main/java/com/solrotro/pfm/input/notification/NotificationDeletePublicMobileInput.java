package com.solrotro.pfm.input.notification;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

public class NotificationDeletePublicMobileInput extends BaseGsonInput {

	public String instanceId;

	public boolean fromPublic;

	public TokenizationInfoInput tokenizationInfo;

	public String applicationRefId;

}
