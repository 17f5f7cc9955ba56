/*
 * Confirm step of the virtual card application. It fills in AbstractTransactionConfirmActivity
 * with the OK route, the how-to subtitle and an initial status, and it is marked active in
 * ActivityTracker from onCreate until onDestroy.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import app.core.AnalyticsTracker;
import app.core.ActivityTracker;

/**
 * Confirm step of the virtual card application. getRequestUrl gives the route of its OK
 * step.
 */
public class CardApplicationsVirtualFormConfirmActivity extends AbstractTransactionConfirmActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTracker.INSTANCE.setActive(this, true);
	}

	@Override
	public final String getRequestBody() {
		return null;
	}

	@Override
	public final String getRequestUrl() {
		return "cs//appl/cardfamilylist/virtualcard/confirm/ok";
	}

	@Override
	public final IntValued getSubtitle() {
		return HowToType.HOW_TO_TYPE_CARD_APPLICATIONS_VIRTUAL_CARD;
	}

	@Override
    public final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        try {
            // The last argument is true when getRequestUrl returns the OK route, which it does as
            // written here.
            AnalyticsTracker.trackEvent(this, "KK_OPEN_EVENT", getPageNameWithCaller(), null, null, getRequestUrl().equals("cs//appl/cardfamilylist/virtualcard/confirm/ok") ? true : false);
        } catch (Exception e) {
        }
    }

	@Override
	public void onDestroy() {
		// Marked inactive before super.onDestroy, mirroring the setActive(true) call in onCreate.
		ActivityTracker.INSTANCE.setActive(this, false);
		super.onDestroy();
        try {
            // The close event is sent only when the request route differs from the OK route.
            if (!getRequestUrl().equals("cs//appl/cardfamilylist/virtualcard/confirm/ok"))
                AnalyticsTracker.trackEvent(this, "KK_CLOSE_EVENT", getPageNameWithCaller(), null, null);
        } catch (Exception exception) {
        }
	}

	@Override
	public final String getInitialStatus() {
		return "garanti.exchangebuyok";
	}
}
