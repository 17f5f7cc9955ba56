package com.solrotro.pfm.input.mailbox;

import com.solrotro.android.bean.BaseGsonInput;

public class MailboxReplyMessageEntryInput extends BaseGsonInput {

	public boolean hasNext;

	public int lastInstanceId;

	public int messageId;

	public String sentReceivedFlag;

}
