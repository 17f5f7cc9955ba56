/*
 * Button handler for the define-address prompt that showDefineAddressDialog builds. Result -1
 * launches AddressEntryBinding through AccountDetailNavigator; when that succeeds, the entered
 * address is forwarded to the cs//instant/address/new route, marked as either a home or a work
 * address operation. Any other result dismisses the prompt. The home-or-work choice comes from
 * pendingHomeAddress, which the empty address field's click handler sets before the prompt is
 * shown.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.InstantNewAddressPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.profile.AddressEntryOutput;

import java.lang.ref.WeakReference;

import app.core.AddressEntryBinding;
import app.core.AccountDetailNavigator;

final class ECommerceLoanStandbyCreditApplication3Activity$14 implements GTDialog.ButtonListener {
    final ECommerceLoanStandbyCreditApplication3Activity activity;
    final GTDialog gtDialog;

    ECommerceLoanStandbyCreditApplication3Activity$14(ECommerceLoanStandbyCreditApplication3Activity eCommerceLoanStandbyCreditApplication3Activity, GTDialog gTDialog) {
        this.activity = eCommerceLoanStandbyCreditApplication3Activity;
        this.gtDialog = gTDialog;
    }

    @Override
    public final void onButtonClick(int result) {
        if (result == -1) {
            AccountDetailNavigator sc = new AccountDetailNavigator(new WeakReference<>(this.activity));
            sc.launch(null, new AddressEntryBinding(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean data) {
                    // The cast assumes the entry flow returns an AddressEntryOutput; any other
                    // bean throws ClassCastException.
                    AddressEntryOutput entryOutput = (AddressEntryOutput) data;
                    InstantNewAddressPageInitializationParameters ppi = new InstantNewAddressPageInitializationParameters();
                    ppi.entryOutput = entryOutput;
                    // pendingHomeAddress is read when the entry succeeds, not when the button is
                    // pressed, and exactly one of the two operation flags is set from it.
                    if (ECommerceLoanStandbyCreditApplication3Activity$14.this.activity.pendingHomeAddress) {
                        ppi.isHomeAddressOperation = true;
                    } else {
                        ppi.isWorkAddressOperation = true;
                    }
                    new AccountDetailNavigator(new WeakReference<>(ECommerceLoanStandbyCreditApplication3Activity$14.this.activity)).launchServiceOrNavigate("cs//instant/address/new", ppi, false);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            // On this path the prompt is left open; only other results reach dismiss.
            return;
        }
        this.gtDialog.dismiss();
    }
}
