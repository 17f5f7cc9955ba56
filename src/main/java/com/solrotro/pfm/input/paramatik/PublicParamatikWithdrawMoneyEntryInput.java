package com.solrotro.pfm.input.paramatik;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

public class PublicParamatikWithdrawMoneyEntryInput extends BaseGsonInput {

	public TokenizationInfoInput tokenizationInfo;

}
