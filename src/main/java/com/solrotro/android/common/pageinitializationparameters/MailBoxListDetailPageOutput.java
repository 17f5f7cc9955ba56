/*
 * Passes the mail list, an adapter position in it, and activity type, status code and last
 * instance ID integers to the mail detail page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.mailbox.MailBoxMobileOutput;

import java.util.ArrayList;

public class MailBoxListDetailPageOutput extends NavigationCommonBasePageOutput
{
	public ArrayList<MailBoxMobileOutput> mailList;
	public int adapterPosition;
	public int activityType;
	public int statusCode;
	public int lastInstanceID;
}
