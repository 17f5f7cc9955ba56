package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class StandbyCreditApplicationTrackingDocumentsApprovedNwMobileInput extends BaseGsonInput {

	public String appId;

	public String workFlowInstanceId;

}
