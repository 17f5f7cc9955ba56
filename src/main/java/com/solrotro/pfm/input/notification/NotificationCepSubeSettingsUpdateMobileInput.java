package com.solrotro.pfm.input.notification;

import com.solrotro.android.bean.BaseGsonInput;

public class NotificationCepSubeSettingsUpdateMobileInput extends BaseGsonInput {

	public String subAppKey;

	public boolean notificationStatus;

}
