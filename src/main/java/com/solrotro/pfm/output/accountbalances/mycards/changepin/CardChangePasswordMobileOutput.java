/*
 * Plain data holder extending BaseGsonOutput, with four public fields and no behaviour of its own.
 */
package com.solrotro.pfm.output.accountbalances.mycards.changepin;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardChangePasswordMobileOutput extends BaseGsonOutput
{
	public String	content;
	public String	transferType;
	public String	provisionCode;
	public boolean	closedProvisionCode;
}
