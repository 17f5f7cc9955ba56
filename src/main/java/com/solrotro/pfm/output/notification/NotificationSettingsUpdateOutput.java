/*
 * Holds the status text returned after a notification settings update.
 */
package com.solrotro.pfm.output.notification;

import com.solrotro.android.bean.BaseGsonOutput;

public class NotificationSettingsUpdateOutput extends BaseGsonOutput {
    public String status;
}
