package com.solrotro.pfm.input.moneytransfers;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

public class ProposedBranchListMobileInput extends BaseGsonInput {

	public TokenizationInfoInput tokenizationInfo;

	public boolean firstRequest;

	public String currentOffset;

	public String latitude;

	public String longitude;

}
