package com.solrotro.pfm.input.notification;

import com.solrotro.android.bean.BaseGsonInput;

public class NotificationOperationsMobileInput extends BaseGsonInput {

	public boolean callOptionally;

	public String fromPublic;

	public String instanceId;

	public String applicationRefId;

	public String notificationUpdateTimestamp;

	public String accessToken;

}
