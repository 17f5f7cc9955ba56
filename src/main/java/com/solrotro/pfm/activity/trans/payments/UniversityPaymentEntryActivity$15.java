/*
 * Button handler that logs the click and reuses the activity's onOptionsItemSelected with the
 * ADD_ACCOUNT menu item, so it acts like that header item, which the step 2 receiver registers.
 */
package com.solrotro.pfm.activity.trans.payments;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;

final class UniversityPaymentEntryActivity$15 implements View.OnClickListener {
    final UniversityPaymentEntryActivity activity;

    UniversityPaymentEntryActivity$15(UniversityPaymentEntryActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        this.activity.onOptionsItemSelected(this.activity.findMenuItemByKey("ADD_ACCOUNT"));
    }
}
