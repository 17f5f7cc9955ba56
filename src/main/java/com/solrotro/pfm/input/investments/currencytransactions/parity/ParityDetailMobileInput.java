package com.solrotro.pfm.input.investments.currencytransactions.parity;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

public class ParityDetailMobileInput extends BaseGsonInput {

	public String parityCode;

	public TokenizationInfoInput tokenizationInfo;

	public String periodValue;

}
