/*
 * Base screen for choosing the account or accounts, with amounts, for an e-time deposit
 * transaction; subclasses supply labels, validation switches and the next step. applySavedData
 * stores the server output, and createContentView builds the views from it. The radio listener in
 * $2 swaps between the single account selector and the multiple-amount selector. getData turns
 * whichever selector is visible into selection inputs. onSubmit calls onValidationPassed at once,
 * or, when a single account is over its transfer limit, only after the user confirms a warning
 * dialog; the no-data config and click listener both branch on whether the session user is
 * corporate.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount;

import app.core.SessionManager;
import app.core.EmptyStateModel;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.pageinitializationparameters.MultipleAccountAmountData;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.input.accountsandproducts.MultipleAccountAmountSelectionInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.investments.etimedepositaccount.ETimeDepositAccountAccountsMobileOutput;
import com.solrotro.widget.multipleaccountamountselector.MultipleAccountAmountSelectorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.BalanceLimitChecker;
import app.core.BalanceValidator;
import app.core.NumberFormatter;
import o.AccountBalanceValidator;

public abstract class ETimeDepositAccountBaseAccountsActivity extends BaseTransactionActivity {

    /**
     * Holds the fixed amount and currency, the account containers and the flag that decides
     * whether multiple selection is offered.
     */
    protected ETimeDepositAccountAccountsMobileOutput output;

    protected RadioButtonView      collectionTypeView;
    /**
     * Package-private so $2 can toggle it; it is made visible in createContentView and is hidden
     * only by $2 when radio1 is checked.
     */
    AccountSelectorView accountSelector;
    protected MultipleAccountAmountSelectorView multipleAccountSelector;

    private PrefilledSimpleViewWithHeader amountView;

    /**
     * Only an ETimeDepositAccountAccountsMobileOutput is kept; any other bean leaves output
     * unchanged. createContentView dereferences output, so this result must be read before the content
     * view is built.
     */
    @Override
    public void applySavedData(final BaseOutputBean result, final BaseOutputBean progressResult) {
        if (result instanceof ETimeDepositAccountAccountsMobileOutput)
            output = (ETimeDepositAccountAccountsMobileOutput) result;
    }

    @Override
    public View createContentView() {
        final ViewGroup contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_etime_deposit_account_accounts_content,
                                                                                    null);

        amountView = (PrefilledSimpleViewWithHeader) contentView.findViewById(R.id.e_time_deposit_account_accounts_amount);
        collectionTypeView = (RadioButtonView) contentView.findViewById(R.id.e_time_deposit_account_accounts_collection_type);
        accountSelector = (AccountSelectorView) contentView.findViewById(R.id.e_time_deposit_account_accounts_account_selection);
        multipleAccountSelector = (MultipleAccountAmountSelectorView) contentView.findViewById(R.id.e_time_deposit_account_accounts_multiple_account_selection);

        amountView.setHeaderText(getString(getTotalAmountLabelResId()));
        // Shows the fixed total with two decimals and digit grouping, then a space and the
        // currency.
        amountView.setValueText(new StringBuilder().append(NumberFormatter.format(output.selectedAmount, "###,###,###,###,##0.00"))
                                                   .append(" ").append(output.selectedCurrency).toString());

        accountSelector.setAccountCardContainer(output.accountsContainer, null);
        accountSelector.setVisibility(View.VISIBLE);
        accountSelector.dialogTitle = getString(R.string.choose_account);

        // The message is resolved once here, while $1 reads output.selectedAmount on each
        // getAmount call.
        final BalanceValidator insufficientBalanceWarning = new BalanceValidator(new ETimeDepositAccountBaseAccountsActivity$3(this).getValue());
        insufficientBalanceWarning.balanceSource = new ETimeDepositAccountBaseAccountsActivity$1(this);
        accountSelector.addValidator(insufficientBalanceWarning);

        // Added only when the subclass enables it; it holds the selector weakly and receives the
        // amount as it stands now.
        if (isAccountWarningEnabled()) {
            final AccountBalanceValidator iban41WarningValidator = new AccountBalanceValidator(this, new WeakReference<SelectorView>(accountSelector), output.selectedAmount);
            accountSelector.addValidator(iban41WarningValidator);
        }

        // Multiple selection reuses the same account list and total and starts hidden, leaving the
        // collection-type radio to decide which selector shows; the single-limit validator is on,
        // but its dialog is suppressed.
        if (output.showMultipleAccountSelection) {
            multipleAccountSelector.setData(output.accountsContainer.accountContainer
                    , new AccountDetailNavigator(new WeakReference<>(this))
                    , output.selectedAmount);
            multipleAccountSelector.setTotalAmountText(getTotalAmountLabelResId());
            multipleAccountSelector.setAmountRangeValidationTexts(getRangeMinTextResId(), getRangeMaxTextResId());
            multipleAccountSelector.pageInitParams.useSingleLimitUsageValidator = true;
            multipleAccountSelector.pageInitParams.showSingleLimitUsageDialog = false;

            multipleAccountSelector.setVisibility(View.GONE);
            collectionTypeView.setVisibility(View.VISIBLE);
            // The listener is attached before the first child is checked, so that check can set
            // the initial selector visibility; with no children nothing is checked and only the
            // single selector shows.
            collectionTypeView.setOnCheckChangedListener(new ETimeDepositAccountBaseAccountsActivity$2(this));
            // select the first collection type
            if (collectionTypeView.radioGroup.getChildCount() > 0) {
                final RadioGroup group = collectionTypeView.radioGroup;
                group.check(group.getChildAt(0).getId());
            }
        }
        else {
            // The radio is hidden but its first child is still checked, and the single selector
            // made visible above stays the only one shown.
            collectionTypeView.setVisibility(View.GONE);
            if (collectionTypeView.radioGroup.getChildCount() > 0) {
                final RadioGroup group = collectionTypeView.radioGroup;
                group.check(group.getChildAt(0).getId());
            }
            multipleAccountSelector.setVisibility(View.GONE);
        }

        return contentView;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // A null user info counts as non-corporate. Corporate users get the err_no_account text
        // and no button; others get the account-opening message with an OPEN_NEW_ACCOUNT button.
        if (SessionManager.getInstance().currentUserInfo != null && SessionManager.getInstance().currentUserInfo.corporate)
            return new EmptyStateModel(output.hasNoAvailableAccount, R.string.err_no_account, R.drawable.no_data_accounts, false);
        else {
            final EmptyStateModel noDataInfo = new EmptyStateModel(output.hasNoAvailableAccount, getString(R.string.account_opening_no_data_msg), R.drawable.no_data_accounts, true);
            noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
            return noDataInfo;
        }
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        // Null for corporate users, matching the config above that gives them no button.
        if (SessionManager.getInstance().currentUserInfo != null && SessionManager.getInstance().currentUserInfo.corporate) {
            return null;
        }
        return new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // Prefers the "ADD" menu item and falls back to "HEADER_BUTTON_ADD_ACCOUNT_TAG"
                // when no "ADD" item is found.
                final MenuItem addTransMenuItem = findMenuItemByKey("ADD");
                if (addTransMenuItem != null) {
                    onOptionsItemSelected(addTransMenuItem);
                }
                else {
                    onOptionsItemSelected(findMenuItemByKey("HEADER_BUTTON_ADD_ACCOUNT_TAG"));
                }
            }
        };
    }

    @Override
    public final void onHeaderButtonClicked(String serviceExtension) {
        super.onHeaderButtonClicked(serviceExtension);
        // Runs after the superclass handler; only "ADD" launches the entry screen at that path,
        // with no input bean.
        if ("ADD".equals(serviceExtension)) {
            new AccountDetailNavigator(new WeakReference<>(this)).launchTransactionEntry("cs//appl/currentAccountopen/entry", (BaseOutputBean) null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code, so the selector must pick out its
        // own.
        multipleAccountSelector.handleAccountSelectionResult(requestCode, resultCode, data);
    }

    /**
     * Gates the single-transfer-limit check in onSubmit; when false, submit goes straight to
     * onValidationPassed.
     */
    protected abstract boolean shouldValidateAccount();

    /**
     * When true, createContentView adds an AccountBalanceValidator to the single account selector.
     */
    protected abstract boolean isAccountWarningEnabled();

    /**
     * String resource ids for the multiple selector's lower and upper range messages.
     */
    public abstract int getRangeMinTextResId();

    protected abstract int getRangeMaxTextResId();

    /**
     * Used both as the amount view's header and as the multiple selector's total label.
     */
    protected abstract int getTotalAmountLabelResId();

    /**
     * Continues the flow after the submit checks; it is called directly or from the confirming
     * button of the limit warning dialog.
     */
    protected abstract void onValidationPassed();

    protected final List<MultipleAccountAmountSelectionInput> getData() {
        final List<MultipleAccountAmountSelectionInput> selectionData = new ArrayList<MultipleAccountAmountSelectionInput>();
        // Visibility picks the source: the multiple selector if it is shown, otherwise the single
        // one, and an empty list if neither is visible. Example: two selected accounts carrying
        // 100 and 50 give two inputs with those amounts, while a single account gives one input
        // carrying the whole selectedAmount.
        if (multipleAccountSelector.getVisibility() == View.VISIBLE) {
            // A null selection counts as none and adds nothing.
            final List<MultipleAccountAmountData> multipleAccounts = multipleAccountSelector.selectedAccounts == null ? new ArrayList<MultipleAccountAmountData>() : multipleAccountSelector.selectedAccounts;
            for (final MultipleAccountAmountData data : multipleAccounts) {
                final String accountCode = data.getAccount().itemValue;
                selectionData.add(new MultipleAccountAmountSelectionInput(accountCode, data.getAmount()));
            }
        }
        else if (accountSelector.getVisibility() == View.VISIBLE){
            final TransAccountMobileOutput selectedAccount = (TransAccountMobileOutput) accountSelector.getDataObject();
            selectionData.add(new MultipleAccountAmountSelectionInput(selectedAccount.itemValue, output.selectedAmount));
        }
        return selectionData;
    }

    @Override
    public final void onSubmit() {
        super.onSubmit();
        // Only the single selector is limit-checked here; the multiple-selector path and a
        // disabled check both go straight to onValidationPassed.
        if(shouldValidateAccount()) {
            if (accountSelector.getVisibility() == View.VISIBLE) {
                if (BalanceLimitChecker.exceedsSingleTransferLimit(output.selectedAmount, (TransAccountMobileOutput) accountSelector.getDataObject())) {
                    final GTDialog dialog = showAmountDialog(this, output.selectedAmount, (TransAccountMobileOutput) accountSelector.getDataObject());
                    // The warning-image flag is set only when the dialog already has an arguments
                    // bundle.
                    if(dialog.getArguments() != null) {
                        dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }
                    dialog.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public final void onButtonClick(int whichButton) {
                            // -2 only dismisses, -1 dismisses and continues; any other value does
                            // nothing.
                            if (whichButton == -2) {
                                dialog.dismiss();
                            }
                            else if (whichButton == -1) {
                                dialog.dismiss();
                                onValidationPassed();
                            }

                        }
                    };
                }
                else {
                    onValidationPassed();
                }
            }
            else {
                onValidationPassed();
            }
        }
        else {
            onValidationPassed();
        }
    }
}
