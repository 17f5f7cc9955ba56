/*
 * Handles a tap on the update button. It builds update page parameters from the activity's
 * selected card with the update operation type, then navigates to the edit entry route with the
 * card detail as page output and a request code looked up for that route.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;

import com.solrotro.android.common.pageinitializationparameters.CardExtreUpdatePageInitializationParameters;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import core.NavigationTarget;

final class EditButtonClickListener implements View.OnClickListener {
    final CardEExtreInfoActivity activity;

    EditButtonClickListener(CardEExtreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        CardExtreUpdatePageInitializationParameters parameters = new CardExtreUpdatePageInitializationParameters(this.activity.selectedCard, "OPERATION_TYPE_EEXTRE_UPDATE");
        // The same route string serves as the target and as the key for the request code lookup.
        new AccountDetailNavigator(new WeakReference<>(this.activity)).navigateToPage("cs//crds/eekstre/edit/entry", this.activity.cardDetail, parameters,
                NavigationTarget.findRequestCode("cs//crds/eekstre/edit/entry"));
    }

}
