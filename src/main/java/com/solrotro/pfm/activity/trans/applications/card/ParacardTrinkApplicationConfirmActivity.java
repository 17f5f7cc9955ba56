/*
 * Approve step of the paracard trink application: it supplies the base confirm screen with its
 * subtitle type, approve path and a null body. It also marks itself active in ActivityTracker for
 * its lifetime, setting the flag in onCreate and clearing it in onDestroy, and it sends open and
 * close analytics events using the trink entry page name.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import app.core.AnalyticsTracker;
import app.core.ActivityTracker;

public class ParacardTrinkApplicationConfirmActivity extends AbstractTransactionConfirmActivity
{
    public final IntValued getSubtitle() {
        // The trink subtitle type selects the how-to content the base screen shows.
        return HowToType.HOW_TO_TYPE_CARD_APPLICATIONS_MONEY_CARD_TRINK;
    }

    public final String getRequestUrl() {
        return "cs//appl/cardfamilylist/paracardtrinkapp/approve/ok";
    }

    public final String getRequestBody() {
        // No request body is supplied for the approve call.
        return null;
    }

    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final ActivityTracker companion = ActivityTracker.INSTANCE;
        // Marks this activity active once base creation has finished; onDestroy clears the same
        // flag.
        companion.setActive(this, true);
    }

    public void onDestroy() {
        final ActivityTracker companion = ActivityTracker.INSTANCE;
        // The active flag is cleared before base teardown; the analytics step then runs inside a
        // guard that swallows any exception.
        companion.setActive(this, false);
        super.onDestroy();
        try {
            if (!this.getRequestUrl().equals("cs//appl/cardfamilylist/paracardtrinkapp/approve/ok")) {
                AnalyticsTracker.trackEvent(this, "KK_CLOSE_EVENT", this.getPageNameWithCaller(), this.getResources().getString(R.string.page_name_paracard_trink_application_entry), this.getResources().getString(R.string.page_name_paracard_omniture));
            }
        }
        catch (Exception ex) {
        }
    }

    public final void onLayoutReady(final Bundle bundle) {
        // After the base layout is ready, sends the open event with the caller page, the trink
        // entry and omniture page names, and the path comparison flag; any failure is ignored.
        super.onLayoutReady(bundle);
        final boolean equals = this.getRequestUrl().equals("cs//appl/cardfamilylist/paracardtrinkapp/approve/ok");
        try {
            AnalyticsTracker.trackEvent(this, "KK_OPEN_EVENT", this.getPageNameWithCaller(), this.getResources().getString(R.string.page_name_paracard_trink_application_entry), this.getResources().getString(R.string.page_name_paracard_omniture), equals);
        }
        catch (Exception ex) {}
    }
}
