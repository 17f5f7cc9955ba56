package com.solrotro.pfm.input.sendinvitation;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

public class PublicSendInvitationCheckInput extends BaseGsonInput {

	public TokenizationInfoInput tokenizationInfo;

}
