/*
 * One send-type choice with a selected flag, a display value and a display name.
 */
package com.solrotro.pfm.output.moneytransfers.history;

import com.solrotro.android.bean.BaseGsonOutput;

public class SendTypeMobileOutput extends BaseGsonOutput
{

	public boolean selected;
	
	public String displayValue;
	
	public String displayName;
}
