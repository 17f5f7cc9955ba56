package com.solrotro.pfm.output.mailbox;

import com.solrotro.android.bean.BaseGsonOutput;

public class MailboxSendMessageEntryMobileOutput extends BaseGsonOutput {

	public String msgResponseTimeString;

	public String accountManagerList;

}
