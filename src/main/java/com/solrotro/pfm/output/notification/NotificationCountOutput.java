/*
 * Holds the unread notification count, the total unread notification count and a flag telling
 * whether the session has expired.
 */
package com.solrotro.pfm.output.notification;

import com.solrotro.android.bean.BaseGsonOutput;

public class NotificationCountOutput extends BaseGsonOutput {

    public int unreadNtfCount;
    public int totalUnreadNtfCount;
    public boolean sessionExpired;

}
