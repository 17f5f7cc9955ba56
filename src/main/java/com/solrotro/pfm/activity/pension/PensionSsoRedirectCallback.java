/*
 * Handles the SSO redirect service's reply for both redirect popups by opening the returned
 * redirectUrl in an ACTION_VIEW intent, started from the pension contract detail activity.
 */
package com.solrotro.pfm.activity.pension;

import android.content.Intent;
import android.net.Uri;

import com.solrotro.pfm.output.accountsandproducts.pension.PensionSSOMobileOutput;

import o.ServiceResponseCallback;

final class PensionSsoRedirectCallback extends ServiceResponseCallback {
    final PensionContractDetailActivity activity;

    PensionSsoRedirectCallback(PensionContractDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object object) {
        PensionSSOMobileOutput pensionSSOMobileOutput = (PensionSSOMobileOutput)object;
        // The cast sits outside the try, so a reply of another type throws. Inside the try, a
        // failure while parsing the URL or starting the activity is caught, and the reply is
        // dropped without any message.
        try {
            String redirectUrl = pensionSSOMobileOutput.redirectUrl;
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(redirectUrl));
            this.activity.startActivity(intent);
            return;
        }
        catch (Exception e) {
            return;
        }
    }
}
