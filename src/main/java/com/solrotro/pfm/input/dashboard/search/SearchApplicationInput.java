package com.solrotro.pfm.input.dashboard.search;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

public class SearchApplicationInput extends BaseGsonInput {

	public String theme;

	public String keyword;

	public TokenizationInfoInput tokenizationInfo;

}
