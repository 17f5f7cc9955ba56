/*
 * Runs the first step of an e-commerce standby credit application. The step builds a form with an
 * amount field guarded by renewal, total, minimum and maximum validators, a maturity picker
 * preselected from the server output, and a read-only campaign field. The confirm button validates
 * the form and then sends a calculation request built from the entries plus values copied from the
 * server output; on success it opens the confirm screen. applySavedData must fill output before
 * onBundleReady and createContentView run. selectedMaturityValue is written by the picker or the
 * preselection and read both by the amount validators and by onSubmit. The disableBackButton flag
 * controls the header back button, the hardware back key and a separate exit button.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce;

import app.core.ActivityHelper;
import app.core.StandbyCreditCalculationConfirmServiceHelper;
import app.core.ComboPickerDialog;
import app.core.IntValued;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.navigation.ServiceLauncher;
import app.core.NumberFormatter;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditCalculationConfirmNwMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCalculationConfirmNwMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.ActivityTracker;
import app.core.DigitOnlyInputFilter;
import app.core.MaxValueValidator;
import app.core.MinAmountValidator;
import app.core.ProactiveDueValidator;
import app.core.RenewalAmountValidator;
import app.core.RowTypeConstants;
import app.core.Total72AmountValidator;
import app.core.ValueSupplier;

public class ECommerceLoanStandbyCreditApplication1Activity extends BaseTransactionActivity {
    /**
     * Package-private so the anonymous focus listener can reach it.
     */
    AmountView amountView;
    private TextView infoText;
    private LinearLayout infoLayout;
    private StandbyCreditApply1NwMobileOutput output;
    /**
     * Set only when the output carries a non-empty campaign; onSubmit sends it as
     * prefilledCampaign.
     */
    private String campaign;

    private SelectorView maturitySelector;
    /**
     * Rebuilt by each setupMaturityOptions call; the maturity selector's click listener shows
     * whichever instance is current.
     */
    ComboPickerDialog maturityPicker;
    private ViewGroup rootView;

    /**
     * The displayValue of the chosen maturity, or null until the user picks one or a preselection
     * matches; onSubmit leaves creditDueTxt unset while it is null.
     */
    private String selectedMaturityValue;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registers this activity as active; onDestroy clears the registration again.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final void applySavedData(BaseOutputBean output, BaseOutputBean oldOutput) {
        // The stored bean is taken from the second argument, oldOutput, not the first.
        this.output = (StandbyCreditApply1NwMobileOutput) oldOutput;
        GBApplication.isBrowsable = "garanti.loanstart";
    }

    @Override
    public final void onBundleReady(Bundle bundle) {
        // The flag is cleared before super.onBundleReady runs; onBackPressed checks the same
        // output flag.
        if (this.output.disableBackButton) {
            headerBackButtonEnabled = false;
        }
        super.onBundleReady(bundle);
    }

    @Override
    public void onBackPressed() {
        // While back is disabled the key press is ignored, and the exit button created in
        // createContentView becomes the way out.
        if (!this.output.disableBackButton) {
            super.onBackPressed();
        }
    }

    @Override
    public final String getCustomTitle() {
        return getResources().getString(R.string.page_name_ecommerce_step_one);
    }

    @Override
    public final void onPagePause() {
        getWindow().setSoftInputMode(19);
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_E_COMMERCE_APPLICATION;
    }

    @Override
    public final View createContentView() {
        this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_ecommerce_standby_credit_application1, null);
        this.infoText = (TextView) this.rootView.findViewById(R.id.informationLayout);
        // The info banner is shown only when the output and its text exist and the text is not
        // empty; otherwise infoLayout is never looked up and stays null.
        if (!(this.output == null || this.output.proactiveCreditInfoText == null || this.output.proactiveCreditInfoText.equals(""))) {
            this.infoLayout = (LinearLayout) this.rootView.findViewById(R.id.information);
            this.infoLayout.setVisibility(View.VISIBLE);
            this.infoText.setText(this.output.proactiveCreditInfoText);
        }
        this.amountView = (AmountView) this.rootView.findViewById(R.id.standby_application_nw1_credit_amount_view);
        this.amountView.setFirstEditFilter(new DigitOnlyInputFilter(8, false));
        this.amountView.setVisibility(View.VISIBLE);
        this.amountView.setHelperObject(this.output);

        // The supplier reads the field each time it is called, so the validators see the maturity
        // chosen after the form was built, not the value it had at construction.
        ValueSupplier validationHelper = new ValueSupplier() {
            @Override
            public final String getValue() {
                return ECommerceLoanStandbyCreditApplication1Activity.getSelectedMaturityValue(ECommerceLoanStandbyCreditApplication1Activity.this);
            }
        };
        this.amountView.addValidator(new RenewalAmountValidator(getResources().getString(R.string.standby_credit_nw_renewal_amount_condition_msg), validationHelper));
        this.amountView.addValidator(new Total72AmountValidator(getResources().getString(R.string.standby_credit_nw_total72_amount_condition_msg), validationHelper));
        this.amountView.getInputEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public final void onFocusChange(View view, boolean z) {
                // On focus loss the view is told and the edit text also drops focus explicitly.
                if (!z) {
                    ECommerceLoanStandbyCreditApplication1Activity.this.amountView.onFocusStateChanged(false);
                    view.clearFocus();
                    return;
                }
                ECommerceLoanStandbyCreditApplication1Activity.this.amountView.onFocusStateChanged(true);
            }
        });
        // The amount is prefilled only when it is present and not zero; compareTo ignores scale,
        // so 0.00 counts as zero and is not shown, while equals would treat it as different from
        // ZERO.
        if (!(ActivityHelper.isEmpty(this.output.creditAmount) || this.output.creditAmount.compareTo(BigDecimal.ZERO) == 0)) {
            this.amountView.setAmount(this.output.creditAmount);
        }
        // The pattern gives digit grouping and two fraction digits; the result, plus a space and
        // the unit text, fills the localized minimum and maximum messages.
        String minAmountString = NumberFormatter.format(this.output.minAmount, "###,###,###,###,##0.00");
        String minMessage = String.format(getResources().getString(R.string.credits_e_commerce_general_purpose_loan_min_validation_text), minAmountString + " " + "TL");
        String maxAmountString = NumberFormatter.format(this.output.maxAmount, "###,###,###,###,##0.00");
        String maxMessage = String.format(getResources().getString(R.string.credits_e_commerce_general_purpose_loan_max_validation_text), maxAmountString + " " + "TL");
        // The minimum and maximum checks run alongside the renewal and total validators added
        // earlier on the same view.
        this.amountView.addValidator(new MinAmountValidator(this.output.minAmount, minMessage));
        this.amountView.addValidator(new MaxValueValidator(this.output.maxAmount, maxMessage));
        this.maturitySelector = (SelectorView) this.rootView.findViewById(R.id.standby_application_nw1_maturity_selector);
        this.maturitySelector.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // The picker dialog is not shown once the activity has reached the STOPPED status.
                if (ECommerceLoanStandbyCreditApplication1Activity.this.activityStatus != ActivityStatus.STOPPED) {
                    ECommerceLoanStandbyCreditApplication1Activity.this.maturityPicker.show();
                }
            }
        });
        // The picker is created here, so it exists before the first click can reach the selector
        // listener above.
        setupMaturityOptions(this.output.maturityList);
        this.maturitySelector.setHelperObject(this.output);
        // This validator works on the selection together with the helper object set just before.
        this.maturitySelector.addValidator(new ProactiveDueValidator(getResources().getString(R.string.standby_credit_nw_proactive_due_condition_msg)));
        SelectorView campaignSelector = (SelectorView) this.rootView.findViewById(R.id.standby_application_nw1_campaign_selector);
        // The campaign selector only displays the server-given campaign and cannot be opened.
        campaignSelector.setClickable(false);
        campaignSelector.setComponentClickable(false);
        if (!ActivityHelper.isEmpty(this.output.campaign)) {
            campaignSelector.setValueText(String.format("%s", this.output.campaign));
            this.campaign = this.output.campaign;
        }
        Button confirmButton = (Button) this.rootView.findViewById(R.id.confirm_button_credits_nw);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // onSubmit runs only after the whole form passes validation.
                if (ECommerceLoanStandbyCreditApplication1Activity.this.validateForm()) {
                    ECommerceLoanStandbyCreditApplication1Activity.this.onSubmit();
                }
            }
        });
        // When back is disabled, an exit button is shown that closes the transaction, and the
        // confirm button's bottom margin is set to zero with a fresh layout request.
        if (this.output.disableBackButton) {
            Button exitButton = (Button) this.rootView.findViewById(R.id.exit_button);
            exitButton.setVisibility(View.VISIBLE);
            exitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    if (ECommerceLoanStandbyCreditApplication1Activity.this.isClickAllowed()) {
                        ECommerceLoanStandbyCreditApplication1Activity.this.closeTransaction();
                    }
                }
            });
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) confirmButton.getLayoutParams();
            layoutParams.bottomMargin = 0;
            confirmButton.setLayoutParams(layoutParams);
            confirmButton.requestLayout();
        }
        return this.rootView;
    }

    private void setupMaturityOptions(List<ComboOutputData> list) {
        // Clears any earlier selection before a new picker is built.
        this.maturitySelector.clear();
        this.maturityPicker = new ComboPickerDialog(this, list, true);
        this.maturityPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

            @Override // shared.ListPickerDialog.OnItemSelectedListener
            public final void onItemSelected(int which, Object selectedItem) {
                ECommerceLoanStandbyCreditApplication1Activity.this.hideKeyboard();
                // A selection that is not a ComboOutputData is ignored and changes nothing.
                if (selectedItem instanceof ComboOutputData) {
                    ECommerceLoanStandbyCreditApplication1Activity.this.maturitySelector.setDataObject(selectedItem);
                    ComboOutputData selectedData = (ComboOutputData) selectedItem;
                    ECommerceLoanStandbyCreditApplication1Activity.this.maturitySelector.setValueText(selectedData.displayName);
                    ECommerceLoanStandbyCreditApplication1Activity.this.selectedMaturityValue = selectedData.displayValue;
                }
            }
        });
        // Preselection needs a non-empty list and a non-empty maturityForECommerce. An entry
        // matches when its displayName is exactly equal to that value. The loop does not stop at
        // the first match, so if several entries match, the last one wins. The picker's
        // selectedIndex is set to the same row.
        if (!(this.output.maturityList == null || this.output.maturityList.size() <= 0 || ActivityHelper.isEmpty(this.output.maturityForECommerce))) {
            for (int i = 0; i < this.output.maturityList.size(); i++) {
                ComboOutputData data = this.output.maturityList.get(i);
                if (data.displayName.compareTo(this.output.maturityForECommerce) == 0) {
                    this.maturitySelector.setValueText(data.displayName);
                    this.maturitySelector.setDataObject(data);
                    this.maturityPicker.selectedIndex = i;
                    this.selectedMaturityValue = data.displayValue;
                }
            }
        }
        this.maturitySelector.setVisibility(View.VISIBLE);
    }

    @Override // com.solrotro.pfm.activity.base.BaseTransactionActivity
    public final void onSubmit() {
        super.onSubmit();
        StandbyCreditCalculationConfirmNwMobileInput input = new StandbyCreditCalculationConfirmNwMobileInput();
        // The amount always comes from the view; each output value below is copied only when
        // non-empty, otherwise the input keeps its default.
        input.creditAmount = this.amountView.getAmount();
        String str = this.selectedMaturityValue;
        if (str != null) {
            input.creditDueTxt = str;
        }
        if (!ActivityHelper.isEmpty(this.campaign)) {
            input.prefilledCampaign = this.campaign;
        }
        if (!ActivityHelper.isEmpty(this.output.currency)) {
            input.currency = this.output.currency;
        }
        if (!ActivityHelper.isEmpty(this.output.applId)) {
            input.applId = this.output.applId;
        }
        if (!ActivityHelper.isEmpty(this.output.operationType)) {
            input.operationType = this.output.operationType;
        }
        if (!ActivityHelper.isEmpty(this.output.renewalAmount)) {
            input.renewalAmount = this.output.renewalAmount;
        }
        if (!ActivityHelper.isEmpty(this.output.proactiveAmount)) {
            input.proactiveAmount = this.output.proactiveAmount;
        }
        if (!ActivityHelper.isEmpty(this.output.proactiveDue)) {
            input.proactiveDue = this.output.proactiveDue;
        }
        if (!ActivityHelper.isEmpty(this.output.completionRecordOwnerType)) {
            input.completionRecordOwnerType = this.output.completionRecordOwnerType;
        }
        AccountDetailNavigator extendedResponseDataHandler = new AccountDetailNavigator(new WeakReference<>(this));
        // The request goes through the confirm-transaction error handling path and opens the
        // confirm screen once the call succeeds.
        extendedResponseDataHandler.launch(input, new StandbyCreditCalculationConfirmServiceHelper(), new ServiceLauncher.SuccessCallback() {

            @Override // com.solrotro.android.navigation.ServiceLauncher.SuccessCallback
            public final void onSuccess(BaseOutputBean outputData) {
                StandbyCreditCalculationConfirmNwMobileOutput output = (StandbyCreditCalculationConfirmNwMobileOutput) outputData;
                // The response is marked as a hub-view flow before it is handed to the confirm
                // screen.
                output.hubviewFlow = true;
                AccountDetailNavigator responseHandler = new AccountDetailNavigator(new WeakReference<>(ECommerceLoanStandbyCreditApplication1Activity.this));
                responseHandler.openTransactionConfirm(RowTypeConstants.standbyCreditApplicationCalculationNw, output);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    /**
     * Always reports this screen as the first step.
     */
    public final boolean isFirstStep() {
        return true;
    }

    /**
     * Always reports that no embedded view is used.
     */
    public final boolean usesEmbeddedView() {
        return false;
    }

    /**
     * Static accessor that lets the anonymous ValueSupplier read the private field at validation
     * time.
     */
    static String getSelectedMaturityValue(ECommerceLoanStandbyCreditApplication1Activity activity) {
        return activity.selectedMaturityValue;
    }
}
