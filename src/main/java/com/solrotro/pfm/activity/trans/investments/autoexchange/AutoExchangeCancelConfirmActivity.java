/*
 * Confirm step for cancelling an auto-exchange order. onSave records a page view under the cancel
 * page name, then runs the base confirm save. The class supplies the delete URL and a null request
 * body.
 */
package com.solrotro.pfm.activity.trans.investments.autoexchange;

import app.core.IntValued;
import android.app.Activity;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import o.PageAnalytics;

/**
 * Confirm screen for cancelling an auto-exchange order. getSubtitle and getHowToType return the same delete
 * how-to type.
 */
public class AutoExchangeCancelConfirmActivity extends AbstractTransactionConfirmActivity
{
	public final IntValued getSubtitle()
	{
		return HowToType.HOW_TO_TYPE_AUTO_EXCHANGE_DELETE;
	}

	public final IntValued getHowToType()
	{
		return HowToType.HOW_TO_TYPE_AUTO_EXCHANGE_DELETE;
	}

	public final void onSave()
	{
		PageAnalytics analyticstracker = PageAnalytics.MediaBrowserCompat$CustomActionResultReceiver;
		// Tracking happens before super.onSave, so the page is recorded even if the base save then
		// throws.
		PageAnalytics.getInstance().trackPage((Activity) this, getString(R.string.page_name_auto_exchange_cancel_ok));
		super.onSave();
	}

	public final String getRequestBody()
	{
		return null;
	}

	public final String getRequestUrl()
	{
		return "cs//invst/autoexchangedelete/ok";
	}
}
