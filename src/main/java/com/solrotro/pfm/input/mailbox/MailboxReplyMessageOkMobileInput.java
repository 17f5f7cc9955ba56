package com.solrotro.pfm.input.mailbox;

import com.solrotro.android.bean.BaseGsonInput;

public class MailboxReplyMessageOkMobileInput extends BaseGsonInput {

	public String portfoyCode;

	public String messageBody;

	public String subject;

	public String messageNum;

}
