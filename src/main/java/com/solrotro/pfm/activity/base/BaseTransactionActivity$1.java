/*
 * Handles the button of a branch picker. It first gets tokenization info by calling, through
 * reflection, a static method that takes a Context on a class loaded by name. It then builds a
 * first-request branch list input. When the picker has no data source yet, it launches the branch
 * selection service. Otherwise it opens the branch selection page directly with the picker's
 * existing data and its branch code as the search value.
 */
package com.solrotro.pfm.activity.base;

import android.content.Context;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.BranchCodeListPageOutput;
import com.solrotro.android.common.pageinitializationparameters.QuickMoneyTransferPageInitializationParameters;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.PickerView;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.moneytransfers.BranchListMobileInput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import core.NavigationTarget;
import app.core.ReflectionLoader2;

/**
 * val$context and activity get the same activity in the normal call, but navigation uses
 * val$context, so that value must be a BaseTransactionActivity.
 */
public final class BaseTransactionActivity$1 implements PickerView.OnButtonClickedListener {
    final BaseTransactionActivity activity;
    final Context val$context;
    final BranchPickerView val$view;

    public BaseTransactionActivity$1(BaseTransactionActivity baseTransactionActivity, BaseTransactionActivity context, BranchPickerView branchPickerView) {
        this.activity = baseTransactionActivity;
        this.val$context = context;
        this.val$view = branchPickerView;
    }

    @Override
    public final void onButtonClicked() {
        BranchListMobileInput input = new BranchListMobileInput();
        TokenizationInfoInput tokenizationInfo;
        try {
            // The activity is passed as the Context argument, and the result is cast to
            // TokenizationInfoInput, so the method must return that type or null.
            tokenizationInfo = (TokenizationInfoInput) ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
                    .getMethod("\u02cb", Context.class).invoke(null, this.activity);
        } catch (Throwable e) {
            // passes on the reflected method's own exception unchecked
            throw BaseTransactionActivity$1.<RuntimeException>sneakyThrow(e.getCause());
        }
        input.tokenizationInfo = tokenizationInfo;
        input.firstRequest = true;
        AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>((BaseTransactionActivity) this.val$context));
        // A null data source means no branch list is held yet, so the service is launched with a
        // fresh BranchCodeListPageOutput. Otherwise the held list is reused and no request is
        // made.
        if (this.val$view.getDataSource() == null) {
            accountDetailNavigator.launchServiceAndFinish("cs//common/branchselection", input, new BranchCodeListPageOutput());
            return;
        }
        QuickMoneyTransferPageInitializationParameters initParams = new QuickMoneyTransferPageInitializationParameters();
        initParams.searchValue = this.val$view.branchCode;
        // The data source is cast to BaseOutputBean, so whatever the picker holds must be one. The
        // request code is looked up from the same route string as the page.
        accountDetailNavigator.navigateToPage("cs//common/branchselection", (BaseOutputBean) this.val$view.getDataSource(), initParams, NavigationTarget.findRequestCode("cs//common/branchselection"));
    }

    /**
     * T is inferred as RuntimeException at the call site, so any Throwable can be thrown without a
     * throws clause. The return type exists only so callers can write "throw".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
