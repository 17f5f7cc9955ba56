/*
 * Lets the user pick an account to pay off an installment credit and sends the closure for
 * confirmation. applySavedData stores the closure entry and the operations output.
 * createContentView then builds the account selector and the payment info list from the closure
 * entry. onSubmit sends a ClosureConfirm built from the selected account and the operations item
 * value. hasEnoughBalance compares the account's available balance to the closure amount; it runs
 * on each account selection through onEvent and again at submit, and a successful confirm response
 * opens the closure confirm page.
 */
package com.solrotro.pfm.activity.trans.credits.installmentcredit;

import app.core.SessionManager;
import app.core.EmptyStateModel;
import app.core.Validator;
import app.core.IntValued;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.credit.installmentcredit.InstallmentCreditOperationsInput;
import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.credit.installmentcredit.InstallmentCreditOperationsOutput;
import com.solrotro.pfm.services.credit.installmentcredit.InstallmentCreditOperationsServices;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.ComboItemMapper;
import app.core.EventListener;
import app.core.AccountDetailNavigator;
import o.ServiceInvocationHandler;
import o.ServiceResponseCallback;

public class InstallmentCreditOperationClosureEntryActivity extends BaseTransactionEntryActivity implements EventListener {
    private ViewGroup rootView;
    /**
     * This is set in applySavedData and is null until then, so createContentView,
     * getSingleAccountInfo and the balance check all depend on that order.
     */
    private InstallmentCreditOperationsOutput.ClosureEntry closureEntry;
    private PrefilledLabelListView paymentInfoListView;
    private AccountSelectorView accountSelector;
    /**
     * Supplies only the item value sent in onSubmit.
     */
    private InstallmentCreditOperationsOutput.Operations operations;

    /**
     * Built at construction and bound to this activity through ServiceInvocationHandler; onSubmit
     * uses it for the confirm call.
     */
    private final InstallmentCreditOperationsServices services = (InstallmentCreditOperationsServices) Proxy
            .newProxyInstance(InstallmentCreditOperationsServices.class.getClassLoader(), new Class<?>[] { InstallmentCreditOperationsServices.class }, new ServiceInvocationHandler(
                    this));

    /**
     * read must run before createContentView, which uses closureEntry. operations is needed later for the
     * item value.
     */
    @Override
    public final void applySavedData(BaseOutputBean entryOutput, BaseOutputBean aditionalOutput) {
        super.applySavedData(entryOutput, aditionalOutput);
        // Both casts throw ClassCastException if the saved outputs have other types; null values
        // pass through and fail later, when first used.
        closureEntry = (InstallmentCreditOperationsOutput.ClosureEntry) entryOutput;
        operations = (InstallmentCreditOperationsOutput.Operations) aditionalOutput;
    }

    @Override
    public final View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_installment_credit_closure, null);
        paymentInfoListView = (PrefilledLabelListView) rootView.findViewById(R.id.paymentInfoListView);
        accountSelector = (AccountSelectorView) rootView.findViewById(R.id.withdrawalAccountSelectorView);
        // The selector's accounts come from the closure entry's account card container.
        accountSelector.setAccountCardContainer(closureEntry.getAccountCardMobileContainerOutput(), null);
        accountSelector.addValidator(new Validator());

        paymentInfoListView.setSingleLine(false);
        paymentInfoListView.setShowOnlyLabel(false);
        // The payment info list from the closure entry is mapped to combo items, and a raw
        // ArrayList cast hands it to addItems.
        paymentInfoListView.addItems((ArrayList) ComboItemMapper.toComboItemsFromOutputData(closureEntry.getPaymentInfoList()), false, null);
        return rootView;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Corporate users see a credit-accounts payment message and others an account-opening
        // message; in both cases the empty state depends only on isHasNoAvailableAccount.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return new EmptyStateModel(closureEntry.isHasNoAvailableAccount(), R.string.no_product_exists_msg_credit_accounts_payment, R.drawable.no_data_accounts, false);
        }
        return new EmptyStateModel(closureEntry.isHasNoAvailableAccount(), R.string.account_opening_no_data_msg, R.drawable.no_data_accounts, false);
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_INSTALLMENT_CREDIT_CLOSURE;
    }

    @Override
    public final SingleAccountInfo getSingleAccountInfo() {
        SingleAccountInfo singleAccountInfo = null;
        // Null is returned unless the selection is a TransAccountMobileOutput; when it is, the
        // account is paired with the closure amount.
        if (accountSelector.getDataObject() instanceof TransAccountMobileOutput) {
            BigDecimal closureAmount = closureEntry.getClosureAmount();
            singleAccountInfo = new SingleAccountInfo((TransAccountMobileOutput) accountSelector.getDataObject(), closureAmount, null, false, null, false);
        }
        return singleAccountInfo;
    }

    @Override
    public final void onSubmit() {
        // The balance check comes first, so a short account stops before super.onSubmit and
        // before any service call. Selections of other types skip the check.
        Object selectedAccountDetails = accountSelector.getDataObject();
        if ((selectedAccountDetails instanceof TransAccountMobileOutput) && !hasEnoughBalance((TransAccountMobileOutput) selectedAccountDetails)) {
            return;
        }

        // The request object is created before super.onSubmit runs, but its fields are filled only
        // afterwards.
        InstallmentCreditOperationsInput.ClosureConfirm closureConfirm = new InstallmentCreditOperationsInput.ClosureConfirm();

        super.onSubmit();

        // For other selection types the selected account is left unset and the request is still
        // sent.
        if (accountSelector.getDataObject() instanceof TransAccountMobileOutput)
            closureConfirm.setSelectedAccount(((TransAccountMobileOutput) accountSelector.getDataObject()).itemValue);

        // If applySavedData received null additional output, this line throws NullPointerException
        // before any service call.
        closureConfirm.setItemValue(operations.getItemValue());
        services.callOperationClosureConfirmService(closureConfirm).send(new ServiceResponseCallback() {
            @Override
            public final void onResponse(Object data) {
                final BaseTransactionConfirmOutput confirmOutput = (BaseTransactionConfirmOutput) data;

                // Only the confirm output is passed on; the other arguments are null and the flag
                // is false.
                new AccountDetailNavigator(new WeakReference<>(InstallmentCreditOperationClosureEntryActivity.this)).launchConfirmPage(
                        "cs//appl/credit/installmentcredit/closure/confirm", null,
                        null, confirmOutput, null, null, false);
            }
        });

    }

    // Shows an error on the selector when the account cannot cover the closure amount.
    private boolean hasEnoughBalance(TransAccountMobileOutput accountDetails) {
        BigDecimal closureAmount = closureEntry.getClosureAmount();
        // compareTo ignores scale and fails only a strictly smaller balance: with a closure amount
        // of 100.00, a balance of 100.0 passes, while 99.99 shows the error and returns false.
        if (accountDetails.availableBalance.compareTo(closureAmount) < 0) {
            accountSelector.showError(getResources().getString(R.string.vcard_money_transfer_balance_error));
            return false;
        }
        // Clearing the error on success removes one left over from an earlier selection that was
        // short.
        accountSelector.hideError();
        return true;
    }

    @Override
    public void onEvent(AccountSelectorView accountSelectorView, Object data, int requestCode, Object product, List<Integer> list) {
        // The check re-runs on every selection so the error shows at once. The result is ignored
        // here because onSubmit checks again.
        if (data instanceof TransAccountMobileOutput) {
            TransAccountMobileOutput selectedAccount = (TransAccountMobileOutput) data;
            hasEnoughBalance(selectedAccount);
        }
    }
}
