/*
 * Click handler that starts cancelling a selected credit utilization. When the activity allows the
 * click, it sends a CreditUtilizationCancelNwMobileInput carrying the list output's itemValue as
 * selectedCredit. Its success callback opens the common confirm route with the cancel-confirm
 * response.
 */
package com.solrotro.pfm.utils;

import app.core.RowTypeConstants;
import core.NavigationTarget;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.TransactionTypeArgWithData;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.creditapplicationnw.CreditUtilizationCancelNwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationCancelConfirmNwMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.CreditUtilizationCancelConfirmNwBinding;

final class CreditApplicationNwHelper$42 implements View.OnClickListener {
    final CreditAccountsListNewMobileOutput output;

    final BaseActivity activity;

    CreditApplicationNwHelper$42(BaseActivity baseActivity, CreditAccountsListNewMobileOutput creditAccountsListNewMobileOutput) {
        this.activity = baseActivity;
        this.output = creditAccountsListNewMobileOutput;
    }

    public final void onClick(View view) {
        // The click is recorded whether or not isClickAllowed allows the request.
        AppConnectInternal.collectButtonClickEvent(view);
        if (this.activity.isClickAllowed()) {
            CreditUtilizationCancelNwMobileInput creditUtilizationCancelNwMobileInput = new CreditUtilizationCancelNwMobileInput();
            // Unlike the cancel requests sent from the warning dialogs in $36 and $39, this input
            // names the credit to cancel, taken from the itemValue of the
            // CreditAccountsListNewMobileOutput given at construction.
            creditUtilizationCancelNwMobileInput.selectedCredit = this.output.itemValue;
            BaseActivity baseActivity = this.activity;
            // The navigator is kept in a final local so the success callback below can reuse it
            // for the confirm navigation instead of creating another.
            final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference(baseActivity));
            // The request goes through CreditUtilizationCancelConfirmNwBinding with the
            // transaction-confirm error behaviour, the same binding and behaviour $36 and $39 use
            // for their cancel request.
            navigator.launch(creditUtilizationCancelNwMobileInput, new CreditUtilizationCancelConfirmNwBinding(), new ServiceLauncher.SuccessCallback() {
                public final void onSuccess(BaseOutputBean baseOutputBean) {
                    // The confirm page receives the cancel-confirm response and a
                    // TransactionTypeArgWithData built from RowTypeConstants.creditUtilizationCancelNw.
                    // $36 and $39 use the same value for their cancel-confirm step.
                    navigator.navigateToPage("cs//common/confirm", (BaseOutputBean) (CreditUtilizationCancelConfirmNwMobileOutput) baseOutputBean, (BaseOutputBean) new TransactionTypeArgWithData(RowTypeConstants.creditUtilizationCancelNw), NavigationTarget.findRequestCode("cs//common/confirm"));
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        }
    }
}
