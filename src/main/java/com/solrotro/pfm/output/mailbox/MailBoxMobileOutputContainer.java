/*
 * Carries a page of mailbox rows together with a status code and message counters. mailList starts
 * as an empty list rather than null, so a fresh container can be iterated without a null check
 * until the field is reassigned.
 */
package com.solrotro.pfm.output.mailbox;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;

public class MailBoxMobileOutputContainer extends BaseGsonOutput {

	/*****************************		Parameters 		*****************************/
	public int statusCode;
	public ArrayList<MailBoxMobileOutput> mailList = new ArrayList<MailBoxMobileOutput>();
	public int lastMessageNum;
	public int numberOfSendMessages;
	public int numberOfReceivedMessages;
	/*****************************************************************************************************************************/

	public MailBoxMobileOutputContainer() {
	}
}
