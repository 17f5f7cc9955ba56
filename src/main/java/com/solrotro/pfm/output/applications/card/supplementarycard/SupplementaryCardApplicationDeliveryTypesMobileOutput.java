package com.solrotro.pfm.output.applications.card.supplementarycard;

import com.solrotro.android.bean.BaseGsonOutput;

public class SupplementaryCardApplicationDeliveryTypesMobileOutput extends BaseGsonOutput {

	public String deliveryTypeList;

}
