/*
 * Handles clicks on the form's submit button and starts a chain of two service calls: submit, then
 * completion, then the success page. Each handler in the chain keeps a reference to the one that
 * created it, which is how the later handlers reach the activity.
 */
package com.solrotro.pfm.activity.login;

import android.view.View;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.navigation.ServiceLauncher;

import java.lang.ref.WeakReference;

import app.core.FatcaDeclarationSubmitBinding;

final class FatcaDeclarationFormActivity$2 implements View.OnClickListener {
    final FatcaDeclarationFormActivity activity;

    FatcaDeclarationFormActivity$2(FatcaDeclarationFormActivity fatcaDeclarationFormActivity) {
        this.activity = fatcaDeclarationFormActivity;
    }

    @Override
    public final void onClick(View v) {
        // Nothing is sent unless validateForm returns true. The submit call carries an
        // empty input.
        if (this.activity.validateForm()) {
            FatcaDeclarationFormActivity formActivity = this.activity;
            // The launcher gets the activity wrapped in a WeakReference. This listener passes
            // itself to both handlers so they can reach the activity later.
            new ServiceLauncher(new WeakReference<>(formActivity)).launch(new BaseGsonInput(), new FatcaDeclarationSubmitBinding(), new FatcaDeclarationFormActivity$2$1(this), new FatcaDeclarationFormActivity$2$2(this), ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }
}
