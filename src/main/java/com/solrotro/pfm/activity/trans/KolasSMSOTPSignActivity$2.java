/*
 * Click listener for the send button, which is shown when the SMS has not yet been sent. It builds
 * a first-send request (resend false) carrying the phone chosen in the activity's selector. It
 * then launches the SigningVerificationSmsSend service against a weak reference to the activity,
 * and the success callback switches the screen to code entry.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.input.additionalconfirm.SigningVerificationSMSSendMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.lang.ref.WeakReference;

import app.core.SigningVerificationSmsSend;

final class KolasSMSOTPSignActivity$2 implements View.OnClickListener {
    final KolasSMSOTPSignActivity activity;

    KolasSMSOTPSignActivity$2(KolasSMSOTPSignActivity kolasSMSOTPSignActivity) {
        this.activity = kolasSMSOTPSignActivity;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        SigningVerificationSMSSendMobileInput signingVerificationSMSSendMobileInput = new SigningVerificationSMSSendMobileInput();
        signingVerificationSMSSendMobileInput.resend = false;
        // Needs phoneSelector, which createContentView sets only when the output lists phones; the
        // data object is the item chosen in setUpPhoneSelector or the picker.
        signingVerificationSMSSendMobileInput.mobilePhone = ((ComboOutputData) this.activity.phoneSelector.getDataObject()).displayValue;
        new ServiceLauncher(new WeakReference<>(this.activity)).launch(signingVerificationSMSSendMobileInput, new SigningVerificationSmsSend(), new KolasSMSOTPSignActivity$2$2(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
