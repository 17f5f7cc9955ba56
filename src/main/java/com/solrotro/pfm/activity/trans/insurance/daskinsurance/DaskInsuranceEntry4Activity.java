/*
 * Builds the DASK step screen that shows the product figures from the saved
 * DaskInsuranceEntry4MobileOutput, lets the user pick a debit account or card, and collects two
 * approval checkboxes, a renew checkbox and, in a state-of-emergency zone, a payment type.
 * applySavedData stores the output bean, and createContentView then reads it to fill the views and
 * to set up one MaxValueValidator shared with onEvent. onEvent runs on each account selector
 * change and updates the debit fields, the validator maximum and message, and the payment type
 * selector. The submit button calls validateForm, and onSubmit runs only when it passes.
 */
package com.solrotro.pfm.activity.trans.insurance.daskinsurance;

import app.core.ComboPickerDialog;
import app.core.Validator;
import app.core.IntValued;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.CheckBoxWithHelpButtonView;
import com.solrotro.android.widget.InfoView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.StepperView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance.DaskProductAndPaymentInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceEntry4MobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.EventListener;
import app.core.MaxValueValidator;
import app.core.AccountDetailNavigator;

/**
 * Step screen of the DASK flow. It collects the debit source, the payment type and the approvals,
 * then sends the DaskProductAndPaymentInput built by buildProductAndPaymentInput to the
 * daskinsurance5 route.
 */
public class DaskInsuranceEntry4Activity extends BaseTransactionActivity implements EventListener {
    PrefilledLabelListView productInfoList;
    SelectorView paymentTypeSelector;
    CheckBoxWithHelpButtonView renewView;
    InfoView infoView;
    /**
     * describeContents is bound to the insuranceFormManifestSelector view and fromMediaItem to
     * distanceSalesContractSelector. Both start with input disabled until their label is tapped.
     */
    public AccountSelectorView fromMediaItemList;
    public CheckBoxSelectorView describeContents;
    public CheckBoxSelectorView fromMediaItem;
    /**
     * Rebuilt on each showPaymentTypes call that gets past its early return, together with the
     * selector click listener that shows it; null until then.
     */
    private ComboPickerDialog paymentTypeDialog;
    TransCardMobileOutput selectedCard;
    TransAccountMobileOutput selectedAccount;
    /**
     * Filled from the chosen item's itemValue, in createContentView for an item the selector
     * already holds and in onEvent for each new choice, where the field of the other kind is
     * nulled.
     */
    String debitCardValue;
    String debitAccount;
    ViewGroup rootView;
    /**
     * Shared by createContentView and onEvent. onEvent changes its maximum and message in place,
     * so the rule already attached to the account selector uses the new limit without being added
     * again.
     */
    private MaxValueValidator balanceValidator;
    /**
     * Set by applySavedData and read throughout createContentView, showPaymentTypes, onEvent and
     * buildProductAndPaymentInput.
     */
    DaskInsuranceEntry4MobileOutput output;

    public static void fromBundle() {
    }

    /**
     * The cast throws ClassCastException for any other bean type. createContentView dereferences output
     * without a null check, so read must run before it.
     */
    public final void applySavedData(BaseOutputBean bean, BaseOutputBean bean2) {
        super.applySavedData(bean, bean2);
        this.output = (DaskInsuranceEntry4MobileOutput) bean;
    }

    public final View createContentView() {
        this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_dask_insurance_entry_4, null);
        StepperView stepper = (StepperView) this.rootView.findViewById(R.id.stepper);
        this.productInfoList = (PrefilledLabelListView) this.rootView.findViewById(R.id.prefiledLabelListControl);
        this.infoView = (InfoView) this.rootView.findViewById(R.id.infoView);
        this.fromMediaItemList = (AccountSelectorView) this.rootView.findViewById(R.id.accountSelectionView);
        this.describeContents = (CheckBoxSelectorView) this.rootView.findViewById(R.id.insuranceFormManifestSelector);
        this.fromMediaItem = (CheckBoxSelectorView) this.rootView.findViewById(R.id.distanceSalesContractSelector);
        this.renewView = (CheckBoxWithHelpButtonView) this.rootView.findViewById(R.id.renewView);
        this.paymentTypeSelector = (SelectorView) this.rootView.findViewById(R.id.paymentTypeSelectorView);
        // Five steps with this screen at step 3; DaskInsuranceEntry5Activity sets step 4 of the
        // same five.
        stepper.setupSteps(this, 5);
        stepper.setStep(3);
        // Each row pairs a label string with a value. The product row takes both from resources,
        // and the other three take their values from the output.
        ArrayList<ComboItem> arrayList = new ArrayList<>();
        arrayList.add(new ComboItem(getResources().getString(R.string.dask_product_info_product_label), getResources().getString(R.string.dask_product_info_product_name)));
        arrayList.add(new ComboItem(getResources().getString(R.string.dask_product_info_discount_rate_label), this.output.getDiscountRate()));
        arrayList.add(new ComboItem(getResources().getString(R.string.dask_product_info_contribution_amount_label), this.output.getInsuranceAmountText()));
        arrayList.add(new ComboItem(getResources().getString(R.string.dask_product_info_policy_price_label), this.output.getInsurancePriceText()));
        this.productInfoList.setSingleLine(false);
        this.productInfoList.addItems(arrayList);
        // Null, empty or whitespace-only text hides the info view; for example "  " trims to ""
        // and gives GONE. Any other text is parsed as HTML and shown with the green info icon.
        if (this.output.getInfoExp() == null || this.output.getInfoExp().trim().isEmpty()) {
            this.infoView.setVisibility(View.GONE);
        } else {
            this.infoView.setVisibility(View.VISIBLE);
            this.infoView.setInfo(Html.fromHtml(this.output.getInfoExp()));
            this.infoView.setInfoImage(getDrawable(R.drawable.dcs_icon_info_green));
        }
        BigDecimal amount = this.output.getInsuranceAmount().amount;
        // Both amount arguments are the insurance amount. The maximum is later replaced by the
        // selected account balance or card available limit, and the message by the matching error
        // text.
        MaxValueValidator rangeValidator = new MaxValueValidator(amount, this.output.getInsuranceAmount().amount, getResources().getString(R.string.err_invalid_balance));
        this.balanceValidator = rangeValidator;
        this.fromMediaItemList.setAccountCardContainer(this.output.getCardMobileContainerOutput(), null);
        this.fromMediaItemList.addValidator(new Validator(getResources().getString(R.string.please_enter)));
        // In a state-of-emergency zone the balance validator is never attached, so the selected
        // account balance or card limit is not checked here. Only the Validator rule with
        // the please_enter text applies.
        if (!this.output.isInStateOfEmergencyZone()) {
            this.fromMediaItemList.addValidator(this.balanceValidator);
        }
        this.fromMediaItemList.setIsValidatableComponent(true);
        // Handles an item the selector already holds before any onEvent call. It sets the same
        // debit field and selected item as onEvent, but changes the validator limit only outside
        // an emergency zone and does not touch the payment type selector. validate then runs at
        // once, so the held source is checked on first display.
        if (this.fromMediaItemList.getDataObject() != null) {
            if (this.fromMediaItemList.getDataObject() instanceof TransAccountMobileOutput) {
                this.debitAccount = ((TransAccountMobileOutput) this.fromMediaItemList.getDataObject()).itemValue;
                this.selectedAccount = (TransAccountMobileOutput) this.fromMediaItemList.getDataObject();
                if (!this.output.isInStateOfEmergencyZone()) {
                    this.balanceValidator.maximum = ((TransAccountMobileOutput) this.fromMediaItemList.getDataObject()).balance;
                    this.balanceValidator.message = getResources().getString(R.string.err_invalid_balance);
                }
            } else if (this.fromMediaItemList.getDataObject() instanceof TransCardMobileOutput) {
                this.debitCardValue = ((TransCardMobileOutput) this.fromMediaItemList.getDataObject()).itemValue;
                this.selectedCard = (TransCardMobileOutput) this.fromMediaItemList.getDataObject();
                if (!this.output.isInStateOfEmergencyZone()) {
                    this.balanceValidator.maximum = ((TransCardMobileOutput) this.fromMediaItemList.getDataObject()).cardAvailableLimit;
                    this.balanceValidator.message = getResources().getString(R.string.card_limit_error);
                }
            }
            this.fromMediaItemList.validate();
        }
        // Tapping the label enables the checkbox and shows the icon, so each approval can be
        // ticked only after its label was tapped.
        this.describeContents.disableInput();
        this.describeContents.setTag(BigDecimal.ZERO);
        this.describeContents.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
            @Override
            public void onLabelClick(CheckBoxSelectorView checkBoxSelectorView) {
                checkBoxSelectorView.enableInput();
                checkBoxSelectorView.showIcon();
            }
        });
        this.describeContents.setLabelText(getResources().getString(R.string.dask_product_info_form_title));
        this.describeContents.setCheckBoxText(getResources().getString(R.string.dask_product_info_form_approve_label));
        this.fromMediaItem.disableInput();
        this.fromMediaItem.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
            @Override
            public void onLabelClick(CheckBoxSelectorView checkBoxSelectorView) {
                checkBoxSelectorView.enableInput();
                checkBoxSelectorView.showIcon();
            }
        });
        this.fromMediaItem.setLabelText(getResources().getString(R.string.insurance_application_mss_document_title));
        this.fromMediaItem.setCheckBoxText(getResources().getString(R.string.insurance_application_mss_approve_label));
        this.renewView.setHelpButtonVisibility(false);
        // In an emergency zone where only one list has entries and it has exactly one, that entry
        // is fixed in a disabled selector. For example, one account type and no card types shows
        // the account type. Any other combination leaves the selector as the layout sets it until
        // onEvent calls showPaymentTypes.
        if (this.output.isInStateOfEmergencyZone() && this.output.getAccountPaymentTypeList().size() == 1 && this.output.getCardPaymentTypeList().isEmpty()) {
            this.paymentTypeSelector.setVisibility(View.VISIBLE);
            this.paymentTypeSelector.setDataSource(this.output.getAccountPaymentTypeList());
            this.paymentTypeSelector.setValueText(this.output.getAccountPaymentTypeList().get(0).displayName);
            this.paymentTypeSelector.setDataObject(this.output.getAccountPaymentTypeList().get(0));
            this.paymentTypeSelector.setEnabled(false);
        } else if (this.output.isInStateOfEmergencyZone() && this.output.getAccountPaymentTypeList().isEmpty() && this.output.getCardPaymentTypeList().size() == 1) {
            this.paymentTypeSelector.setVisibility(View.VISIBLE);
            this.paymentTypeSelector.setDataSource(this.output.getCardPaymentTypeList());
            this.paymentTypeSelector.setValueText(this.output.getCardPaymentTypeList().get(0).displayName);
            this.paymentTypeSelector.setDataObject(this.output.getCardPaymentTypeList().get(0));
            this.paymentTypeSelector.setEnabled(false);
        }
        return this.rootView;
    }

    /**
     * Hides and resets the selector when the list is empty or the zone is not an emergency zone.
     * Otherwise z true (the account path) fixes the first entry in a disabled selector, and z
     * false (the card path) leaves the selector enabled over the output's card list. An entry
     * flagged selectedItem then overrides the choice, and with several flags the last one wins:
     * flags on entries 1 and 2 of three end with entry 2 shown.
     */
    private void showPaymentTypes(final List<ComboOutputData> paymentTypeList, boolean z) {
        if (paymentTypeList.isEmpty() || !this.output.isInStateOfEmergencyZone()) {
            this.paymentTypeSelector.setVisibility(View.GONE);
            this.paymentTypeSelector.reset();
            return;
        }
        this.paymentTypeSelector.reset();
        if (z) {
            this.paymentTypeSelector.setVisibility(View.VISIBLE);
            this.paymentTypeSelector.setDataSource(paymentTypeList);
            this.paymentTypeSelector.setValueText(paymentTypeList.get(0).displayName);
            this.paymentTypeSelector.setDataObject(paymentTypeList.get(0));
            this.paymentTypeSelector.setEnabled(false);
        } else {
            this.paymentTypeSelector.setEnabled(true);
            this.paymentTypeSelector.setVisibility(View.VISIBLE);
            this.paymentTypeSelector.setDataSource(this.output.getCardPaymentTypeList());
        }
        if (!paymentTypeList.isEmpty() && paymentTypeList.size() > 0) {
            for (int i = 0; i < paymentTypeList.size(); i++) {
                if (paymentTypeList.get(i).selectedItem) {
                    this.paymentTypeSelector.setSelectedIndex(i);
                    this.paymentTypeSelector.setDataObject(paymentTypeList.get(i));
                    this.paymentTypeSelector.setValueText(paymentTypeList.get(i).displayName);
                }
            }
        }
        // A pick from the dialog sets the selector's data object and text.
        // buildProductAndPaymentInput later casts paymentTypeSelector.getDataObject() to ComboOutputData, so
        // only ComboOutputData may be set there.
        ComboPickerDialog.ComboItemSelectListener selectionListener = new ComboPickerDialog.ComboItemSelectListener() {
            public final void onItemSelected(int i, Object obj) {
                DaskInsuranceEntry4Activity.this.clearContentFocus();
                ComboOutputData comboOutputData = (ComboOutputData) obj;
                DaskInsuranceEntry4Activity.this.paymentTypeSelector.setDataObject(comboOutputData);
                DaskInsuranceEntry4Activity.this.paymentTypeSelector.setValueText(comboOutputData.displayName);
            }
        };
        // The dialog lists paymentTypeList, the list passed in, so the selector's data source and
        // the dialog's entries match only on the account path or when the card list is passed.
        this.paymentTypeDialog = new ComboPickerDialog(this, paymentTypeList);
        this.paymentTypeDialog.setItemSelectListener(selectionListener);
        this.paymentTypeSelector.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // A tap while the activity status is STOPPED does nothing.
                if (DaskInsuranceEntry4Activity.this.activityStatus != ActivityStatus.STOPPED) {
                    DaskInsuranceEntry4Activity.this.paymentTypeDialog.show();
                }
            }
        });
        this.paymentTypeSelector.addValidator(new Validator(getResources().getString(R.string.please_enter)));
    }

    /**
     * Any change unticks and disables the distance sales contract approval and hides its icon, so
     * that approval must be reopened through its label for each new source. The validator maximum
     * and message are read from the selector's current data object and are set even in an
     * emergency zone, where the validator is not attached. An object of neither type changes no
     * field, but the selector is still validated.
     */
    public final void onEvent(AccountSelectorView accountSelectorView, Object obj, int i, Object obj2, List<Integer> list) {
        this.fromMediaItem.checkBox.setChecked(false);
        this.fromMediaItem.hideIcon();
        this.fromMediaItem.disableInput();
        if (obj instanceof TransAccountMobileOutput) {
            this.debitCardValue = null;
            this.debitAccount = ((TransAccountMobileOutput) obj).itemValue;
            this.selectedAccount = (TransAccountMobileOutput) obj;
            this.balanceValidator.maximum = ((TransAccountMobileOutput) accountSelectorView.getDataObject()).balance;
            this.balanceValidator.message = getResources().getString(R.string.err_invalid_balance);
            showPaymentTypes(this.output.getAccountPaymentTypeList(), true);
        } else if (obj instanceof TransCardMobileOutput) {
            this.debitAccount = null;
            this.debitCardValue = ((TransCardMobileOutput) obj).itemValue;
            this.selectedCard = (TransCardMobileOutput) obj;
            this.balanceValidator.maximum = ((TransCardMobileOutput) accountSelectorView.getDataObject()).cardAvailableLimit;
            this.balanceValidator.message = getResources().getString(R.string.card_limit_error);
            showPaymentTypes(this.output.getCardPaymentTypeList(), false);
        }
        accountSelectorView.setIsValidatableComponent(true);
        accountSelectorView.validate();
    }

    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_DASK_INSURANCE;
    }

    public final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        submitButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // onSubmit runs only when validateForm returns true.
                if (DaskInsuranceEntry4Activity.this.validateForm()) {
                    DaskInsuranceEntry4Activity.this.onSubmit();
                }
            }
        });
    }

    public final void onSubmit() {
        super.onSubmit();
        // buildProductAndPaymentInput runs here, so it reads the debit fields, the renew checkbox
        // and the payment type selector as they stand at submit time.
        new AccountDetailNavigator(new WeakReference(this)).launchConfirmPage("cs//appl/insurance/daskinsurance/daskinsurance5", null, buildProductAndPaymentInput(), null, null, null, true);
    }

    /**
     * Of the two debit fields, at most one is non-null after write(). renew comes from the
     * renewView checkbox. A payment type is sent only in an emergency zone and only when the
     * selector holds a ComboOutputData, as the displayValue of that entry.
     */
    public final DaskProductAndPaymentInput buildProductAndPaymentInput() {
        DaskProductAndPaymentInput daskProductAndPaymentInput = new DaskProductAndPaymentInput();
        daskProductAndPaymentInput.setDebitAccount(this.debitAccount);
        daskProductAndPaymentInput.setDebitCreditCard(this.debitCardValue);
        daskProductAndPaymentInput.setRenew(this.renewView.checkBox.isChecked());
        if (this.output.isInStateOfEmergencyZone() && this.paymentTypeSelector.getDataObject() != null) {
            ComboOutputData comboOutputData = (ComboOutputData) this.paymentTypeSelector.getDataObject();
            // The ComboItem copy takes name, value and flag, but only its displayValue reaches the
            // input.
            ComboItem comboItem = new ComboItem();
            comboItem.setDisplayName(comboOutputData.displayName);
            comboItem.setDisplayValue(comboOutputData.displayValue);
            comboItem.setSelectedItem(comboOutputData.selectedItem);
            daskProductAndPaymentInput.setPaymentType(comboItem.getDisplayValue());
        }
        return daskProductAndPaymentInput;
    }
}
