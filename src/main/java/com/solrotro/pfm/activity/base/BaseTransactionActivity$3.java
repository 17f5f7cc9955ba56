/*
 * Branch picker listener for the self-note payment page. It sends a first-request branch list call
 * through AccountDetailNavigator.launch, and only on success opens the transaction branch
 * selection page with the returned result. The page gets the picker's current value as the branch
 * code when that value is non-empty. On failure it shows an error dialog with the close-page
 * option.
 */
package com.solrotro.pfm.activity.base;

import android.content.Context;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.TransactionnotePaymentBranchCodeSelectPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.PickerView;
import com.solrotro.pfm.activity.mychecksandnotes.SelfNotePaymentActivity;
import com.solrotro.pfm.input.moneytransfers.BranchListMobileInput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.BranchSelectExtras;
import core.NavigationTarget;

public final class BaseTransactionActivity$3 implements PickerView.OnButtonClickedListener {
    final BaseTransactionActivity activity;
    final Context val$context;
    final BranchPickerView val$view;

    /**
     * The argument order here differs from BaseTransactionActivity$1: the view comes before the
     * context, so callers must not swap them.
     */
    public BaseTransactionActivity$3(SelfNotePaymentActivity selfNotePaymentActivity, BranchPickerView branchPickerView, SelfNotePaymentActivity context) {
        this.activity = selfNotePaymentActivity;
        this.val$view = branchPickerView;
        this.val$context = context;
    }

    @Override
    public final void onButtonClicked() {
        BranchListMobileInput input = new BranchListMobileInput();
        input.firstRequest = true;
        // The request goes through a navigator built on the activity field, while the later page
        // navigation builds a second navigator on val$context. Both are held through
        // WeakReference.
        new AccountDetailNavigator(new WeakReference<>(this.activity)).launch(input, new BranchSelectExtras(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean result) {
                TransactionnotePaymentBranchCodeSelectPageInitializationParameters initParams = new TransactionnotePaymentBranchCodeSelectPageInitializationParameters();
                // getValue() must not return null, since equals is called on it. An empty value
                // leaves branchCode unset on the init parameters.
                if (!BaseTransactionActivity$3.this.val$view.getValue().equals("")) {
                    initParams.branchCode = BaseTransactionActivity$3.this.val$view.getValue();
                }
                new AccountDetailNavigator(new WeakReference<>((BaseTransactionActivity) BaseTransactionActivity$3.this.val$context)).navigateToPage("cs//transaction/branchselection", result, initParams, NavigationTarget.findRequestCode("cs//transaction/branchselection"));
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public final void onError(ErrorOutput errorOutput) {
                // The error output is handed to the activity's own dialog with CLOSE_PAGE and no
                // extra listener.
                BaseTransactionActivity$3.this.activity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourNone);
    }
}
