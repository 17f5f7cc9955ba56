package com.solrotro.pfm.input.mailbox;

import com.solrotro.android.bean.BaseGsonInput;

public class MailboxDeleteMessageMobileInput extends BaseGsonInput {

	public String messages;

	public String source;

}
