/*
 * Holds one notification center list: a status text, the notification lines, an instance id, a
 * settings-close text, an unread count, and flags for no data, closed settings and devam.
 */
package com.solrotro.pfm.output.notification;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class NotificationCenterItemMobileOutput extends BaseGsonOutput {
    public String statusText;
    public List<NotificationListLineMobileOutput> list;
    public String instanceId;
    public String settingCloseText;
    public int unreadCount;
    public boolean noData;
    public boolean settingsClose;
    public boolean devam;
}
