package com.solrotro.pfm.input.notification;

import com.solrotro.android.bean.BaseGsonInput;

public class NotificationMobileLogInput extends BaseGsonInput {

	public boolean loggedIn;

	public String encryptedUserInfo;

	public int logType;

	public String notificationMessageKey;

}
