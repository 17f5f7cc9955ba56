package com.solrotro.input.benefits;

import com.solrotro.android.bean.BaseGsonInput;

public class SSCustomerRewardDetailMobileInput extends BaseGsonInput {

	public String campaignSubType;

}
