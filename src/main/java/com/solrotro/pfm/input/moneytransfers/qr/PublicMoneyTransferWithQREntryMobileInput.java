package com.solrotro.pfm.input.moneytransfers.qr;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

public class PublicMoneyTransferWithQREntryMobileInput extends BaseGsonInput {

	public TokenizationInfoInput tokenizationInfo;

	public String qrContent;

}
