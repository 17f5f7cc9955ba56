/*
 * Describes one notification setting: an icon name, its label text and whether it is on.
 */
package com.solrotro.pfm.output.notification;

import com.solrotro.android.bean.BaseGsonOutput;

public class NotificationSettingsEntryOutput extends BaseGsonOutput {
    public String iconName;
    public String notificationSettingText;
    public boolean notificationStatus;
}
