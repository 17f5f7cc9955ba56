/*
 * Revalidates the whole date range whenever the first date picker reports a change, so the order
 * check on the range picker runs again.
 */
package com.solrotro.pfm.activity.trans.investments.autoexchange;

import com.solrotro.android.widget.DatePickerView;

final class AutoExchangeBuySellOrderListFilterActivity$5
	implements DatePickerView.DateChangeListener
{

	final AutoExchangeBuySellOrderListFilterActivity this$0;

	public void onDateChanged()
	{
		this$0.dateRangePicker.validate();
	}

	AutoExchangeBuySellOrderListFilterActivity$5(AutoExchangeBuySellOrderListFilterActivity activity)
	{
		this$0 = activity;
	}
}
