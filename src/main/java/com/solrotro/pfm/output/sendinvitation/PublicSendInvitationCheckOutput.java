package com.solrotro.pfm.output.sendinvitation;

import com.solrotro.android.bean.BaseGsonOutput;

public class PublicSendInvitationCheckOutput extends BaseGsonOutput {

	public String hasValid;

	public String internetBankingTokenizationEnabled;

}
