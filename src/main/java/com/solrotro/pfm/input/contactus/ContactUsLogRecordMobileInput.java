/*
 * Carries one log message string, which is null until assigned.
 */
package com.solrotro.pfm.input.contactus;

import com.solrotro.android.bean.BaseGsonInput;

public class ContactUsLogRecordMobileInput extends BaseGsonInput {
	
	public String logMessage;
	
}
