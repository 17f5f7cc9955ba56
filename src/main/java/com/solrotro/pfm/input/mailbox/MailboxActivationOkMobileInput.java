package com.solrotro.pfm.input.mailbox;

import com.solrotro.android.bean.BaseGsonInput;

public class MailboxActivationOkMobileInput extends BaseGsonInput {

	public String selectedEmailAdress;

}
