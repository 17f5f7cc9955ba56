/*
 * Click listener that shows the documents still required for an application. After the click is
 * recorded and allowed, it requests the document list for the application id taken from the
 * captured apply output. It then wraps the returned documents in a list model and opens the
 * document-list page with a view factory as its custom argument. Every network step runs through a
 * fresh AccountDetailNavigator that holds the activity weakly.
 */
package com.solrotro.pfm.utils;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.creditapplicationnw.ApplicationTrackingDocumentsRequiredPopupNwInput;
import com.solrotro.pfm.output.creditapplicationnw.ApplicationTrackingDocumentsRequiredPopupModelNwOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply4NwMobileOutput;

import java.lang.ref.WeakReference;

import app.core.ApplicationTrackingDocumentsRequiredPopupMapping;
import app.core.StandbyCreditDocumentListViewFactory;
import app.core.AccountDetailNavigator;

final class CreditApplicationNwHelper$13 implements View.OnClickListener
{
    /**
     * This activity decides whether clicks are allowed and backs each navigator through a weak
     * reference.
     */
    final BaseActivity val$activity;
    /**
     * The applicationId of this output keys the documents request.
     */
    final StandbyCreditApply4NwMobileOutput val$output;
    
    CreditApplicationNwHelper$13(final BaseActivity val$activity, final StandbyCreditApply4NwMobileOutput val$output) {
        this.val$activity = val$activity;
        this.val$output = val$output;
    }
    
    @Override
    public final void onClick(View view) {
        // This runs before the isClickAllowed() check, so every click is counted, even one that does
        // nothing else.
        AppConnectInternal.collectButtonClickEvent(view);
        // When isClickAllowed() is false, the click has no further effect.
        if (this.val$activity.isClickAllowed()) {
            final ApplicationTrackingDocumentsRequiredPopupNwInput popupInput = new ApplicationTrackingDocumentsRequiredPopupNwInput();
            // The id comes from the output captured when the listener was built, so every click
            // asks about that same application.
            popupInput.applId = this.val$output.applicationId;
            // The error callback argument is null, and ErrorHandlingBehaviourDefault is chosen as
            // the error handling mode.
            new AccountDetailNavigator(new WeakReference<BaseActivity>(this.val$activity)).launch(popupInput, new ApplicationTrackingDocumentsRequiredPopupMapping(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(final BaseOutputBean baseOutputBean) {
                    final ApplicationTrackingDocumentsRequiredPopupModelNwOutput popupOutput = (ApplicationTrackingDocumentsRequiredPopupModelNwOutput)baseOutputBean;
                    // The model carries only the returned documentList. The boolean is false and
                    // the other two slots are null.
                    final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, null, popupOutput.documentList, null);
                    final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new StandbyCreditDocumentListViewFactory(), listContainerModel);
                    // The list opens under the documentlist route, with a StandbyCreditDocumentListViewFactory as its
                    // custom argument.
                    new AccountDetailNavigator(new WeakReference<BaseActivity>(CreditApplicationNwHelper$13.this.val$activity)).launchTransactionEntry("cs//appl/standbycreditapplicationtracking/documentlist", listArgs);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }
}
