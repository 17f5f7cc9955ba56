/*
 * Opens the status picker dialog when the status selector is tapped. The click is reported to
 * AppConnectInternal first; a screen whose status is STOPPED then returns without showing the
 * dialog.
 */
package com.solrotro.pfm.activity.trans.investments.autoexchange;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.ActivityStatus;

final class AutoExchangeBuySellOrderListFilterActivity$3 implements View.OnClickListener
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
			this$0.statusDialog.show();
			return;
		}
	}

	AutoExchangeBuySellOrderListFilterActivity$3(AutoExchangeBuySellOrderListFilterActivity activity)
	{
		this$0 = activity;
	}
}
