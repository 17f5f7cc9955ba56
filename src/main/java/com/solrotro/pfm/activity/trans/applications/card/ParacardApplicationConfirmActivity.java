/*
 * Confirm step of the paracard application: it supplies the base confirm screen with its subtitle
 * type, confirm path and a null request body, and it reports open and close analytics events
 * against the paracard page names.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import app.core.AnalyticsTracker;

/**
 * Confirmation screen for the paracard application. It posts to the confirm path returned by
 * getRequestUrl.
 */
public class ParacardApplicationConfirmActivity extends AbstractTransactionConfirmActivity
{
    public final IntValued getSubtitle() {
        return HowToType.HOW_TO_TYPE_CARD_APPLICATIONS_MONEY_CARD;
    }

    public final String getRequestUrl() {
        return "cs//appl/cardfamilylist/paracardapp/confirm/ok";
    }

    public final String getRequestBody() {
        // Returns null, so the base confirm activity gets no extra body from this screen.
        return null;
    }

    public void onDestroy() {
        // The analytics call runs after base teardown and is wrapped so that any failure in it is
        // swallowed and cannot break destruction.
        super.onDestroy();
        try {
            if (!this.getRequestUrl().equals("cs//appl/cardfamilylist/paracardapp/confirm/ok")) {
                AnalyticsTracker.trackEvent(this, "KK_CLOSE_EVENT", this.getPageNameWithCaller(), this.getResources().getString(R.string.page_name_paracard_application_entry), this.getResources().getString(R.string.page_name_paracard_omniture));
            }
        }
        catch (Exception ex) {
        }
    }

    public final void onLayoutReady(final Bundle bundle) {
        // After the base layout is ready, sends the open event with the caller page name, the
        // entry and omniture page names, and the result of comparing the request path.
        super.onLayoutReady(bundle);
        final boolean equals = this.getRequestUrl().equals("cs//appl/cardfamilylist/paracardapp/confirm/ok");
        try {
            AnalyticsTracker.trackEvent(this, "KK_OPEN_EVENT", this.getPageNameWithCaller(), this.getResources().getString(R.string.page_name_paracard_application_entry), this.getResources().getString(R.string.page_name_paracard_omniture), equals);
        }
        catch (Exception ex) {}
    }
}
