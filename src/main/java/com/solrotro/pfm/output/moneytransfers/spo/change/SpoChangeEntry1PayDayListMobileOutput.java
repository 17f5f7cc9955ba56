package com.solrotro.pfm.output.moneytransfers.spo.change;

import com.solrotro.android.bean.BaseGsonOutput;

public class SpoChangeEntry1PayDayListMobileOutput extends BaseGsonOutput {

	public String payDayTypes;

}
