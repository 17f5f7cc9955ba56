/*
 * Holds the body text of one opened mail; messageBody is null on a new instance until something
 * assigns it.
 */
package com.solrotro.pfm.output.mailboxviewmail;

import com.solrotro.android.bean.BaseGsonOutput;

public class MailboxViewMailMobileOutput extends BaseGsonOutput {

	/*****************************		Parameters 		*****************************/
	public String		messageBody;
	/*****************************************************************************************************************************/

	public MailboxViewMailMobileOutput() { } 
	
}
