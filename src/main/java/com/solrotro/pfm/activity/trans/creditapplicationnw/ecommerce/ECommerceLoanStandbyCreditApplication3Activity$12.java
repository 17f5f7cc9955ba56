/*
 * Button handler for the no-address warning that showNoAddressDialog builds; whatever the button,
 * it only dismisses that dialog.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import com.solrotro.android.dialog.GTDialog;

final class ECommerceLoanStandbyCreditApplication3Activity$12 implements GTDialog.ButtonListener {
    final ECommerceLoanStandbyCreditApplication3Activity activity;
    final GTDialog gtDialog;

    ECommerceLoanStandbyCreditApplication3Activity$12(ECommerceLoanStandbyCreditApplication3Activity activity, GTDialog gTDialog) {
        this.activity = activity;
        this.gtDialog = gTDialog;
    }

    @Override
    public final void onButtonClick(int result) {
        // The result code is not checked.
        this.gtDialog.dismiss();
    }
}
