package com.solrotro.pfm.input.dashboard;

import com.solrotro.android.bean.BaseGsonInput;

public class DashboardProductCardMobileInput extends BaseGsonInput {

	public String productCardType;

	public String productItemValue;

	public String productType;

}
