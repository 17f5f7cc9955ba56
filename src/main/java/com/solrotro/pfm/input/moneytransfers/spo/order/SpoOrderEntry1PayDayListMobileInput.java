package com.solrotro.pfm.input.moneytransfers.spo.order;

import com.solrotro.android.bean.BaseGsonInput;

public class SpoOrderEntry1PayDayListMobileInput extends BaseGsonInput {

	public String periodTypeValue;

}
