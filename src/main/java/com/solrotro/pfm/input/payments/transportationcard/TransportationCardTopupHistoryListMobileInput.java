package com.solrotro.pfm.input.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonInput;

public class TransportationCardTopupHistoryListMobileInput extends BaseGsonInput {

	public String startDate;

	public String endDate;

	public String status;

}
