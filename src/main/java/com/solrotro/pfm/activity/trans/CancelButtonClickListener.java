/*
 * Handles a tap on the cancel button of the card info page by launching the cancel-confirm service
 * through a navigator that holds the activity only weakly, with CancelConfirmCallback receiving
 * the result. Before launching, it overwrites the activity's title field, so getCustomTitle
 * returns the combined title from then on.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.input.mycards.EextreCancelConfirmMobileInput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.EextreCancelConfirmBinding;

final class CancelButtonClickListener implements View.OnClickListener {
    final CardEExtreInfoActivity activity;

    CancelButtonClickListener(CardEExtreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // The request input is sent as created; nothing from the selected card is set on it here.
        EextreCancelConfirmMobileInput input = new EextreCancelConfirmMobileInput();
        ServiceLauncher launcher = new AccountDetailNavigator(new WeakReference<>(this.activity));
        // title shown on the confirmation page
        this.activity.title = this.activity.getResources().getString(R.string.myCardsExtreInfoTitle) + " : " +
                this.activity.getResources().getString(R.string.myCardsExtreCancelTitle);
        // On success the result goes to CancelConfirmCallback for the same activity, null fills
        // the fourth argument, and errors use the transaction-confirm behaviour.
        launcher.launch(input, new EextreCancelConfirmBinding(), new CancelConfirmCallback(this.activity), null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }
}
