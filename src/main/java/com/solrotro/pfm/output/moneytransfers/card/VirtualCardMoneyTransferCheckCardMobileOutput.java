/*
 * Card check result: whether to show an expiry message, and the text of that message.
 */
package com.solrotro.pfm.output.moneytransfers.card;

import com.solrotro.android.bean.BaseGsonOutput;

public class VirtualCardMoneyTransferCheckCardMobileOutput extends BaseGsonOutput {

	public boolean showExpireMessage = false;

	public String expireMessage;
}
