package com.solrotro.pfm.output.mailbox;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class MailboxActivationEntryMobileOutput extends BaseGsonOutput {

	public List<String> mailList;

}
