package com.solrotro.pfm.input.notification;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

public class NotificationCenterListMobileInput extends BaseGsonInput {

	public boolean fromPublic;

	public boolean makeRead;

	public String msgType;

	public String deviceToken;

	public TokenizationInfoInput tokenizationInfo;

	public String mtimestamp;

	public String atimestamp;

}
