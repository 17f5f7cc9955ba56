/*
 * Runs the entry step of an app-to-app payment. The saved entry output supplies the account cards,
 * the prefilled label rows and the transaction amount, and createContentView builds the screen
 * from it. Continue validates the form and sends a confirm request carrying the chosen account's
 * itemValue. On success it stores the confirm output, checks amount plus commission against the
 * available balance and against BalanceLimitChecker, and then opens the confirm page. If the limit
 * check trips, a commission dialog takes over and its positive button does the navigation instead.
 * Exit hands the organization's fail URL to a view intent and clears the session.
 */
package com.solrotro.pfm.activity.trans.payments.apptoapppayments;

import app.core.AppToAppPaymentConfirmRequest;
import app.core.AccountDetailNavigator;
import app.core.SessionManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import android.support.v7.app.ActionBar;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.input.payments.apptoapppayments.AppToAppPaymentConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.payments.apptoapppayments.AppToAppPaymentConfirmMobileOutput;
import com.solrotro.pfm.output.payments.apptoapppayments.AppToAppPaymentEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.BalanceLimitChecker;

public class AppToAppPaymentEntryActivity extends BaseTransactionEntryActivity
{
    /**
     * Set only in the confirm request's success callback. The balance check, the limit check and
     * every launchConfirmPage call read it, so none of them may run before that callback.
     */
    AppToAppPaymentConfirmMobileOutput confirmOutput;
    /**
     * Package-visible so the static helpers and callbacks can read the chosen account. Its data
     * object may be null or may not be a TransAccountMobileOutput, and requestConfirmation checks
     * for both cases.
     */
    AccountSelectorView accountSelector;
    private PrefilledLabelListView itemListView;
    /**
     * Filled in applySavedData. It is read by createContentView, by both amount checks and by
     * openOrganizationFailUrl.
     */
    AppToAppPaymentEntryMobileOutput entryOutput;
    private Button continueButton;
    private Button exitButton;
    private ViewGroup rootView;

    /**
     * Gives the anonymous success callback in requestConfirmation access to the selector.
     */
    static AccountSelectorView getAccountSelector(AppToAppPaymentEntryActivity appToAppPaymentEntryActivity)
    {
        return appToAppPaymentEntryActivity.accountSelector;
    }

    /**
     * The base class handles both beans first. Only the primary output is kept, and
     * outputWithWarning is just passed on to the base class.
     */
    public final void applySavedData(BaseOutputBean output, BaseOutputBean outputWithWarning)
    {
        super.applySavedData(output, outputWithWarning);
        // createContentView builds the view from entryOutput, so this must have been set before the view
        // is built.
        entryOutput = (AppToAppPaymentEntryMobileOutput) output;
    }

    public final View createContentView()
    {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_app_to_app_payment_entry, null);
        accountSelector = (AccountSelectorView) rootView.findViewById(R.id.withdrawAccountSelector);
        itemListView = (PrefilledLabelListView) rootView.findViewById(R.id.prefilledLabelListView);
        accountSelector.setAccountCardContainer(entryOutput.getAccountCardMobileContainerOutput(), null);
        ArrayList<ComboItem> items = new ArrayList<>();
        // Each ComboOutputData becomes one row, with displayName as the label and displayValue as
        // the value. An empty itemList passes an empty list to addItems.
        for (ComboOutputData combo : entryOutput.itemList)
        {
            items.add(new ComboItem(combo.displayName, combo.displayValue));
        }
        itemListView.addItems(items);
        itemListView.setSingleLine(false);
        continueButton = (GBButton) rootView.findViewById(R.id.continueButton);
        exitButton = (GBButton) rootView.findViewById(R.id.exitButton);
        continueButton.setOnClickListener(new View.OnClickListener()
        {
            public final void onClick(View view)
            {
                // The click is reported before validation, so rejected taps are recorded too.
                AppConnectInternal.collectButtonClickEvent(view);
                // requestConfirmation is sent only when validateForm() returns true.
                if (validateForm())
                {
                    requestConfirmation(AppToAppPaymentEntryActivity.this);
                }
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener()
        {
            public final void onClick(View view)
            {
                AppConnectInternal.collectButtonClickEvent(view);
                // Exit skips form validation and all amount checks.
                openOrganizationFailUrl(AppToAppPaymentEntryActivity.this);
            }
        });
        return rootView;
    }

    public final void onLayoutReady(Bundle savedInstanceState)
    {
        super.onLayoutReady(savedInstanceState);
        // INVISIBLE hides the back image but keeps its layout space. Turning off the action bar's
        // up arrow means the header offers no way back, leaving only Continue or Exit.
        View backImage = findViewById(R.id.back_image);
        if (backImage != null)
        {
            backImage.setVisibility(View.INVISIBLE);
        }
        ActionBar fakeStatusAndActionBar = getSupportActionBar();
        if (fakeStatusAndActionBar != null)
        {
            fakeStatusAndActionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adds the commission to the transaction amount, or uses the amount alone when the commission
     * is null, and compares the sum with the balance. Equality passes. For example, amount 100
     * plus commission 2.50 against balance 102.50 returns true. Against balance 102 it shows the
     * invalid-amount error dialog and returns false. The transaction amount and the balance must
     * both be non-null.
     */
    static boolean checkAmountWithinBalance(AppToAppPaymentEntryActivity appToAppPaymentEntryActivity,
            BigDecimal commissionAmount, BigDecimal accountBalance)
    {
        BigDecimal transactionAmount = appToAppPaymentEntryActivity.entryOutput.transactionAmount;
        if (commissionAmount != null)
        {
            transactionAmount = transactionAmount.add(commissionAmount);
        }
        if (transactionAmount.compareTo(accountBalance) > 0)
        {
            ErrorOutput invalidAmount = new ErrorOutput();
            invalidAmount.setExceptionInfo(appToAppPaymentEntryActivity.getResources().getString(R.string.err_cepbank_invalid_amount));
            appToAppPaymentEntryActivity.showErrorDialog(invalidAmount, ERRORPOPUPCLOSETYPE.DISMISS, null);
            return false;
        }
        return true;
    }

    /**
     * Returns true when checkEnvironment flags the total for this account. In that case a dialog
     * is now up and the caller must not navigate, because the dialog's positive button does it.
     * As in checkAmountWithinBalance, a null commission counts as zero.
     */
    static boolean validateAndShowWarningDialog(AppToAppPaymentEntryActivity appToAppPaymentEntryActivity)
    {
        // The commissionAmount object itself must be present; only its inner amount may be null.
        BigDecimal commissionAmount = appToAppPaymentEntryActivity.confirmOutput.commissionAmount.amount;
        if (commissionAmount == null)
        {
            commissionAmount = BigDecimal.ZERO;
        }
        // The total checked against the limit. For example, amount 100 with a null commission
        // checks 100, and with commission 1.75 checks 101.75.
        BigDecimal balanceQuotaRateMax = appToAppPaymentEntryActivity.entryOutput.transactionAmount.add(commissionAmount);
        TransAccountMobileOutput fromAccount = (TransAccountMobileOutput) appToAppPaymentEntryActivity.accountSelector.getDataObject();
        SessionManager.getInstance();
        boolean readSoundType = BalanceLimitChecker.exceedsSingleTransferLimit(balanceQuotaRateMax, fromAccount);
        if (readSoundType)
        {
            // The dialog receives the total, the account, the commission and the account's
            // currency.
            GTDialog chck0205Dialog = appToAppPaymentEntryActivity.showCommissionDialog(appToAppPaymentEntryActivity, balanceQuotaRateMax, fromAccount,
                    commissionAmount, fromAccount.currency);
            // The warning-image flag is only added when the dialog already has an arguments
            // bundle.
            if (chck0205Dialog.getArguments() != null)
            {
                chck0205Dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
            }
            // The listener is attached after showCommissionDialog returns, and it runs when one of
            // the dialog's buttons is pressed.
            chck0205Dialog.buttonListener = new GTDialog.ButtonListener()
            {
                public final void onButtonClick(int n)
                {
                    // -2 clears singleAccountCreditUsed and stays on this screen, -1 goes on to confirm, and
                    // any other value leaves the dialog open.
                    if (n == -2)
                    {
                        appToAppPaymentEntryActivity.singleAccountCreditUsed = null;
                        chck0205Dialog.dismiss();
                    }
                    else if (n == -1)
                    {
                        chck0205Dialog.dismiss();
                        // Uses the same route and arguments as the direct path in
                        // requestConfirmation, so the confirm page opens the same way with or
                        // without the warning.
                        AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(appToAppPaymentEntryActivity));
                        serviceLauncher.launchConfirmPage("cs//payment/apptoapp/confirm", null, null,
                                appToAppPaymentEntryActivity.confirmOutput, null, null, false);
                    }
                }
            };
        }
        return readSoundType;
    }

    /**
     * Builds a confirm input that carries only the selected account's itemValue, and leaves it
     * unset when nothing is selected. The request is launched with the transaction-confirm error
     * handling. A success callback with null output does nothing.
     */
    static void requestConfirmation(AppToAppPaymentEntryActivity appToAppPaymentEntryActivity)
    {
        AppToAppPaymentConfirmMobileInput appToAppPaymentConfirmMobileInput = new AppToAppPaymentConfirmMobileInput();
        Object accountSelectorResult = appToAppPaymentEntryActivity.accountSelector.getDataObject();
        if (accountSelectorResult != null)
        {
            appToAppPaymentConfirmMobileInput.accountItemValue = ((TransAccountMobileOutput) accountSelectorResult).itemValue;
        }
        AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(appToAppPaymentEntryActivity));
        serviceLauncher.launch(appToAppPaymentConfirmMobileInput, new AppToAppPaymentConfirmRequest(), new ServiceLauncher.SuccessCallback()
        {
            public final void onSuccess(BaseOutputBean output)
            {
                if (output != null)
                {
                    appToAppPaymentEntryActivity.confirmOutput = (AppToAppPaymentConfirmMobileOutput) output;
                    // When the selector holds no TransAccountMobileOutput, including when it holds
                    // null, both checks are skipped and the confirm page opens directly.
                    if (getAccountSelector(appToAppPaymentEntryActivity).getDataObject() instanceof TransAccountMobileOutput)
                    {
                        TransAccountMobileOutput fromAccount =
                                (TransAccountMobileOutput) getAccountSelector(appToAppPaymentEntryActivity).getDataObject();
                        // Continue only if the balance suffices and no warning dialog is waiting for the user
                        if (checkAmountWithinBalance(appToAppPaymentEntryActivity,
                                appToAppPaymentEntryActivity.confirmOutput.commissionAmount.amount, fromAccount.availableBalance)
                                && !validateAndShowWarningDialog(appToAppPaymentEntryActivity))
                        {
                            // Reached only when the balance suffices and the limit check raised no
                            // dialog. When the limit check does show its dialog, navigation waits
                            // for that dialog's positive button.
                            AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(appToAppPaymentEntryActivity));
                            serviceLauncher.launchConfirmPage("cs//payment/apptoapp/confirm", null, null,
                                    appToAppPaymentEntryActivity.confirmOutput, null, null, false);
                        }
                    }
                    else
                    {
                        AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(appToAppPaymentEntryActivity));
                        serviceLauncher.launchConfirmPage("cs//payment/apptoapp/confirm", null, null,
                                appToAppPaymentEntryActivity.confirmOutput, null, null, false);
                    }
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    /**
     * Parses organizationFailUrl as given, starts a view intent for it, and clears the session
     * right after startActivity returns.
     */
    static void openOrganizationFailUrl(AppToAppPaymentEntryActivity appToAppPaymentEntryActivity)
    {
        String organizationFailUrl = appToAppPaymentEntryActivity.entryOutput.organizationFailUrl;
        Intent failIntent = new Intent(Intent.ACTION_VIEW);
        failIntent.setData(Uri.parse(organizationFailUrl));
        appToAppPaymentEntryActivity.startActivity(failIntent);
        SessionManager.clearSession();
    }
}
