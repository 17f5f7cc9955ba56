/*
 * Top-level notification center reply: an error flag with its text, flags for which personal or
 * corporate lists exist and which is selected, a total unread count, and one item output per list.
 */
package com.solrotro.pfm.output.notification;

import com.solrotro.android.bean.BaseGsonOutput;

public class NotificationCenterMobileOutput extends BaseGsonOutput {
    public boolean hasError;
    public String errorText;
    public boolean hasCorporate;
    public boolean hasPersonal;
    public boolean corporateSelected;
    public boolean corporateCustomer;
    public boolean notTokenizated;
    public int totalUnreadCount;
    public NotificationCenterItemMobileOutput personalList;
    public NotificationCenterItemMobileOutput corporateList;
}
