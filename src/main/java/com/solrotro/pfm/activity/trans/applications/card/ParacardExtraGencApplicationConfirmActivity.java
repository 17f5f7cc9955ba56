/*
 * Confirm step of the extra genc paracard application: it gives the base confirm screen its
 * subtitle type, confirm path and a null body, and it sends open and close analytics events tagged
 * with the extra genc entry page name.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import app.core.AnalyticsTracker;

public class ParacardExtraGencApplicationConfirmActivity extends AbstractTransactionConfirmActivity
{
    public final IntValued getSubtitle() {
        return HowToType.HOW_TO_TYPE_CARD_APPLICATIONS_BONUS_GENC_EXTRA;
    }

    public final String getRequestUrl() {
        return "cs//appl/cardfamilylist/extragencapp/confirm/ok";
    }

    public final String getRequestBody() {
        // Null body: this screen adds nothing to the confirm request.
        return null;
    }

    public void onDestroy() {
        // Base teardown runs first; the analytics step after it is guarded so any exception from
        // it is ignored.
        super.onDestroy();
        try {
            if (!this.getRequestUrl().equals("cs//appl/cardfamilylist/extragencapp/confirm/ok")) {
                AnalyticsTracker.trackEvent(this, "KK_CLOSE_EVENT", this.getPageNameWithCaller(), this.getResources().getString(R.string.page_name_paracard_extragenc_application_entry), this.getResources().getString(R.string.page_name_paracard_omniture));
            }
        }
        catch (Exception ex) {
        }
    }

    public final void onLayoutReady(final Bundle bundle) {
        // Once the base layout is ready, logs the open event with the caller page, the extra genc
        // entry and omniture page names, and the path comparison flag.
        super.onLayoutReady(bundle);
        final boolean equals = this.getRequestUrl().equals("cs//appl/cardfamilylist/extragencapp/confirm/ok");
        try {
            AnalyticsTracker.trackEvent(this, "KK_OPEN_EVENT", this.getPageNameWithCaller(), this.getResources().getString(R.string.page_name_paracard_extragenc_application_entry), this.getResources().getString(R.string.page_name_paracard_omniture), equals);
        }
        catch (Exception ex) {}
    }
}
