package com.solrotro.output.offers;

import com.solrotro.android.bean.BaseGsonOutput;

public class GetRulerPushNotificationInfoOutput extends BaseGsonOutput {

	public String notificationInstanceId;

}
