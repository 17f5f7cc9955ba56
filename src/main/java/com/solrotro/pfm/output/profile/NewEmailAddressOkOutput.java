/*
 * Holds a single message string for the result of adding an email address.
 */
package com.solrotro.pfm.output.profile;

import com.solrotro.android.bean.BaseGsonOutput;

public class NewEmailAddressOkOutput extends BaseGsonOutput
{

    public static final long serialVersionUID = 1L;

    public String message;
}
