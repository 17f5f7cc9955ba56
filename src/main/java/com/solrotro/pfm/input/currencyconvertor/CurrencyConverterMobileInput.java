package com.solrotro.pfm.input.currencyconvertor;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

public class CurrencyConverterMobileInput extends BaseGsonInput {

	public TokenizationInfoInput tokenizationInfo;

}
