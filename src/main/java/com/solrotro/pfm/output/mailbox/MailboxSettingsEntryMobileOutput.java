package com.solrotro.pfm.output.mailbox;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class MailboxSettingsEntryMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> mailList;

}
