/*
 * Holds a single unread message count for the mailbox; a new instance reports 0 until the count
 * field is set.
 */
package com.solrotro.pfm.output.mailbox;

import com.solrotro.android.bean.BaseGsonOutput;

public class MailboxUnreadMessageCountMobileOutput extends BaseGsonOutput {

	/*****************************		Parameters 		*****************************/
	public int unreadMessageCount;
    /*****************************************************************************************************************************/

	public MailboxUnreadMessageCountMobileOutput() {
	}
}
