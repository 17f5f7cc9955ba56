package com.solrotro.pfm.output.mailbox;

import com.solrotro.android.bean.BaseGsonOutput;

public class MailboxActivationOkMobileOutput extends BaseGsonOutput {

	public String message;

}
