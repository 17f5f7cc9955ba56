/*
 * Edits whether a commercial debit card allows cash withdrawal, along with its shadow limit and
 * its daily and monthly withdrawal limits. applySavedData stores the card's current attributes.
 * createContentView then builds the switches and amount fields from them, and the withdraw switch
 * shows, fills or hides the dependent fields. onSubmit validates the form and builds an update
 * request from the switch states and amounts. After the user confirms in an OK/cancel dialog, it
 * sends the request through ServiceLauncher. On success with no pending request, it marks the
 * result OK, sets a refresh flag in SessionStore and goes back.
 */
package com.solrotro.activity.accountsandproducts.commercialdebitcard;

import app.core.SessionStore;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.SwitchButtonView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.accountsandproducts.commercialdebitcard.DebitCardUpdateMoneyWithdrawalMobileInput;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitCardAttributeMobileModelOutput;
import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitCardUpdateInfoMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import app.core.DailyMonthlyLimitValidator;
import app.core.DebitCardUpdateMoneyWithdrawalBinding;

public class CommercialDebitWithdrawMoneyEditActivity extends BaseTransactionEntryActivity
{
    /**
     * YES and NO are the flag values written into the request's withdrawal and shadow limit
     * fields.
     */
    private static String YES = "Y";
    private static String NO = "N";
    /**
     * Tag under which the confirmation dialog is shown through the support fragment manager.
     */
    private static final String DIALOG_TAG = "COMMERCIAL_DEBIT_WITHDRAW_MONEY_DIALOG";

    LinearLayout rootLayout;
    SwitchButtonView withdrawSwitch;
    SwitchButtonView shadowLimitSwitch;
    AmountView dailyAmountView;
    AmountView monthlyAmountView;
    /**
     * Holds the card's current settings: the initial switch states, the saved limits, and the prop
     * item values copied into every request.
     */
    DebitCardAttributeMobileModelOutput attributeOutput;
    SwitchButtonView.OnCheckChangedListener withdrawListener;
    SwitchButtonView.OnCheckChangedListener shadowLimitListener;

    /**
     * This stores the attribute output that createContentView reads without a null check, so it must be
     * set before the view is built.
     */
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean resultOutBean)
    {
        attributeOutput = (DebitCardAttributeMobileModelOutput) resultOutBean;
    }

    public final View createContentView()
    {
        rootLayout = new LinearLayout(this);
        // The layout is inflated into rootLayout, so each findViewById below searches that root.
        View.inflate(this, R.layout.activity_content_debit_card_money_withdrawal, rootLayout);
        withdrawSwitch = (SwitchButtonView) rootLayout.findViewById(R.id.withdraw_SwitchButtonView);
        shadowLimitSwitch = (SwitchButtonView) rootLayout.findViewById(R.id.shadowLim_SwitchButtonView);
        dailyAmountView = (AmountView) rootLayout.findViewById(R.id.daily_amountView);
        monthlyAmountView = (AmountView) rootLayout.findViewById(R.id.monthly_amountView);
        // Each amount field gets a DailyMonthlyLimitValidator that is handed the opposite field,
        // with true for daily and false for monthly. Both fields also receive attributeOutput as
        // their helper object and reject empty input.
        dailyAmountView.addValidator(new DailyMonthlyLimitValidator(getResources().getString(R.string.err_message_daily_max_withdraw), monthlyAmountView, true));
        dailyAmountView.setHelperObject(attributeOutput);
        dailyAmountView.setAllowEmpty(false);
        monthlyAmountView.addValidator(new DailyMonthlyLimitValidator(getResources().getString(R.string.err_message_monthly_max_withdraw), dailyAmountView, false));
        monthlyAmountView.setHelperObject(attributeOutput);
        monthlyAmountView.setAllowEmpty(false);

        // When withdrawal is disabled, the dependent fields start out hidden.
        if (!attributeOutput.moneyWithdrawalEnabled)
        {
            shadowLimitSwitch.setVisibility(View.GONE);
            dailyAmountView.setVisibility(View.GONE);
            monthlyAmountView.setVisibility(View.GONE);
        }
        // Switching on shows the fields and refills them from attributeOutput, not from earlier
        // typing. For example, a daily amount edited, switched off, then switched on again shows
        // the saved daily limit. Switching off goes through hideWithdrawFields.
        withdrawListener = new SwitchButtonView.OnCheckChangedListener() {
            @Override
            public final void onCheckChanged(boolean isChecked) {
                if (isChecked) {
                    shadowLimitSwitch.setVisibility(View.VISIBLE);
                    dailyAmountView.setVisibility(View.VISIBLE);
                    monthlyAmountView.setVisibility(View.VISIBLE);
                    shadowLimitSwitch.setChecked(attributeOutput.shadowLimitEnabled);
                    dailyAmountView.setAmount(attributeOutput.dailyWithdrawalLimit);
                    dailyAmountView.setCurrency("TL");
                    monthlyAmountView.setAmount(attributeOutput.monthlyWithdrawalLimit);
                    monthlyAmountView.setCurrency("TL");
                    return;
                }
                hideWithdrawFields(CommercialDebitWithdrawMoneyEditActivity.this);
            }
        };
        // The listener is attached before the initial setChecked call below.
        withdrawSwitch.setOnCheckChangedListener(withdrawListener);

        // The shadow limit switch needs no live reaction, because its state is read only in
        // onSubmit.
        shadowLimitListener = new SwitchButtonView.OnCheckChangedListener() {
            @Override
            public final void onCheckChanged(boolean isChecked) {
                // No action on shadow limit toggle
            }
        };

        shadowLimitSwitch.setOnCheckChangedListener(shadowLimitListener);
        // The initial withdraw switch state mirrors moneyWithdrawalEnabled.
        if (attributeOutput.moneyWithdrawalEnabled)
            withdrawSwitch.setChecked(true);
        else
        {
            withdrawSwitch.setChecked(false);
        }
        return rootLayout;
    }



    protected final void onSubmit()
    {
        // The base class's onSubmit runs before this screen's validation.
        super.onSubmit();

        // Nothing is built, confirmed or sent unless validateForm() returns true.
        if(validateForm())
        {
            final DebitCardUpdateMoneyWithdrawalMobileInput debitCardUpdateMoneyWithdrawalMobileInput = new DebitCardUpdateMoneyWithdrawalMobileInput();
            // Both prop item values are copied whatever the switch states are.
            debitCardUpdateMoneyWithdrawalMobileInput.paraCekmeOzelligiItemValue = attributeOutput.moneyWithdrawalPropItemValue;
            debitCardUpdateMoneyWithdrawalMobileInput.golgeLimitItemValue = attributeOutput.shadowLimPropItemValue;

            // With withdrawal on, the request gets Y, the shadow flag, and both limits parsed from
            // the field text. For example, shadow off with "500" and "2000" gives Y, N, 500 and
            // 2000. With withdrawal off, only the withdrawal flag is set to N, and the shadow flag
            // and limits stay unset.
            if (withdrawSwitch != null && withdrawSwitch.isChecked())
            {
                debitCardUpdateMoneyWithdrawalMobileInput.paraCekmeOzelligi = YES;
                if (shadowLimitSwitch != null && shadowLimitSwitch.isChecked())
                    debitCardUpdateMoneyWithdrawalMobileInput.golgeLimit = YES;
                else
                    debitCardUpdateMoneyWithdrawalMobileInput.golgeLimit = NO;
                debitCardUpdateMoneyWithdrawalMobileInput.gunlukParaCekmeLimiti = new BigDecimal(dailyAmountView.getValue());
                debitCardUpdateMoneyWithdrawalMobileInput.aylikParaCekmeLimiti = new BigDecimal(monthlyAmountView.getValue());
            }
            else
                debitCardUpdateMoneyWithdrawalMobileInput.paraCekmeOzelligi = NO;

            // The request is sent only after the user confirms in this OK/cancel dialog.
            final GTDialog gtDialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.money_withdrawal_confirm_label), getResources().getString(R.string.money_withdrawal_confirm_text), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
            gtDialog.buttonListener = new GTDialog.ButtonListener()
            {
                @Override
                public final void onButtonClick(final int dialogResult)
                {
                    // A result of -1 dismisses the dialog and launches the update, and -2 only
                    // dismisses it. Any other value leaves the dialog open.
                    if (-1 == dialogResult)
                    {
                        gtDialog.dismiss();
                        // ServiceLauncher gets a WeakReference to this activity, no error
                        // callback, and the default error handling.
                        new ServiceLauncher(new WeakReference<>(CommercialDebitWithdrawMoneyEditActivity.this)).launch(debitCardUpdateMoneyWithdrawalMobileInput, new DebitCardUpdateMoneyWithdrawalBinding(), new ServiceLauncher.SuccessCallback()
                        {
                            @Override
                            public final void onSuccess(final BaseOutputBean baseOutputBean)
                            {
                                // The cast assumes the binding returns a
                                // DebitCardUpdateInfoMobileOutput. If a request is still pending,
                                // the screen stays open and no result is set.
                                if (!((DebitCardUpdateInfoMobileOutput)baseOutputBean). hasPendingRequest)
                                {
                                    CommercialDebitWithdrawMoneyEditActivity.this.setResult(RESULT_OK);
                                    // The refresh flag in SessionStore is set before the screen is
                                    // left.
                                    SessionStore.put(TransactionCompleteActivity.REFRESH_KEY, Boolean.TRUE);
                                    CommercialDebitWithdrawMoneyEditActivity.this.onBackPressed();
                                }
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    }
                    else if (-2 == dialogResult)
                        gtDialog.dismiss();
                }
            };
            gtDialog.show(getSupportFragmentManager(), DIALOG_TAG);
        }
    }

    /**
     * Hides the dependent views and clears both amounts, so hidden fields keep no typed values. It
     * is static and acts on the activity it is given.
     */
    static void hideWithdrawFields(CommercialDebitWithdrawMoneyEditActivity commercialDebitWithdrawMoneyEditActivity)
    {
        commercialDebitWithdrawMoneyEditActivity.shadowLimitSwitch.setVisibility(View.GONE);
        commercialDebitWithdrawMoneyEditActivity.dailyAmountView.setVisibility(View.GONE);
        commercialDebitWithdrawMoneyEditActivity.monthlyAmountView.setVisibility(View.GONE);
        commercialDebitWithdrawMoneyEditActivity.dailyAmountView.clearAmount();
        commercialDebitWithdrawMoneyEditActivity.monthlyAmountView.clearAmount();
    }
}
