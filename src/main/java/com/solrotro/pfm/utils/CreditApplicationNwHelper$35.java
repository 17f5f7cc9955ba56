/*
 * Opens the required-documents list once the popup-model request succeeds. The response's
 * documentList goes into a ListContainerModel, which together with a
 * StandbyCreditDocumentListViewFactory forms the RecyclerViewListCustomArgs passed to
 * launchTransactionEntry for the document list route.
 */
package com.solrotro.pfm.utils;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.creditapplicationnw.ApplicationTrackingDocumentsRequiredPopupModelNwOutput;

import java.lang.ref.WeakReference;

import app.core.StandbyCreditDocumentListViewFactory;
import app.core.AccountDetailNavigator;

final class CreditApplicationNwHelper$35 implements ServiceLauncher.SuccessCallback {
    final BaseActivity activity;

    CreditApplicationNwHelper$35(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public final void onSuccess(BaseOutputBean baseOutputBean) {
        ApplicationTrackingDocumentsRequiredPopupModelNwOutput applicationTrackingDocumentsRequiredPopupModelNwOutput = (ApplicationTrackingDocumentsRequiredPopupModelNwOutput) baseOutputBean;
        // The navigator holds the activity only through a WeakReference, and the response itself
        // is not passed on; only its documentList reaches the list page.
        new AccountDetailNavigator(new WeakReference(this.activity)).launchTransactionEntry("cs//appl/standbycreditapplicationtrackingnw/documentlist", new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new StandbyCreditDocumentListViewFactory(), new BaseRecyclerViewAdapter.ListContainerModel(false, null, applicationTrackingDocumentsRequiredPopupModelNwOutput.documentList, null)));
    }
}
