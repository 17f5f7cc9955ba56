package com.solrotro.pfm.output.investments.currencytransactions.parity;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ParityDetailGraphMobileOutput extends BaseGsonOutput {

	public ParityItemMobileOutput parityItem;

	public List<String> parityGraphItemList;

	public String noDataMsg;

	public String periodOptionValue;

	public String bottomAxisLabelCount;

}
