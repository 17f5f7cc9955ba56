package com.solrotro.pfm.output.notification.timesettings;

import com.solrotro.android.bean.BaseGsonOutput;

public class NotificationTimeSettingsGetIntervalsMobileOutput extends BaseGsonOutput {

}
