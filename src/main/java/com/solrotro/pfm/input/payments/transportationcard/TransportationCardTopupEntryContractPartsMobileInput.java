package com.solrotro.pfm.input.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonInput;

public class TransportationCardTopupEntryContractPartsMobileInput extends BaseGsonInput {

	public String cityCard;

}
