package com.solrotro.pfm.input.payments.hgs;

import com.solrotro.android.bean.BaseGsonInput;

public class KgsogsTransactionListMobileInput extends BaseGsonInput {

	public String startDate;

	public String endDate;

	public String listType;

	public String deviceType;

	public String technicalProductId;

	public String productId;

}
