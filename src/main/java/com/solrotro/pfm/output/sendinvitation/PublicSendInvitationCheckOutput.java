package com.solrotro.pfm.output.sendinvitation;

import com.solrotro.android.bean.BaseGsonOutput;

public class PublicSendInvitationCheckOutput extends BaseGsonOutput {

	public boolean hasValid;

	public boolean internetBankingTokenizationEnabled;

}
