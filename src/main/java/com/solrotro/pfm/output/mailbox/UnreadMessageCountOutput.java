package com.solrotro.pfm.output.mailbox;

import com.solrotro.android.bean.BaseGsonOutput;

public class UnreadMessageCountOutput extends BaseGsonOutput {

	public String unreadMessageCount;

}
