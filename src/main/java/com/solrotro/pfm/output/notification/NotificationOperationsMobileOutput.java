/*
 * Holds the return status text of a notification operation.
 */
package com.solrotro.pfm.output.notification;

import com.solrotro.android.bean.BaseGsonOutput;

public class NotificationOperationsMobileOutput extends BaseGsonOutput {
    public String returnStat;
}
