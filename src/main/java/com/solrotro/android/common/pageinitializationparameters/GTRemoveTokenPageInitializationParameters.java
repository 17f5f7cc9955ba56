/*
 * Holds the message shown when removing a device and the csm serial to cancel.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;

public class GTRemoveTokenPageInitializationParameters extends BaseOutputBean
{
	public String removeDeviceMessage;
	public String csmSerialToCancel;
}
