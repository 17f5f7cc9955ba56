package com.solrotro.pfm.output.mailbox;

import com.solrotro.android.bean.BaseGsonOutput;

public class MailboxSettingsEntryMobileOutput extends BaseGsonOutput {

	public String mailList;

}
