package com.solrotro.pfm.input.branchoperations;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

public class BranchOperationsTakeTicketInput extends BaseGsonInput {

	public String opType;

	public String listItemValue;

	public TokenizationInfoInput tokenizationInfo;

	public boolean isInSegment;

	public boolean locationEnabled;

	public String latitude;

	public String longitude;

}
