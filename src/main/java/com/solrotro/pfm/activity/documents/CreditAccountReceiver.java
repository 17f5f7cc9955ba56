/*
 * Reacts to the tracking-documents reply for a pending credit document of sub-type B by launching
 * the credit account detail service for the same application. The reply's incomeStatementCredit
 * flag picks the follow-up. When it is set, an inline callback opens the government-redirect page
 * without init parameters; otherwise CreditGovRedirectReceiver opens it with branch-operation
 * parameters. Both paths read the activity and the item held here.
 */
package com.solrotro.pfm.activity.documents;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.input.creditsnw.CreditAccountDetailNwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyGovRedirectMobileOutput;
import com.solrotro.pfm.output.documents.DocumentsListGroupListItem;

import java.lang.ref.WeakReference;

import app.core.StandbyCreditApplyGovRedirectBinding;
import app.core.AccountDetailNavigator;
import core.NavigationTarget;

final class CreditAccountReceiver implements ServiceLauncher.SuccessCallback {
    final DocumentsListActivity activity;
    /**
     * The clicked list row; only its applicationId is read.
     */
    final DocumentsListGroupListItem item;

    CreditAccountReceiver(DocumentsListActivity documentsListActivity, DocumentsListGroupListItem documentsListGroupListItem) {
        this.activity = documentsListActivity;
        this.item = documentsListGroupListItem;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput = (StandbyCreditApply1NwMobileOutput) baseOutputBean;
        if (standbyCreditApply1NwMobileOutput.incomeStatementCredit) {
            CreditAccountDetailNwMobileInput creditAccountDetailNwMobileInput = new CreditAccountDetailNwMobileInput();
            // Both branches send the same input; only the success handling differs.
            creditAccountDetailNwMobileInput.applId = this.item.applicationId;
            new AccountDetailNavigator(new WeakReference(this.activity)).launch(creditAccountDetailNwMobileInput, new StandbyCreditApplyGovRedirectBinding(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean baseOutputBean) {
                    // Passes no init parameters, so neither the limit-increase nor the branch flag
                    // is set on this path; the request code comes from the same page path as the
                    // navigation target.
                    new AccountDetailNavigator(new WeakReference(CreditAccountReceiver.this.activity)).navigateToPage("cs//appl/standbycreditapplicationnw/govredirect", (StandbyCreditApplyGovRedirectMobileOutput) baseOutputBean, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationnw/govredirect"));
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            // Stops here so the second launch below never runs for this reply.
            return;
        }
        CreditAccountDetailNwMobileInput creditAccountDetailNwMobileInput2 = new CreditAccountDetailNwMobileInput();
        creditAccountDetailNwMobileInput2.applId = this.item.applicationId;
        new AccountDetailNavigator(new WeakReference(this.activity)).launch(creditAccountDetailNwMobileInput2, new StandbyCreditApplyGovRedirectBinding(), new CreditGovRedirectReceiver(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
