package com.solrotro.pfm.input.mailbox;

import com.solrotro.android.bean.BaseGsonInput;

public class MailBoxMobileInput extends BaseGsonInput {

	public String sentReceivedFlag;

	public boolean hasNext;

	public int lastInstanceId;

}
