package com.solrotro.model.notificationtimesettings;

import com.solrotro.android.bean.BaseGsonOutput;

public class NotificationTimeSettingsIntervalRowData extends BaseGsonOutput {

}
