/*
 * Given the missing-documents result, first asks the service to delete all stored documents. Only
 * after that delete succeeds does it clear two saved preferences and open the document-list route
 * with the missing-documents result. The result is held in a final local so the nested callback
 * can pass it on.
 */
package com.solrotro.pfm.utils;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.creditapplicationnw.CreditApplicationFirmPartnerDeleteDocumentsInput;
import com.solrotro.pfm.output.creditapplicationnw.CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput;

import java.lang.ref.WeakReference;

import app.core.PreferenceStore2;
import app.core.CreditApplicationFirmPartnerDeleteDocumentsBinding;
import app.core.AccountDetailNavigator;

final class CreditApplicationNwHelper$25 implements ServiceLauncher.SuccessCallback
{
    final BaseActivity val$activity;
    
    CreditApplicationNwHelper$25(final BaseActivity val$activity) {
        this.val$activity = val$activity;
    }
    
    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        final CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput missingDocuments = (CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput)baseOutputBean;
        final CreditApplicationFirmPartnerDeleteDocumentsInput creditApplicationFirmPartnerDeleteDocumentsInput = new CreditApplicationFirmPartnerDeleteDocumentsInput();
        // setDeleteAll(true) asks for every document to be deleted, so no document ids are set on
        // this input.
        creditApplicationFirmPartnerDeleteDocumentsInput.setDeleteAll(true);
        new AccountDetailNavigator(new WeakReference<BaseActivity>(this.val$activity)).launch(creditApplicationFirmPartnerDeleteDocumentsInput, new CreditApplicationFirmPartnerDeleteDocumentsBinding(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(final BaseOutputBean deleteOutput) {
                // This runs only inside the success callback, so a failed delete leaves both
                // stored values in place and opens no page.
                PreferenceStore2.putString3(CreditApplicationNwHelper$25.this.val$activity, "missingDocumentsResultContainerOutputCheck", null);
                PreferenceStore2.putString3(CreditApplicationNwHelper$25.this.val$activity, "missingDocumentsResultContainerOutput", null);
                // The page receives the missing-documents result from the first response, not the
                // delete response. The last argument is false.
                new AccountDetailNavigator(new WeakReference<BaseActivity>(CreditApplicationNwHelper$25.this.val$activity)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/documentlist", missingDocuments, false);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
