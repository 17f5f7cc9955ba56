package com.solrotro.pfm.output.moneytransfers.spo.order;

import com.solrotro.android.bean.BaseGsonOutput;

public class SpoOrderEntry1PayDayListMobileOutput extends BaseGsonOutput {

	public String payDayTypes;

}
