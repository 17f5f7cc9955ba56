package com.solrotro.pfm.input.mailbox;

import com.solrotro.android.bean.BaseGsonInput;

public class MailboxSendMessageOkMobileInput extends BaseGsonInput {

	public String portfoyCode;

	public String messageBody;

	public String subject;

}
