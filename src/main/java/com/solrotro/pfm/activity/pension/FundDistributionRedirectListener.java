/*
 * Handles the buttons of the fund-distribution redirect popup. The code -1 dismisses the popup and
 * asks the pension SSO redirect service for a link with function code "fdd", and
 * PensionSsoRedirectCallback then opens the returned URL; any other code only dismisses it.
 */
package com.solrotro.pfm.activity.pension;

import com.solrotro.android.dialog.GTDialog;
import com.solrotro.pfm.input.accountsandproducts.pension.PensionSSOMobileInput;
import com.solrotro.pfm.services.accountsandproducts.pension.PensionSsoRedirectService;

import java.lang.reflect.Proxy;

import o.ServiceInvocationHandler;

final class FundDistributionRedirectListener implements GTDialog.ButtonListener {
    final PensionContractDetailActivity activity;
    final GTDialog dialog;

    FundDistributionRedirectListener(PensionContractDetailActivity activity, GTDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onButtonClick(int n) {
        // Both branches dismiss the popup first, and only -1 goes on to build and send a request.
        if (n == -1) {
            this.dialog.dismiss();
            PensionSSOMobileInput pensionSSOMobileInput = new PensionSSOMobileInput();
            pensionSSOMobileInput.setFunctionCode("fdd");
            // The source comes from the activity's shared defaultSource constant. The service is a
            // dynamic proxy whose calls are routed to a ServiceInvocationHandler bound to the
            // activity, and the reply goes to a callback holding the same activity.
            pensionSSOMobileInput.setSource(PensionContractDetailActivity.defaultSource);
            ((PensionSsoRedirectService) Proxy.newProxyInstance(PensionSsoRedirectService.class.getClassLoader(),
                    new Class[]{PensionSsoRedirectService.class}, new ServiceInvocationHandler(this.activity)))
                    .callPensionSSORedirect(pensionSSOMobileInput)
                    .send(new PensionSsoRedirectCallback(this.activity));
            return;
        }
        this.dialog.dismiss();
    }
}
