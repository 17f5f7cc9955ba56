package com.solrotro.pfm.input.moneytransfers.spo.change;

import com.solrotro.android.bean.BaseGsonInput;

public class SpoChangeEntry1PayDayListMobileInput extends BaseGsonInput {

	public String periodTypeValue;

}
