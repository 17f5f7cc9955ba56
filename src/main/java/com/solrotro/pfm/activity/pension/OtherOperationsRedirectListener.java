/*
 * Handles the buttons of the other-pension-operations redirect popup. The code -1 dismisses it and
 * sends an SSO redirect request whose URL PensionSsoRedirectCallback opens; any other code only
 * dismisses.
 */
package com.solrotro.pfm.activity.pension;

import com.solrotro.android.dialog.GTDialog;
import com.solrotro.pfm.input.accountsandproducts.pension.PensionSSOMobileInput;
import com.solrotro.pfm.services.accountsandproducts.pension.PensionSsoRedirectService;

import java.lang.reflect.Proxy;

import o.ServiceInvocationHandler;

final class OtherOperationsRedirectListener implements GTDialog.ButtonListener {
    final PensionContractDetailActivity activity;
    final GTDialog dialog;

    OtherOperationsRedirectListener(PensionContractDetailActivity activity, GTDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onButtonClick(int n) {
        if (n == -1) {
            this.dialog.dismiss();
            PensionSSOMobileInput pensionSSOMobileInput = new PensionSSOMobileInput();
            // This is the reverse of the fund-distribution listener: the function code is read
            // from the activity through getSessionToken, and the source is the fixed "a", while
            // that listener fixes the function code and reads the source from the activity.
            pensionSSOMobileInput.setFunctionCode(PensionContractDetailActivity.getSessionToken());
            pensionSSOMobileInput.setSource("a");
            ((PensionSsoRedirectService) Proxy.newProxyInstance(PensionSsoRedirectService.class.getClassLoader(),
                    new Class[]{PensionSsoRedirectService.class}, new ServiceInvocationHandler(this.activity)))
                    .callPensionSSORedirect(pensionSSOMobileInput)
                    .send(new PensionSsoRedirectCallback(this.activity));
            return;
        }
        this.dialog.dismiss();
    }
}
