/*
 * Pairs a result flag and a text with a popup's title and its top and bottom messages.
 */
package com.solrotro.pfm.output.contactus;

import com.solrotro.android.bean.BaseGsonOutput;

public class SecurityWordOutput extends BaseGsonOutput {
	
	public boolean result;
	public String text;
    public String popupMessageTop;
    public String popupTitle;
    public String popupMessageBottom;
}
