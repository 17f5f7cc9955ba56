package com.solrotro.pfm.input.branchoperations;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

public class DirectionToDirectChannelConfirmMobileInput extends BaseGsonInput {

	public TokenizationInfoInput tokenizationInfo;

	public String opType;

	public String contains;

	public String selectedPath;

}
