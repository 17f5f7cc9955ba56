package com.solrotro.pfm.input.deeplinking;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

public class DeepLinkingInput extends BaseGsonInput {

	public String deepLinkingPath;

	public boolean fromUniversalLink;

	public TokenizationInfoInput tokenizationInfo;

}
