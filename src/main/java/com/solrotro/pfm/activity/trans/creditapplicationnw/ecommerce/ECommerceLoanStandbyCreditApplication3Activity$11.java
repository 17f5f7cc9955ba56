/*
 * Starts an update of the selected work address whichever button was pressed. It copies
 * selectedWorkAddress.itemValue into both the service input and the page output, where it is the
 * value before the update, and passes them to the navigator under the cs//instant/address/update
 * route.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import com.solrotro.android.common.pageinitializationparameters.InstantAddressUpdatePageOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.pfm.input.instantoperation.InstantAddressUpdateEntryMobileInput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

public final class ECommerceLoanStandbyCreditApplication3Activity$11 implements GTDialog.ButtonListener {
    final ECommerceLoanStandbyCreditApplication3Activity activity;

    public ECommerceLoanStandbyCreditApplication3Activity$11(ECommerceLoanStandbyCreditApplication3Activity eCommerceLoanStandbyCreditApplication3Activity) {
        this.activity = eCommerceLoanStandbyCreditApplication3Activity;
    }

    @Override
    public final void onButtonClick(int result) {
        InstantAddressUpdateEntryMobileInput input = new InstantAddressUpdateEntryMobileInput();
        // selectedWorkAddress must be set before this runs, because its itemValue is read without
        // a null check.
        input.address = this.activity.selectedWorkAddress.itemValue;
        InstantAddressUpdatePageOutput ppo = new InstantAddressUpdatePageOutput();
        ppo.addressBeforeUpdateItemValue = this.activity.selectedWorkAddress.itemValue;
        new AccountDetailNavigator(new WeakReference<>(this.activity)).launchServiceAndFinish("cs//instant/address/update", input, ppo);
    }
}
