package com.solrotro.pfm.input.dty;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

public class DTYCustomerResponseInput extends BaseGsonInput {

	public String dtyItemValue;

	public String response;

	public boolean requestsWebDetailPage;

	public String detailPageID;

	public boolean creditOrKmhNewApplication;

	public String campaignParams;

	public TokenizationInfoInput tokenizationInfo;

	public boolean forMg;

	public int dtyFlowType;

}
