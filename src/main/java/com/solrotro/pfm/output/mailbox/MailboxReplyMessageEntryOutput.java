package com.solrotro.pfm.output.mailbox;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class MailboxReplyMessageEntryOutput extends BaseGsonOutput {

	public List<ComboOutputData> accountManagerList;

	public String messageBody;

	public String msgResponseTimeString;

	public String subject;

	public String messageNum;

	public List<ComboOutputData> getAccountManagerList() {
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
