/*
 * Hands a notification center page its entry output and the number of the tab to open.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.notification.NotificationCenterMobileOutput;

public class NotificationCenterPageOutput extends NavigationCommonBasePageOutput {

    public NotificationCenterMobileOutput entryPageOutput;

    public int tabType;
}
