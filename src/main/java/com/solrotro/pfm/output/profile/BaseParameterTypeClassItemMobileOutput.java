/*
 * Holds a generic pair of a code and its explanation text.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;

public class BaseParameterTypeClassItemMobileOutput extends BaseGsonOutput
{
	public String code;
    public String explanationText;
}
