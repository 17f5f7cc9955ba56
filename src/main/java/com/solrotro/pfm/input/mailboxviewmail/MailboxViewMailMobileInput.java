package com.solrotro.pfm.input.mailboxviewmail;

import com.solrotro.android.bean.BaseGsonInput;

public class MailboxViewMailMobileInput extends BaseGsonInput {

	public int messageId;

}
