package com.solrotro.pfm.input.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonInput;

public class TransportationCardRecordListPagingMobileInput extends BaseGsonInput {

	public String currentOffset;

}
