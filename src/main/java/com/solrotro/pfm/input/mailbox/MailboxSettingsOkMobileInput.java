package com.solrotro.pfm.input.mailbox;

import com.solrotro.android.bean.BaseGsonInput;

public class MailboxSettingsOkMobileInput extends BaseGsonInput {

	public String selectedEmailAdress;

}
