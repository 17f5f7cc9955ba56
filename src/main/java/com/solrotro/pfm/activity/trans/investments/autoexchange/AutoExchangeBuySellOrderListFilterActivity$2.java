/*
 * Opens the buy/sell picker dialog when the buy/sell selector is tapped. The click is reported to
 * AppConnectInternal first, so it is recorded even when a STOPPED screen ignores the tap.
 */
package com.solrotro.pfm.activity.trans.investments.autoexchange;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

final class AutoExchangeBuySellOrderListFilterActivity$2 implements View.OnClickListener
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
			AutoExchangeBuySellOrderListFilterActivity.accessBuySellDialog(this$0).show();
			return;
		}
	}

	AutoExchangeBuySellOrderListFilterActivity$2(AutoExchangeBuySellOrderListFilterActivity activity)
	{
		this$0 = activity;
	}
}
