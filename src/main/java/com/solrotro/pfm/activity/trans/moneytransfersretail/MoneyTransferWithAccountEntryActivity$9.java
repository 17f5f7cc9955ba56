/*
 * Handles a click for MoneyTransferWithAccountEntryActivity: it reports the tapped view to
 * AppConnectInternal, calls the activity's getToken, then calls show on the object that the
 * activity's static MediaBrowserCompat$CustomActionResultReceiver returns.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valranix.appconnect.sdk.AppConnectInternal;

final class MoneyTransferWithAccountEntryActivity$9 implements View.OnClickListener {

    final MoneyTransferWithAccountEntryActivity activity;

    MoneyTransferWithAccountEntryActivity$9(MoneyTransferWithAccountEntryActivity transferActivity) {
        activity = transferActivity;
    }

    @Override
    public final void onClick(View v) {
        AppConnectInternal.collectButtonClickEvent(v);
        activity.getToken();
        // The show call gets the activity's describeContents() result and the tag
        // "cashAdvanceDatePickerPopup".
        MoneyTransferWithAccountEntryActivity.MediaBrowserCompat$CustomActionResultReceiver(activity)
                .show(((FragmentActivity) (activity)).describeContents(), "cashAdvanceDatePickerPopup");
    }
}
