package com.solrotro.pfm.output.mailbox;

import com.solrotro.android.bean.BaseGsonOutput;

public class MailboxActivationEntryMobileOutput extends BaseGsonOutput {

	public String mailList;

}
