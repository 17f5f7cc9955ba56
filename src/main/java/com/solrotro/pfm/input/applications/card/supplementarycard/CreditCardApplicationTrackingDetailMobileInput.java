package com.solrotro.pfm.input.applications.card.supplementarycard;

import com.solrotro.android.bean.BaseGsonInput;

public class CreditCardApplicationTrackingDetailMobileInput extends BaseGsonInput {

	public String requestKey;

	public String moduleCode;

	public String subModuleCode;

	public String renewalReason;

	public String primaryAddFlag;

}
