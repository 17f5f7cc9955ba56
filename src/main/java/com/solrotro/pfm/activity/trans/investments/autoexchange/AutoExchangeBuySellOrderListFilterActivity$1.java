/*
 * Opens the currency picker dialog when the currency selector is tapped, after reporting the click
 * to AppConnectInternal. While the owning screen's status is STOPPED, the tap is ignored.
 */
package com.solrotro.pfm.activity.trans.investments.autoexchange;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

final class AutoExchangeBuySellOrderListFilterActivity$1 implements View.OnClickListener
{

	final AutoExchangeBuySellOrderListFilterActivity this$0;

	public void onClick(View v)
	{
		AppConnectInternal.collectButtonClickEvent(v);
		if (this$0.activityStatus == ActivityStatus.STOPPED)
		{
			return;
		} else
		{
			this$0.currencyDialog.show();
			return;
		}
	}

	AutoExchangeBuySellOrderListFilterActivity$1(AutoExchangeBuySellOrderListFilterActivity activity)
	{
		this$0 = activity;
	}
}
