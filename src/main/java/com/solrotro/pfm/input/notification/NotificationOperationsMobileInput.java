package com.solrotro.pfm.input.notification;

import com.solrotro.android.bean.BaseGsonInput;

public class NotificationOperationsMobileInput extends BaseGsonInput {

	public String instanceId;

	public String applicationRefId;

	public boolean callOptionally;

	public String fromPublic;

	public String notificationUpdateTimestamp;

	public String accessToken;

}
