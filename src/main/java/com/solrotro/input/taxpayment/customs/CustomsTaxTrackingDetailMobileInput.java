package com.solrotro.input.taxpayment.customs;

import com.solrotro.android.bean.BaseGsonInput;

public class CustomsTaxTrackingDetailMobileInput extends BaseGsonInput {

	public String trackingDetailItemValue;

}
