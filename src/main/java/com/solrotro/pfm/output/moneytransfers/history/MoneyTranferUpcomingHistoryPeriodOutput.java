/*
 * One period choice with a value, a display name, an item value and a selected flag.
 */
package com.solrotro.pfm.output.moneytransfers.history;

import com.solrotro.android.bean.BaseGsonOutput;

public class MoneyTranferUpcomingHistoryPeriodOutput extends BaseGsonOutput
{

	public String periodValue;

	public boolean selected;

	public String periodName;

	public String itemValue;

}
