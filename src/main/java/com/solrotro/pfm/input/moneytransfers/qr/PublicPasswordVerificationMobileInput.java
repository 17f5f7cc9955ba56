package com.solrotro.pfm.input.moneytransfers.qr;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

public class PublicPasswordVerificationMobileInput extends BaseGsonInput {

	public String hiddenENCFIELDS;

	public TokenizationInfoInput tokenizationInfo;

	public String extFalconSecurityInfo;

}
