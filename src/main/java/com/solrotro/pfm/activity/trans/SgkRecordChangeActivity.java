/*
 * Form for changing the payment settings of an existing SGK record. applySavedData stores the
 * record (input bean) and the entry options (output bean). createContentView binds the views and,
 * when options exist, fills the instrument and type selectors with the record's current choices
 * preselected. Choosing an instrument hides and resets the account and card selectors and requests
 * the payment tool, whose response decides which of them show. Choosing a type shows or hides the
 * limit amount field. onSubmit builds a change request from the selections and opens the
 * confirmation screen on success. applySavedData must run before createContentView, because the
 * populate steps read both stored beans.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.governmentalpayments.SgkPaymentToolMobileInput;
import com.solrotro.pfm.input.payments.governmentalpayments.SgkRecordChangeMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentInstrumentMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentToolMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentTypeMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkRecordChangeConfirmMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkRecordChangeEntryMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkRecordMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AccountSelectionPredicate;
import app.core.ComboPickerDialog;
import app.core.SessionStore;
import app.core.FormConstants;
import app.core.IntValued;
import app.core.SgkPaymentToolMapping;
import app.core.RowTypeConstants;
import app.core.SgkRecordChangeConfirmMapping;
import app.core.Validator;

public class SgkRecordChangeActivity extends BaseTransactionActivity implements AccountSelectionPredicate {
    /**
     * The record being changed. It supplies the current instrument and type codes, the preset
     * limit amounts, and the itemValue sent with every request.
     */
    private SgkRecordMobileOutput recordOutput;
    private PrefilledLabelListView prefilledLabelList;
    private SelectorView paymentInstrumentSelector;
    private AccountSelectorView accountSelector;
    /**
     * Entry options with the instrument, type and prefilled lists; when null, createContentView
     * leaves every selector unfilled.
     */
    private SgkRecordChangeEntryMobileOutput entryOutput;
    /**
     * Latest payment tool response, replaced on each successful loadPaymentTool call; it supplies
     * the account and card containers.
     */
    private SgkPaymentToolMobileOutput paymentToolOutput;
    private AccountSelectorView cardSelector;
    private SelectorView paymentTypeSelector;
    private AmountView amountView;
    /**
     * Created only when the type list is non-empty, together with the click listener that shows
     * it, so show() is never reached while it is null.
     */
    private ComboPickerDialog paymentTypePicker;
    /**
     * Created only when the instrument list is non-empty, together with the click listener that
     * shows it.
     */
    private ComboPickerDialog paymentInstrumentPicker;

    @Override
    public final void applySavedData(BaseOutputBean outBean, BaseOutputBean inBean) {
        // The record comes from the input bean and the options from the output bean, each cast to
        // its expected type.
        this.recordOutput = (SgkRecordMobileOutput) inBean;
        this.entryOutput = (SgkRecordChangeEntryMobileOutput) outBean;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeSgkRecordChange;
    }

    @Override
    public final View createContentView() {
        LinearLayout rootView = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_sgk_record_change, rootView);
        this.prefilledLabelList = (PrefilledLabelListView) rootView.findViewById(R.id.prefilledLabelListView);
        this.paymentInstrumentSelector = (SelectorView) rootView.findViewById(R.id.sgk_record_change_payment_instrument_selector);
        this.accountSelector = (AccountSelectorView) rootView.findViewById(R.id.sgk_record_change_account_accountselector);
        this.cardSelector = (AccountSelectorView) rootView.findViewById(R.id.sgk_record_change_card_accountselector);
        this.paymentTypeSelector = (SelectorView) rootView.findViewById(R.id.sgk_record_change_payment_type_selector);
        this.amountView = (AmountView) rootView.findViewById(R.id.sgk_record_change_payment_type_limit_amountview);
        // The amount field always uses the TL currency.
        this.amountView.setCurrency("TL");
        ViewWithErrorView viewWithErrorView = this.amountView;
        Validator validator = new Validator(getResources().getString(R.string.pfm_validator_amount_required));
        // A freshly inflated field may have no validator list, so one is created before the
        // required-amount validator is added.
        if (viewWithErrorView.validators == null) {
            viewWithErrorView.validators = new ArrayList<>();
        }
        viewWithErrorView.validators.add(validator);
        if (this.entryOutput != null) {
            // Instruments are filled first. A preselected instrument triggers
            // resetAccountSelectors and so a payment tool request.
            populatePaymentInstruments();
            // Type preselection calls updateAmountLimit(true), which reads the type selector's
            // data object set in that same step.
            populatePaymentTypes();
            populatePrefilledList();
        }
        return rootView;
    }

    @Override
    protected final void onSubmit() {
        // Both selectors are hidden right after a reset, before the payment tool response arrives.
        // Submitting then does not go on; it resets again and repeats the request.
        if (this.accountSelector.getVisibility() == View.GONE && this.cardSelector.getVisibility() == View.GONE) {
            resetAccountSelectors();
            return;
        }
        // The superclass submit runs only once a selector is visible; the request is built after
        // it.
        super.onSubmit();
        SgkRecordChangeMobileInput sgkRecordChangeMobileInput = new SgkRecordChangeMobileInput();
        // Assumes both the instrument and the type selector hold a data object. Each is set by
        // preselection or by a picker choice.
        SgkPaymentInstrumentMobileOutput mobileOutput = (SgkPaymentInstrumentMobileOutput) this.paymentInstrumentSelector.getDataObject();
        SgkPaymentTypeMobileOutput typeMobileOutput = (SgkPaymentTypeMobileOutput) this.paymentTypeSelector.getDataObject();
        String paymentType = typeMobileOutput.paymentStyleCode;
        String paymentInstrument = mobileOutput.code;
        sgkRecordChangeMobileInput.record = this.recordOutput.itemValue;
        sgkRecordChangeMobileInput.paymentInstrument = mobileOutput.itemValue;
        sgkRecordChangeMobileInput.paymentType = typeMobileOutput.itemValue;
        // Styles "L" and "M" both take the limit from the amount field, which updateAmountLimit
        // shows for exactly these two styles. Any other style leaves paymentTypeLimit unset.
        if (paymentType.equals("L")) {
            sgkRecordChangeMobileInput.paymentTypeLimit = this.amountView.getAmount();
        } else if (paymentType.equals("M")) {
            sgkRecordChangeMobileInput.paymentTypeLimit = this.amountView.getAmount();
        }
        // The instrument code decides what is sent: lCode sends account and card, hCode only the
        // account, kCode only the card, and any other code neither.
        if (paymentInstrument.equals(FormConstants.lCode)) {
            sgkRecordChangeMobileInput.account = ((TransAccountMobileOutput) this.accountSelector.getDataObject()).itemValue;
            sgkRecordChangeMobileInput.card = ((TransCardMobileOutput) this.cardSelector.getDataObject()).itemValue;
        } else if (paymentInstrument.equals(FormConstants.hCode)) {
            sgkRecordChangeMobileInput.account = ((TransAccountMobileOutput) this.accountSelector.getDataObject()).itemValue;
        } else if (paymentInstrument.equals(FormConstants.kCode)) {
            sgkRecordChangeMobileInput.card = ((TransCardMobileOutput) this.cardSelector.getDataObject()).itemValue;
        }
        // The change request goes through SgkRecordChangeConfirmMapping. On success the response,
        // cast to the confirm output, opens the confirmation page for the sgkRecordChange row
        // type.
        new AccountDetailNavigator(new WeakReference(this)).launch(sgkRecordChangeMobileInput, new SgkRecordChangeConfirmMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                new AccountDetailNavigator(new WeakReference(SgkRecordChangeActivity.this)).openTransactionConfirm(RowTypeConstants.sgkRecordChange, (SgkRecordChangeConfirmMobileOutput) baseOutputBean);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    private void populatePrefilledList() {
        // A null prefilled list adds nothing to the label list.
        if (this.entryOutput.prefilledList != null) {
            ArrayList<ComboItem> prefilledComboItemList = new ArrayList<>();
            for (OutputMobileData outputData : this.entryOutput.prefilledList) {
                // Each prefilled row is shown as a label pair of its displayName and displayValue.
                prefilledComboItemList.add(new ComboItem(outputData.displayName, outputData.displayValue));
            }
            this.prefilledLabelList.addItems(prefilledComboItemList);
        }
    }

    private void populatePaymentInstruments() {
        int i;
        SgkPaymentInstrumentMobileOutput mobileOutput;
        List<SgkPaymentInstrumentMobileOutput> paymentInstrumentList = this.entryOutput.paymentInstrumentList;
        // A null or empty list leaves the selector without data, creates no picker and attaches no
        // click listener.
        if (paymentInstrumentList != null && paymentInstrumentList.size() > 0) {
            this.paymentInstrumentSelector.setDataSource(paymentInstrumentList);
            for (i = 0; i < paymentInstrumentList.size(); i++) {
                mobileOutput = paymentInstrumentList.get(i);
                // Preselects the instrument whose code equals the record's current instrument
                // code; when none matches, nothing is selected and no tool request is made until
                // the user picks.
                if (mobileOutput.code.equals(this.recordOutput.paymentInstrumentCode)) {
                    mobileOutput.selected = true;
                    this.paymentInstrumentSelector.setDataObject(mobileOutput);
                    this.paymentInstrumentSelector.setSelectedIndex(i);
                    this.paymentInstrumentSelector.setValueText(mobileOutput.explanation);
                    // Every match starts a payment tool request for the preselected instrument.
                    resetAccountSelectors();
                }
            }
            // The picker offers the same list the selector was given, so picked items are of the
            // same type.
            this.paymentInstrumentPicker = new ComboPickerDialog(this, paymentInstrumentList);
            this.paymentInstrumentPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public final void onItemSelected(int selectedIndex, Object selectedItem) {
                    // Focus is cleared from the content before the new choice is applied.
                    clearFocusOnlyComponents(SgkRecordChangeActivity.this.findViewById(R.id.contentLayout));
                    SgkPaymentInstrumentMobileOutput paymentInstrumentMobileOutput = (SgkPaymentInstrumentMobileOutput) selectedItem;
                    SgkRecordChangeActivity.this.paymentInstrumentSelector.setValueText(paymentInstrumentMobileOutput.explanation);
                    SgkRecordChangeActivity.this.paymentInstrumentSelector.setDataObject(paymentInstrumentMobileOutput);
                    // A new instrument hides both selectors and reloads the payment tool for it,
                    // so stale account or card choices are not kept.
                    SgkRecordChangeActivity.this.resetAccountSelectors();
                }
            });
            this.paymentInstrumentSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The picker is shown only while the activity is not STOPPED, so no dialog
                    // opens on a stopped screen.
                    if (SgkRecordChangeActivity.this.activityStatus != ActivityStatus.STOPPED) {
                        SgkRecordChangeActivity.this.paymentInstrumentPicker.show();
                    }
                }
            });
        }
    }

    private void populatePaymentTypes() {
        int i;
        SgkPaymentTypeMobileOutput mobileOutput;
        List<SgkPaymentTypeMobileOutput> paymentTypeList = this.entryOutput.paymentTypeList;
        if (paymentTypeList != null && paymentTypeList.size() > 0) {
            this.paymentTypeSelector.setDataSource(paymentTypeList);
            for (i = 0; i < paymentTypeList.size(); i++) {
                mobileOutput = paymentTypeList.get(i);
                // Preselects the type whose code equals the record's current type code; passing
                // true fills the amount field from the record.
                if (mobileOutput.code.equals(this.recordOutput.paymentTypeCode)) {
                    mobileOutput.selected = true;
                    this.paymentTypeSelector.setDataObject(mobileOutput);
                    this.paymentTypeSelector.setSelectedIndex(i);
                    this.paymentTypeSelector.setValueText(mobileOutput.explanation);
                    updateAmountLimit(true);
                }
            }
            // The type picker is built over the same list the type selector received.
            this.paymentTypePicker = new ComboPickerDialog(this, paymentTypeList, true);
            this.paymentTypePicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public final void onItemSelected(int selectedIndex, Object selectedItem) {
                    clearFocusOnlyComponents(SgkRecordChangeActivity.this.findViewById(R.id.contentLayout));
                    SgkPaymentTypeMobileOutput paymentTypeMobileOutput = (SgkPaymentTypeMobileOutput) selectedItem;
                    SgkRecordChangeActivity.this.paymentTypeSelector.setValueText(paymentTypeMobileOutput.explanation);
                    SgkRecordChangeActivity.this.paymentTypeSelector.setDataObject(paymentTypeMobileOutput);
                    // Passing false shows or hides the field and sets its label for the new style,
                    // but leaves the amount already entered.
                    SgkRecordChangeActivity.this.updateAmountLimit(false);
                }
            });
            this.paymentTypeSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (SgkRecordChangeActivity.this.activityStatus != ActivityStatus.STOPPED) {
                        SgkRecordChangeActivity.this.paymentTypePicker.show();
                    }
                }
            });
        }
    }

    private void resetAccountSelectors() {
        // Both selectors are cleared and hidden. This is the state the onSubmit guard checks for
        // until loadPaymentTool's response makes the right ones visible.
        this.accountSelector.reset();
        this.accountSelector.setVisibility(View.GONE);
        this.cardSelector.reset();
        this.cardSelector.setVisibility(View.GONE);
        loadPaymentTool();
    }

    /**
     * The field is hidden first and shown only for style "L" or "M". Each
     * style has its own label and preset source.
     */
    private void updateAmountLimit(boolean presetValues) {
        // Hidden first, so a null type or a style other than "L" or "M" leaves the field hidden.
        this.amountView.setVisibility(View.GONE);
        SgkPaymentTypeMobileOutput record = (SgkPaymentTypeMobileOutput) this.paymentTypeSelector.getDataObject();
        if (record != null) {
            if (record.paymentStyleCode.equals("L")) {
                this.amountView.setVisibility(View.VISIBLE);
                this.amountView.setLabelText(getResources().getString(R.string.pfm_sgk_recordchange_paymenttypelimit_same));
                if (presetValues) {
                    // For example style "L" with presetValues true shows the field labelled for
                    // the same-limit case and fills in recordOutput.limitAmount. Style "M" fills
                    // in maxLimitAmount instead.
                    this.amountView.setAmount(this.recordOutput.limitAmount);
                    return;
                }
            } else if (record.paymentStyleCode.equals("M")) {
                this.amountView.setVisibility(View.VISIBLE);
                this.amountView.setLabelText(getResources().getString(R.string.pfm_sgk_recordchange_paymenttypemaxamount));
                if (presetValues) {
                    this.amountView.setAmount(this.recordOutput.maxLimitAmount);
                }
            }
        }
    }

    private void loadPaymentTool() {
        // Nothing is requested until an instrument is selected.
        SgkPaymentInstrumentMobileOutput record = (SgkPaymentInstrumentMobileOutput) this.paymentInstrumentSelector.getDataObject();
        if (record == null) {
            return;
        }
        // The request carries the selected instrument's itemValue and the record's itemValue.
        SgkPaymentToolMobileInput mobileInput = new SgkPaymentToolMobileInput();
        mobileInput.paymentInstrument = record.itemValue;
        mobileInput.record = this.recordOutput.itemValue;
        new ServiceLauncher(new WeakReference(this)).launch(mobileInput, new SgkPaymentToolMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                SgkRecordChangeActivity.this.paymentToolOutput = (SgkPaymentToolMobileOutput) baseOutputBean;
                // The instrument code is read again when the response arrives, so visibility
                // follows the current selection, while the containers come from this response.
                String paymentInstrument = ((SgkPaymentInstrumentMobileOutput) SgkRecordChangeActivity.this.paymentInstrumentSelector.getDataObject()).code;
                SgkRecordChangeActivity.this.accountSelector.setVisibility(View.GONE);
                SgkRecordChangeActivity.this.cardSelector.setVisibility(View.GONE);
                // Default card label; the branch for codes other than lCode and hCode replaces it
                // with the account-reference card label.
                SgkRecordChangeActivity.this.cardSelector.setLabelText(SgkRecordChangeActivity.this.getResources().getString(R.string.pfm_sgk_recordchange_cardref));
                // lCode shows account and card selectors, hCode shows only the account selector,
                // and any other code shows only the card selector.
                if (paymentInstrument.equals(FormConstants.lCode)) {
                    // Containers are bound only when a response bean exists, but the selectors are
                    // made visible either way.
                    if (SgkRecordChangeActivity.this.paymentToolOutput != null) {
                        SgkRecordChangeActivity.this.accountSelector.setAccountCardContainer(SgkRecordChangeActivity.this.paymentToolOutput.accountContainer, RowTypeConstants.sgkRecordChange);
                        SgkRecordChangeActivity.this.cardSelector.setAccountCardContainer(SgkRecordChangeActivity.this.paymentToolOutput.cardContainer, RowTypeConstants.sgkRecordChange);
                    }
                    SgkRecordChangeActivity.this.accountSelector.setVisibility(View.VISIBLE);
                    SgkRecordChangeActivity.this.cardSelector.setVisibility(View.VISIBLE);
                } else if (paymentInstrument.equals(FormConstants.hCode)) {
                    if (SgkRecordChangeActivity.this.paymentToolOutput != null) {
                        SgkRecordChangeActivity.this.accountSelector.setAccountCardContainer(SgkRecordChangeActivity.this.paymentToolOutput.accountContainer, RowTypeConstants.sgkRecordChange);
                    }
                    SgkRecordChangeActivity.this.accountSelector.setVisibility(View.VISIBLE);
                } else {
                    if (SgkRecordChangeActivity.this.paymentToolOutput != null) {
                        SgkRecordChangeActivity.this.cardSelector.setAccountCardContainer(SgkRecordChangeActivity.this.paymentToolOutput.cardContainer, RowTypeConstants.sgkRecordChange);
                    }
                    SgkRecordChangeActivity.this.cardSelector.setVisibility(View.VISIBLE);
                    SgkRecordChangeActivity.this.cardSelector.setLabelText(SgkRecordChangeActivity.this.getResources().getString(R.string.pfm_sgk_recordchange_accountrefcard));
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public final void onEvent(AccountSelectorView source, Object dataObject, int command, Object data, List<Integer> list) {
        // When a card is chosen, the selector displays its cardProductName; other data objects
        // leave the displayed text as it is.
        if (dataObject != null && (dataObject instanceof TransCardMobileOutput)) {
            source.setValueText(((TransCardMobileOutput) dataObject).cardProductName);
        }
    }

    @Override
    public final boolean shouldSelectAccount(AccountSelectorView source) {
        // Marks the selection flow as coming from SGK in SessionStore. Selection is always allowed.
        SessionStore.put("WHERE_FROM", "FROM_SGK");
        return true;
    }
}
