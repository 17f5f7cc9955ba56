/*
 * Holds one row of an application-tracking card entry as plain public String fields with no
 * behaviour, each null until assigned.
 */
package com.solrotro.pfm.output.apptrack;

import com.solrotro.android.bean.BaseGsonOutput;

public class AppTrackCardLineMobileOutput extends BaseGsonOutput {

	public String logoImg;
	public String formTip;
	public String imgName;
	public String imgType;
	public String cardTypeName;
	public String statusText;
	public String endDate;
	public String appReason;
	public String appReasonRext;
	public String appStat;
	public String linkFlag;
}
