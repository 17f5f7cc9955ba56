package com.solrotro.pfm.activity.documents;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.input.creditsnw.CreditAccountDetailNwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyGovRedirectMobileOutput;
import com.solrotro.pfm.output.documents.DocumentsListGroupListItem;

import java.lang.ref.WeakReference;

import app.CreditAccountDetailRequest;
import app.PageNavigator;

/**
 * Next step for a pending KRD item with subtype B. Both paths call the credit account detail
 * service with the item's application id and end on the same govredirect page.
 */
final class CreditAccountReceiver implements ServiceLauncher.ItemReceiver {
    final DocumentsListActivity activity;
    final DocumentsListGroupListItem item;

    CreditAccountReceiver(DocumentsListActivity documentsListActivity, DocumentsListGroupListItem documentsListGroupListItem) {
        this.activity = documentsListActivity;
        this.item = documentsListGroupListItem;
    }

    @Override
    public final void onItemReceived(BaseOutputBean baseOutputBean) {
        StandbyCreditApply1NwMobileOutput standbyCreditApply1NwMobileOutput = (StandbyCreditApply1NwMobileOutput) baseOutputBean;
        // With incomeStatementCredit set, the page gets no init parameters. Otherwise
        // CreditGovRedirectReceiver passes branch gov operation parameters.
        if (standbyCreditApply1NwMobileOutput.incomeStatementCredit) {
            CreditAccountDetailNwMobileInput creditAccountDetailNwMobileInput = new CreditAccountDetailNwMobileInput();
            creditAccountDetailNwMobileInput.applId = this.item.applicationId;
            new PageNavigator(new WeakReference(this.activity)).launchService(creditAccountDetailNwMobileInput, new CreditAccountDetailRequest(), new ServiceLauncher.ItemReceiver() {
                @Override
                public final void onItemReceived(BaseOutputBean baseOutputBean) {
                    new PageNavigator(new WeakReference(CreditAccountReceiver.this.activity)).openPage("cs//appl/standbycreditapplicationnw/govredirect", (StandbyCreditApplyGovRedirectMobileOutput) baseOutputBean, null);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            return;
        }
        CreditAccountDetailNwMobileInput creditAccountDetailNwMobileInput2 = new CreditAccountDetailNwMobileInput();
        creditAccountDetailNwMobileInput2.applId = this.item.applicationId;
        new PageNavigator(new WeakReference(this.activity)).launchService(creditAccountDetailNwMobileInput2, new CreditAccountDetailRequest(), new CreditGovRedirectReceiver(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
