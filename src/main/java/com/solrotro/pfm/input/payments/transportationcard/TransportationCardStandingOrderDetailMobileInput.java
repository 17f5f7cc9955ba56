package com.solrotro.pfm.input.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonInput;

public class TransportationCardStandingOrderDetailMobileInput extends BaseGsonInput {

	public String recordItemValue;

}
