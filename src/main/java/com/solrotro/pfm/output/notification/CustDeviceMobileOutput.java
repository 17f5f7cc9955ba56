/*
 * Holds a device notification reply as a notification status text and a boolean result flag.
 */
package com.solrotro.pfm.output.notification;

import com.solrotro.android.bean.BaseGsonOutput;

public class CustDeviceMobileOutput extends BaseGsonOutput {
	public String notificationStatus;
    public boolean resultStatus;
}
