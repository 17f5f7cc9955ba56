package com.solrotro.pfm.output.moneytransfers.spo.order;

import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class SpoOrderEntry1PayDayListMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> payDayTypes;

}
