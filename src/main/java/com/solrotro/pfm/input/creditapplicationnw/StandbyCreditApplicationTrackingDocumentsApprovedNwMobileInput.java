package com.solrotro.pfm.input.creditapplicationnw;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class StandbyCreditApplicationTrackingDocumentsApprovedNwMobileInput extends BaseGsonInput {

	public BigDecimal appId;

	public String workFlowInstanceId;

}
