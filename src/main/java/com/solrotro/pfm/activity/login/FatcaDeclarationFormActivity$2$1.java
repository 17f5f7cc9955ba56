/*
 * Handles success of the submit call by starting the second, completing service call with an empty
 * input and the completion binding. It wires the next success and error handlers with itself, so
 * they can walk back through it to the activity.
 */
package com.solrotro.pfm.activity.login;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

import java.lang.ref.WeakReference;

import app.core.FatcaDeclarationCompleteBinding;

final class FatcaDeclarationFormActivity$2$1 implements ServiceLauncher.SuccessCallback {
    final FatcaDeclarationFormActivity$2 clickListener;

    FatcaDeclarationFormActivity$2$1(FatcaDeclarationFormActivity$2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onSuccess(BaseOutputBean output) {
        FatcaDeclarationFormActivity formActivity = this.clickListener.activity;
        // The submit call's output is ignored; only its success is needed to start the completion
        // call.
        new ServiceLauncher(new WeakReference<>(formActivity)).launch(new BaseGsonInput(), new FatcaDeclarationCompleteBinding(), new FatcaDeclarationFormActivity$2$1$1(this), new FatcaDeclarationFormActivity$2$1$2(this), ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
