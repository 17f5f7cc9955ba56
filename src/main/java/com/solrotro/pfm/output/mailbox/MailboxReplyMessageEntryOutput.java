package com.solrotro.pfm.output.mailbox;

import com.solrotro.android.bean.BaseGsonOutput;

public class MailboxReplyMessageEntryOutput extends BaseGsonOutput {

	public String accountManagerList;

	public String messageBody;

	public String msgResponseTimeString;

	public String subject;

	public String messageNum;

	public String getAccountManagerList() {
		return accountManagerList;
	}

	public String getMessageBody() {
		return messageBody;
	}

	public String getMsgResponseTimeString() {
		return msgResponseTimeString;
	}

	public String getSubject() {
		return subject;
	}

	public String getMessageNum() {
		return messageNum;
	}

}
