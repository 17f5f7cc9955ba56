/*
 * Runs a university payment entry screen as a chain of service calls. Picking a firm sends
 * FirmInvoiceInfoMobileEntry, and its answer either shows an invoice type picker or takes the
 * first type; the same happens for the contract type, and then input or selector rows are built
 * for the contract parts. Submitting sends firm, type and parts with
 * UniversityPaymentStep2Request, and onStep2Loaded shows parameter selectors, an invoice list, a
 * credit block, a fixed total or a free amount, along with an account or card selector. The flags
 * firmSubmitPending and parametersShown decide which request onSubmit sends, and any edit to an
 * earlier field sets them back so the later steps must be redone. The last submit sends
 * UniversityPaymentConfirmRequest and opens either the commission page or the transaction
 * confirmation.
 */
package com.solrotro.pfm.activity.trans.payments;

import app.core.NumberFormatter;
import app.core.EventListener;
import app.core.LengthRangeValidator2;
import app.core.FirmInvoiceInfoMobileEntry;
import app.core.UniversityPaymentStep2Request;
import app.core.ActivityTracker;
import app.core.AccountDetailNavigator;
import app.core.ComboPickerDialog;
import app.core.Validator;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.SessionStore;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CommissionAccountSelectionInfo;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.MultiRowSelectorView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.billcorporatepayments.UniversityPaymentConfirmMobileInput;
import com.solrotro.pfm.input.payments.billcorporatepayments.UniversityPaymentParametersMobileInput;
import com.solrotro.pfm.input.payments.billpayment.FirmInvoiceInfoMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CurrencyAmountMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceContractPartContractValueMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceContractPartMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceContractTypeMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceFirmMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceTypeMobileOutput;
import com.solrotro.pfm.output.payments.billcorporatepayments.BillPaymentStep1MobileOutput;
import com.solrotro.pfm.output.payments.billcorporatepayments.UniversityDummyInquiryParamListItemOutput;
import com.solrotro.pfm.output.payments.billcorporatepayments.UniversityPaymentConfirmMobileOutput;
import com.solrotro.pfm.output.payments.billcorporatepayments.UniversityPaymentStep2MobileOutput;
import com.solrotro.pfm.output.payments.billpayment.FirmInvoiceInfoMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceInfoMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceInfoPaymentAmountMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.MaxValueValidator;
import app.core.EqualToValidator;
import app.core.UniversityPaymentConfirmRequest;
import app.core.NoDataViews;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import app.core.MinAmountValidator;
import app.core.RowTypeConstants;
import app.core.CardSelectionKeys;
import app.core.AccountCardListUtils;

/**
 * Implements EventListener so that account selector events arrive in onEvent. The activityStatus,
 * headerButtons and singleAccountCreditUsed members used below are not declared here and come from
 * the superclass chain.
 */
public class UniversityPaymentEntryActivity extends BaseTransactionEntryActivity implements EventListener
{
    /**
     * Step 1 result stored by applySavedData. Its firms list is the data source of the university
     * picker, so it has to be set before createContentView runs.
     */
    BillPaymentStep1MobileOutput step1Output;
    /**
     * Latest step-2 response, replaced on each call to onStep2Loaded. The amount, currency,
     * balance and confirm helpers all read its flags and dereference it without a null check, so
     * they expect a response to have been stored already.
     */
    UniversityPaymentStep2MobileOutput step2Output;

    /**
     * Content root inflated in createContentView. When a step-2 response has no payment
     * instrument, its children are removed and it is hidden, and a no-data view is added to
     * contentContainer instead.
     */
    ViewGroup            rootView;
    /**
     * Opens the firm picker. The next two selectors are rebuilt from each
     * FirmInvoiceInfoMobileOutput and hidden when the service offers no choice.
     */
    SelectorView         universitySelector;
    SelectorView         paymentTypeSelector;
    SelectorView         paymentCriteriaSelector;
    /**
     * Holds one dynamically built row per contract part, tagged SimpleContractPart_i or
     * SelectorContractPart_i. submitFirmInvoice reads the values back in child order.
     */
    LinearLayout         contractPartsLayout;
    MultiRowSelectorView invoiceSelector;
    AmountView           amountView;
    AccountSelectorView  accountSelector;
    /**
     * Holds the ParameterTypeSelector_i selectors built from a parameter response. It is emptied
     * whenever an earlier step changes or a new step-2 response arrives.
     */
    LinearLayout         parameterControlsLayout;
    PrefilledSimpleViewWithHeader studentNameView;
    PrefilledSimpleView           paymentAvailableView;
    PrefilledSimpleView           paymentNotAvailableView;
    PrefilledSimpleViewWithHeader creditAmountView;
    PrefilledSimpleViewWithHeader creditCountView;
    PrefilledSimpleViewWithHeader totalAmountView;

    /**
     * Shown only in the credit branch when the count is not prefilled. Its text is turned into the
     * confirm creditCount when the response has creditCountEntry.
     */
    SimpleInputView              creditCountInput;

    /**
     * Current firm, invoice type and contract type. Each FirmInvoiceInfoMobileInput copies their
     * itemValue, so each one has to be assigned before the request that reads it.
     */
    InvoiceFirmMobileOutput         firm;
    InvoiceTypeMobileOutput         invoiceType;
    private InvoiceContractTypeMobileOutput contractType;

    /**
     * Reset to null on every step-2 load and set only in the credit and payment-available
     * branches. It is sent as the confirm totalAmount and is what getPaymentAmount returns in
     * those two modes.
     */
    BigDecimal totalAmount;

    /**
     * Pickers behind the three top selectors. The firm picker is built once, while the invoice
     * type and contract type pickers are recreated each time a new list arrives.
     */
    ComboPickerDialog firmAdapter;
    ComboPickerDialog invoiceTypeAdapter;
    private ComboPickerDialog contractTypeAdapter;

    // true while the next step is to submit the firm and its contract parts
    boolean firmSubmitPending;
    // true while parameter selectors are shown and have to be submitted first
    boolean parametersShown;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_UNIVERSITY_PAYMENT;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Paired with setActive(this, false) in onDestroy, so the tracker marks this activity
        // active only between the two lifecycle calls.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // Only the first bean is used, cast to BillPaymentStep1MobileOutput; the second argument
        // is ignored. The flags start with the firm step pending and no parameters shown, so a
        // submit at this point goes to the firm branch of onSubmit.
        this.step1Output = (BillPaymentStep1MobileOutput) baseOutputBean;
        this.firmSubmitPending = true;
        this.parametersShown = false;
    }

    @Override
    public final View createContentView() {
        // Inflated without a parent. Every widget below is looked up once and kept in a field,
        // because the dynamic steps show, hide and refill them again and again.
        this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_university_payment_entry, null);
        this.universitySelector = (SelectorView) this.rootView.findViewById(R.id.universitySelectorView);
        this.paymentTypeSelector = (SelectorView) this.rootView.findViewById(R.id.paymentTypeSelectorView);
        this.paymentCriteriaSelector = (SelectorView) this.rootView.findViewById(R.id.paymentCriteriaSelectorView);
        this.contractPartsLayout = (LinearLayout) this.rootView.findViewById(R.id.contractPartsLayout);
        // Marks the contract parts layout with has_validatable_components set to true. The
        // parameter layout gets the same tag below, and secondPartLayout gets it once step 2
        // loads.
        this.contractPartsLayout.setTag(R.id.has_validatable_components, Boolean.valueOf(true));
        this.invoiceSelector = (MultiRowSelectorView) this.rootView.findViewById(R.id.invoiceSelectorView);
        this.amountView = (AmountView) this.rootView.findViewById(R.id.amountView);
        this.accountSelector = (AccountSelectorView) this.rootView.findViewById(R.id.paymentToolSelectorView);
        this.parameterControlsLayout = (LinearLayout) this.rootView.findViewById(R.id.parameterControlsLayout);
        this.parameterControlsLayout.setTag(R.id.has_validatable_components, Boolean.valueOf(true));
        this.studentNameView = (PrefilledSimpleViewWithHeader) this.rootView.findViewById(R.id.studentNamePrefilled);
        this.paymentAvailableView = (PrefilledSimpleView) this.rootView.findViewById(R.id.paymentAvailablePrefilled);
        this.paymentNotAvailableView = (PrefilledSimpleView) this.rootView.findViewById(R.id.paymentNotAvailablePrefilled);
        this.creditAmountView = (PrefilledSimpleViewWithHeader) this.rootView.findViewById(R.id.creditAmountPrefilled);
        this.creditCountView = (PrefilledSimpleViewWithHeader) this.rootView.findViewById(R.id.creditCountPrefilled);
        this.totalAmountView = (PrefilledSimpleViewWithHeader) this.rootView.findViewById(R.id.totalAmountPrefilled);
        this.creditCountInput = (SimpleInputView) this.rootView.findViewById(R.id.creditCountInputView);
        // Built from step1Output.firms, so applySavedData must have run first. A choice fills the
        // selector's data object and text, then starts onFirmSelected, which asks the service for
        // the firm's invoice types.
        this.firmAdapter = new ComboPickerDialog(this, this.step1Output.firms);
        this.firmAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int i, Object obj) {
                UniversityPaymentEntryActivity.this.universitySelector.setDataObject(obj);
                UniversityPaymentEntryActivity.this.universitySelector.setValueText(((InvoiceFirmMobileOutput) obj).nameText);
                UniversityPaymentEntryActivity.this.onFirmSelected((InvoiceFirmMobileOutput) obj);
            }
        });
        this.universitySelector.setDataSource(this.step1Output.firms);
        this.universitySelector.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View view)
            {
                AppConnectInternal.collectButtonClickEvent(view);
                // The picker opens only while activityStatus is not STOPPED. Every picker on this
                // screen uses the same guard before calling show.
                if (UniversityPaymentEntryActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    UniversityPaymentEntryActivity.this.firmAdapter.show();
                }
            }
        });
        return this.rootView;
    }

    private void loadFirmInvoiceInfo(FirmInvoiceInfoMobileOutput firmInvoiceInfoMobileOutput) {
        // Both dynamic layouts and every step-2 view are cleared before the response is used,
        // because contract parts and parameters built for the previous invoice type no longer
        // apply.
        if (this.contractPartsLayout.getChildCount() > 0) {
            this.contractPartsLayout.removeAllViews();
        }
        if (this.parameterControlsLayout.getChildCount() > 0) {
            this.parameterControlsLayout.removeAllViews();
        }
        this.parametersShown = false;
        hideOptionalViews();
        // When the service asks the user to choose a contract type, the method stops here;
        // contract parts are shown later through onContractTypeSelected and showContractParts.
        if (firmInvoiceInfoMobileOutput.contractTypeVisible) {
            showContractTypeSelector(firmInvoiceInfoMobileOutput);
            return;
        }
        this.paymentCriteriaSelector.setVisibility(View.GONE);
        // With no visible choice, the first contract type is taken as given, so submitFirmInvoice
        // and onContractTypeSelected still have a contractType itemValue to send.
        this.contractType = (InvoiceContractTypeMobileOutput) firmInvoiceInfoMobileOutput.contractTypes.get(0);
        showContractParts(firmInvoiceInfoMobileOutput);
    }

    private void showContractTypeSelector(FirmInvoiceInfoMobileOutput firmInvoiceInfoMobileOutput) {
        // The selector is reset and a fresh picker is built for each response, so the picker lists
        // only the contract types of the current firm and invoice type.
        this.paymentCriteriaSelector.reset();
        this.paymentCriteriaSelector.setVisibility(View.VISIBLE);
        this.contractTypeAdapter = new ComboPickerDialog(this, firmInvoiceInfoMobileOutput.contractTypes);
        this.contractTypeAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int i, Object obj) {
                // A choice stores the contract type in the selector and in the contractType field
                // through onContractTypeSelected, which then fetches the contract parts for that
                // type.
                UniversityPaymentEntryActivity.this.paymentCriteriaSelector.setDataObject(obj);
                InvoiceContractTypeMobileOutput selectedContractType = (InvoiceContractTypeMobileOutput) obj;
                UniversityPaymentEntryActivity.this.paymentCriteriaSelector.setValueText(selectedContractType.nameText);
                UniversityPaymentEntryActivity.this.onContractTypeSelected(selectedContractType);
            }
        });
        this.paymentCriteriaSelector.setDataSource(this.step1Output.firms);
        this.paymentCriteriaSelector.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View view)
            {
                AppConnectInternal.collectButtonClickEvent(view);
                if (UniversityPaymentEntryActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    UniversityPaymentEntryActivity.this.contractTypeAdapter.show();
                }
            }
        });
    }

    /**
     * Clears the same state as loadFirmInvoiceInfo, because it is also reached directly from
     * onContractTypeSelected. When contractPartsVisible is false no rows are added, and
     * submitFirmInvoice then sends no contract parts.
     */
    private void showContractParts(FirmInvoiceInfoMobileOutput firmInvoiceInfoMobileOutput) {
        if (this.contractPartsLayout.getChildCount() > 0) {
            this.contractPartsLayout.removeAllViews();
        }
        if (this.parameterControlsLayout.getChildCount() > 0) {
            this.parameterControlsLayout.removeAllViews();
        }
        this.parametersShown = false;
        hideOptionalViews();
        if (firmInvoiceInfoMobileOutput.contractPartsVisible) {
            addContractParts(firmInvoiceInfoMobileOutput.contractParts);
        }
    }

    private void addContractParts(List<InvoiceContractPartMobileOutput> list) {
        // Full width with wrapped height. The margins are 2 and 3 density-independent pixels
        // turned into pixels, and the int cast truncates: at density 3.0 they become 6 and 9, at
        // density 1.5 they become 3 and 4.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(0, (int) (2.0f * getResources().getDisplayMetrics().density), 0, (int) (3.0f * getResources().getDisplayMetrics().density));
        // the help icon is only put on the first part that carries advice
        boolean adviceShown = false;
        // The loop index becomes the tag suffix, so tags follow list order and submitFirmInvoice
        // maps the values to contractPart1 to contractPart5 in that same order.
        for (int i = 0; i < list.size(); i++) {
            InvoiceContractPartMobileOutput invoiceContractPartMobileOutput = list.get(i);
            ViewWithErrorView contractPartView = null;
            // A userControlType of T, compared without regard to case, gives a free-text input; C
            // gives a selector. Any other value produces no row, and the part is left out of the
            // request.
            if ("T".equalsIgnoreCase(invoiceContractPartMobileOutput.userControlType)) {
                SimpleInputView simpleInputView = new SimpleInputView(this);
                contractPartView = simpleInputView;
                simpleInputView.setTag("SimpleContractPart_".concat(String.valueOf(i)));
                // Any typing removes parameter selectors and hides step-2 views. hideOptionalViews
                // also sets firmSubmitPending, so the next submit sends the contract parts again.
                simpleInputView.setOnTextChangedListener(new SimpleInputView.OnTextChangedListener() {
                    @Override
                    public final void onTextChanged2() {
                        UniversityPaymentEntryActivity.this.clearParameters();
                        UniversityPaymentEntryActivity.this.hideOptionalViews();
                    }
                });
                simpleInputView.setLabelText(invoiceContractPartMobileOutput.fieldName);
                simpleInputView.setMaxLength(invoiceContractPartMobileOutput.fieldMaxLength);
                // A field data type of N gets the numeric keyboard; every other type, null
                // included, gets plain text input.
                if ("N".equalsIgnoreCase(invoiceContractPartMobileOutput.fieldDataType)) {
                    simpleInputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    simpleInputView.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                LengthRangeValidator2 lengthValidator;
                // For the D type the message shows a range: with a minimum of 3 and a maximum of 8
                // it receives "3-8", otherwise only "8". Both branches pass the same minimum and
                // maximum to the validator; only the message differs.
                if ("D".equalsIgnoreCase(invoiceContractPartMobileOutput.fieldFixedVarType)) {
                    lengthValidator = new LengthRangeValidator2(invoiceContractPartMobileOutput.fieldMinLength, invoiceContractPartMobileOutput.fieldMaxLength, getResources().getString(R.string.input_length_error_message, new Object[]{invoiceContractPartMobileOutput.fieldName, String.valueOf(invoiceContractPartMobileOutput.fieldMinLength) + "-" + String.valueOf(invoiceContractPartMobileOutput.fieldMaxLength)}));
                } else {
                    lengthValidator = new LengthRangeValidator2(invoiceContractPartMobileOutput.fieldMinLength, invoiceContractPartMobileOutput.fieldMaxLength, getResources().getString(R.string.input_length_error_message, new Object[]{invoiceContractPartMobileOutput.fieldName, String.valueOf(invoiceContractPartMobileOutput.fieldMaxLength)}));
                }
                // The required-value validator is added before the length validator, so an empty
                // field is checked by it first.
                simpleInputView.addValidator(new Validator(getResources().getString(R.string.please_enter)));
                simpleInputView.addValidator(lengthValidator);
                // Boolean.TRUE.equals treats a null showAdvice as false. Once a part has shown its
                // advice, later parts with advice get no help icon.
                if (!adviceShown && Boolean.TRUE.equals(invoiceContractPartMobileOutput.showAdvice)) {
                    simpleInputView.setHelpIconMessage(getResources().getString(R.string.explanation), invoiceContractPartMobileOutput.adviceText);
                    adviceShown = true;
                }
            } else if ("C".equalsIgnoreCase(invoiceContractPartMobileOutput.userControlType)) {
                final SelectorView selectorView = new SelectorView(this);
                contractPartView = selectorView;
                selectorView.setTag("SelectorContractPart_".concat(String.valueOf(i)));
                selectorView.setLabelText(invoiceContractPartMobileOutput.fieldName);
                List<InvoiceContractPartContractValueMobileOutput> contractValues = invoiceContractPartMobileOutput.contractValues;
                selectorView.setDataSource(contractValues);
                // Each selector part gets its own picker over its contractValues. The selector and
                // the picker are final so that the anonymous listeners below can capture them.
                final ComboPickerDialog contractValueAdapter = new ComboPickerDialog(this, contractValues);
                contractValueAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public final void onItemSelected(int position, Object obj) {
                        // Only contract value objects are accepted. A choice clears parameters and
                        // step-2 views, just as typing into an input part does.
                        if (obj instanceof InvoiceContractPartContractValueMobileOutput) {
                            selectorView.setDataObject(obj);
                            selectorView.setValueText(((InvoiceContractPartContractValueMobileOutput) obj).dataValueText);
                            UniversityPaymentEntryActivity.this.clearParameters();
                            UniversityPaymentEntryActivity.this.hideOptionalViews();
                        }
                    }
                });
                selectorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AppConnectInternal.collectButtonClickEvent(view);
                        if (UniversityPaymentEntryActivity.this.activityStatus != ActivityStatus.STOPPED) {
                            contractValueAdapter.show();
                        }
                    }
                });
                if (!adviceShown && Boolean.TRUE.equals(invoiceContractPartMobileOutput.showAdvice)) {
                    selectorView.setHelpIconMessage(getResources().getString(R.string.explanation), invoiceContractPartMobileOutput.adviceText);
                    adviceShown = true;
                }
            }
            // Stays null when the control type is neither T nor C, so nothing is added for that
            // part.
            if (contractPartView != null) {
                this.contractPartsLayout.addView(contractPartView, layoutParams);
            }
        }
        // Set after the rows are built, so the next onSubmit sends the newly built contract parts.
        this.firmSubmitPending = true;
    }

    /**
     * Hides and empties every view that belongs to a step-2 response and sets firmSubmitPending.
     * After any call the next onSubmit goes to the firm step unless onStep2Loaded clears the flag
     * first. It leaves the contract parts and parameter layouts alone; callers clear those
     * themselves.
     */
    final void hideOptionalViews() {
        this.firmSubmitPending = true;
        this.studentNameView.setVisibility(View.GONE);
        this.invoiceSelector.setVisibility(View.GONE);
        this.invoiceSelector.resetSelection();
        this.amountView.setVisibility(View.GONE);
        this.amountView.clearAmount();
        this.accountSelector.setVisibility(View.GONE);
        this.accountSelector.clear();
        this.paymentAvailableView.setVisibility(View.GONE);
        this.paymentNotAvailableView.setVisibility(View.GONE);
        this.creditAmountView.setVisibility(View.GONE);
        this.creditCountView.setVisibility(View.GONE);
        this.totalAmountView.setVisibility(View.GONE);
        this.creditCountInput.setVisibility(View.GONE);
        this.creditCountInput.clearText();
    }

    @Override
    public final void onSubmit() {
        // Three states are checked in order: parameters showing, firm step pending, or ready to
        // confirm. parametersShown comes first because onStep2Loaded clears firmSubmitPending
        // before it sets parametersShown.
        if (this.parametersShown) {
            // This sets firmSubmitPending, but the parameter selectors stay in their layout until
            // clearParameters runs in the response callback, so their values can still be read
            // below.
            hideOptionalViews();

            UniversityPaymentParametersMobileInput universityPaymentParametersMobileInput = new UniversityPaymentParametersMobileInput();
            List<String> arrayList = null;
            // Values are read only while the layout is visible. Otherwise arrayList stays null and
            // the request leaves every parameter field unset.
            if (this.parameterControlsLayout != null && this.parameterControlsLayout.getVisibility() == View.VISIBLE) {
                arrayList = new ArrayList<>();
                for (int i = 0; i < this.parameterControlsLayout.getChildCount(); i++) {
                    View childAt = this.parameterControlsLayout.getChildAt(i);
                    String tag = (String) AppConnectInternal.getTag(childAt);
                    // A selector with no choice adds nothing, so later values move up. With three
                    // selectors and the second one empty, the first value goes to
                    // universiteparametre1 and the third to universiteparametre2.
                    if (tag != null && tag.startsWith("ParameterTypeSelector_")) {
                        ComboOutputData comboOutputData = (ComboOutputData) ((SelectorView) childAt).getDataObject();
                        if (comboOutputData != null) {
                            arrayList.add(comboOutputData.displayValue);
                        }
                    }
                }
            }
            if (arrayList != null) {
                // Only the first seven collected values have a field; an eighth or later value is
                // dropped.
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    String str = arrayList.get(i2);
                    if (i2 == 0) {
                        universityPaymentParametersMobileInput.universiteparametre1 = str;
                    } else if (i2 == 1) {
                        universityPaymentParametersMobileInput.universiteparametre2 = str;
                    } else if (i2 == 2) {
                        universityPaymentParametersMobileInput.universiteparametre3 = str;
                    } else if (i2 == 3) {
                        universityPaymentParametersMobileInput.universiteparametre4 = str;
                    } else if (i2 == 4) {
                        universityPaymentParametersMobileInput.universiteparametre5 = str;
                    } else if (i2 == 5) {
                        universityPaymentParametersMobileInput.universiteparametre6 = str;
                    } else if (i2 == 6) {
                        universityPaymentParametersMobileInput.universiteparametre7 = str;
                    }
                }
            }
            // The navigator holds the activity only through a WeakReference. The parameter request
            // uses the same UniversityPaymentStep2Request as submitFirmInvoice, and the response
            // is handled the same way.
            new AccountDetailNavigator(new WeakReference<>(this)).launch(universityPaymentParametersMobileInput, new UniversityPaymentStep2Request(), new ServiceLauncher.SuccessCallback()
            {
                @Override
                public final void onSuccess(BaseOutputBean baseOutputBean) {
                    UniversityPaymentStep2MobileOutput universityPaymentStep2MobileOutput = (UniversityPaymentStep2MobileOutput) baseOutputBean;
                    // The parameter selectors are removed and parametersShown is cleared before
                    // the response is used; if the response again has useParameterOutput,
                    // onStep2Loaded builds a new set.
                    UniversityPaymentEntryActivity.this.clearParameters();
                    // A response without parameter output and with no account or card replaces the
                    // whole form with a no-data view, whose button is set up by addNoDataButton.
                    if (!universityPaymentStep2MobileOutput.useParameterOutput && UniversityPaymentEntryActivity.hasNoPaymentInstruments(universityPaymentStep2MobileOutput)) {
                        UniversityPaymentEntryActivity.this.rootView.removeAllViews();
                        View noDataView = NoDataViews.createNoData(UniversityPaymentEntryActivity.this, R.drawable.no_data_accounts, R.string.account_opening_no_data_msg, false);
                        noDataView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                        ((ViewGroup) UniversityPaymentEntryActivity.this.findViewById(R.id.contentContainer)).addView(UniversityPaymentEntryActivity.this.addNoDataButton(noDataView, UniversityPaymentEntryActivity.this.getNoDataClickListener(), CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT));
                        UniversityPaymentEntryActivity.this.rootView.setVisibility(View.GONE);
                        // The header is reduced to one ADD_ACCOUNT button, and
                        // invalidateOptionsMenu redraws it; a click on it is handled in
                        // onHeaderButtonClicked.
                        UniversityPaymentEntryActivity.this.headerButtons.clear();
                        BaseActivity.HeaderButton addAccountItem = new BaseActivity.HeaderButton();
                        addAccountItem.tag = "ADD_ACCOUNT";
                        addAccountItem.iconResId = R.drawable.ic_header_add;
                        UniversityPaymentEntryActivity.this.headerButtons.put("ADD_ACCOUNT", addAccountItem);
                        UniversityPaymentEntryActivity.this.invalidateOptionsMenu();
                        return;
                    }
                    // The account and card container is passed through applySectionTitles with the
                    // my_accounts and my_cards strings, and the result replaces it before
                    // onStep2Loaded fills the account selector from it.
                    universityPaymentStep2MobileOutput.accountCardContainer = AccountCardListUtils.applySectionTitles(universityPaymentStep2MobileOutput.accountCardContainer, UniversityPaymentEntryActivity.this.getResources().getString(R.string.my_accounts), UniversityPaymentEntryActivity.this.getResources().getString(R.string.my_cards));
                    UniversityPaymentEntryActivity.this.onStep2Loaded(universityPaymentStep2MobileOutput);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else if (this.firmSubmitPending) {
            // Parameter selectors left from an earlier response are removed and step-2 views are
            // hidden before the contract parts are sent again.
            if (this.parameterControlsLayout.getChildCount() > 0) {
                this.parameterControlsLayout.removeAllViews();
            }
            this.parametersShown = false;
            hideOptionalViews();
            submitFirmInvoice();
        } else if (validateCurrency() && validateBalance()) {
            UniversityPaymentConfirmMobileInput universityPaymentConfirmMobileInput = new UniversityPaymentConfirmMobileInput();
            Object accountData = this.accountSelector.getDataObject();
            // An account sends its item value as accountItemValue, a card as cardItemValue. With
            // nothing selected, neither is set.
            if (accountData instanceof TransAccountMobileOutput) {
                universityPaymentConfirmMobileInput.accountItemValue = ((TransAccountMobileOutput) accountData).itemValue;
            } else if (accountData instanceof TransCardMobileOutput) {
                universityPaymentConfirmMobileInput.cardItemValue = ((TransCardMobileOutput) accountData).itemValue;
            }
            // dummy is true whenever the response did not ask for an invoice list.
            universityPaymentConfirmMobileInput.dummy = !this.step2Output.showInvoiceList;
            if (this.step2Output.credit) {
                // With creditCountEntry the count is parsed from the typed text; otherwise the
                // count from the step-2 response is sent unchanged.
                if (this.step2Output.creditCountEntry) {
                    universityPaymentConfirmMobileInput.creditCount = new BigDecimal(this.creditCountInput.getValue());
                } else {
                    universityPaymentConfirmMobileInput.creditCount = this.step2Output.creditCount;
                }
            }

            // totalAmount is still null here outside the credit and payment-available branches,
            // and getPaymentAmount returns null when an invoice list has no selection.
            universityPaymentConfirmMobileInput.totalAmount = this.totalAmount;
            universityPaymentConfirmMobileInput.amount = getPaymentAmount();
            // The invoice item value is sent only in invoice list mode and is taken from the
            // invoice selector's data object.
            if (this.step2Output.showInvoiceList) {
                Object A_2 = this.invoiceSelector.getDataObject();

                InvoiceInfoMobileOutput selectedInvoice = null;
                if (A_2 != null) {
                    selectedInvoice = (InvoiceInfoMobileOutput) A_2;
                }
                universityPaymentConfirmMobileInput.invoiceItemValue = selectedInvoice.itemValue;
            }
            new AccountDetailNavigator(new WeakReference<>(this)).launch(universityPaymentConfirmMobileInput, new UniversityPaymentConfirmRequest(), new ServiceLauncher.SuccessCallback()
            {
                @Override
                public final void onSuccess(BaseOutputBean baseOutputBean) {
                    // A successful confirm leads to either the commission page or the transaction
                    // confirmation, depending on showCommissionPage.
                    UniversityPaymentEntryActivity.this.showConfirmResult((UniversityPaymentConfirmMobileOutput) baseOutputBean);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    /**
     * Reads firm, invoiceType and contractType, so all three have to be assigned by the earlier
     * selection steps before the first submit.
     */
    private void submitFirmInvoice() {
        FirmInvoiceInfoMobileInput firmInvoiceInfoMobileInput = new FirmInvoiceInfoMobileInput();
        firmInvoiceInfoMobileInput.firmItemValue = this.firm.itemValue;
        firmInvoiceInfoMobileInput.invoiceItemValue = this.invoiceType.itemValue;
        firmInvoiceInfoMobileInput.contractTypeItemValue = this.contractType.itemValue;
        ArrayList<String> arrayList = null;
        // The parts are read only while the layout is visible. The list is created with room for
        // five, the number of contract part fields in the request.
        if (this.contractPartsLayout != null && this.contractPartsLayout.getVisibility() == View.VISIBLE) {
            arrayList = new ArrayList<>(5);
            for (int i = 0; i < this.contractPartsLayout.getChildCount(); i++) {
                View childAt = this.contractPartsLayout.getChildAt(i);
                String tag = (String) AppConnectInternal.getTag(childAt);
                // Children are matched by the tag prefixes that addContractParts assigns, so any
                // other view added to this layout is skipped.
                if (tag != null && (tag.startsWith("SimpleContractPart_") || tag.startsWith("SelectorContractPart_"))) {
                    if (childAt instanceof SimpleInputView) {
                        arrayList.add(((SimpleInputView) childAt).getValue());
                    } else if (childAt instanceof SelectorView) {
                        InvoiceContractPartContractValueMobileOutput invoiceContractPartContractValueMobileOutput = (InvoiceContractPartContractValueMobileOutput) ((SelectorView) childAt).getDataObject();
                        if (invoiceContractPartContractValueMobileOutput != null) {
                            arrayList.add(invoiceContractPartContractValueMobileOutput.itemValue);
                        }
                    }
                }
            }
        }
        if (arrayList != null) {
            // Only the first five values have a field; a sixth contract part is dropped.
            for (int i3 = 0; i3 < arrayList.size(); i3++) {
                String contractPart = arrayList.get(i3);
                if (i3 == 0) {
                    firmInvoiceInfoMobileInput.contractPart1 = contractPart;
                } else if (i3 == 1) {
                    firmInvoiceInfoMobileInput.contractPart2 = contractPart;
                } else if (i3 == 2) {
                    firmInvoiceInfoMobileInput.contractPart3 = contractPart;
                } else if (i3 == 3) {
                    firmInvoiceInfoMobileInput.contractPart4 = contractPart;
                } else if (i3 == 4) {
                    firmInvoiceInfoMobileInput.contractPart5 = contractPart;
                }
            }
        }
        new AccountDetailNavigator(new WeakReference<>(this)).launch(firmInvoiceInfoMobileInput, new UniversityPaymentStep2Request(), new ServiceLauncher.SuccessCallback()
        {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                UniversityPaymentStep2MobileOutput universityPaymentStep2MobileOutput = (UniversityPaymentStep2MobileOutput) baseOutputBean;
                // Same outcome rule as the parameter response in onSubmit, written as the
                // inverse condition. Both paths must stay in step.
                if (universityPaymentStep2MobileOutput.useParameterOutput || !UniversityPaymentEntryActivity.hasNoPaymentInstruments(universityPaymentStep2MobileOutput)) {
                    universityPaymentStep2MobileOutput.accountCardContainer = AccountCardListUtils.applySectionTitles(universityPaymentStep2MobileOutput.accountCardContainer, UniversityPaymentEntryActivity.this.getResources().getString(R.string.my_accounts), UniversityPaymentEntryActivity.this.getResources().getString(R.string.my_cards));
                    UniversityPaymentEntryActivity.this.onStep2Loaded(universityPaymentStep2MobileOutput);
                    return;
                }
                // Removes the form, adds the no-data view with an open-new-account button to
                // contentContainer, and swaps the header buttons for a single ADD_ACCOUNT button.
                UniversityPaymentEntryActivity.this.rootView.removeAllViews();
                View noDataView = NoDataViews.createNoData(UniversityPaymentEntryActivity.this, R.drawable.no_data_accounts, R.string.account_opening_no_data_msg, false);
                noDataView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                ((ViewGroup) UniversityPaymentEntryActivity.this.findViewById(R.id.contentContainer)).addView(UniversityPaymentEntryActivity.this.addNoDataButton(noDataView, UniversityPaymentEntryActivity.this.getNoDataClickListener(), CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT));
                UniversityPaymentEntryActivity.this.rootView.setVisibility(View.GONE);
                UniversityPaymentEntryActivity.this.headerButtons.clear();
                BaseActivity.HeaderButton addAccountItem = new BaseActivity.HeaderButton();
                addAccountItem.tag = "ADD_ACCOUNT";
                addAccountItem.iconResId = R.drawable.ic_header_add;
                UniversityPaymentEntryActivity.this.headerButtons.put("ADD_ACCOUNT", addAccountItem);
                UniversityPaymentEntryActivity.this.invalidateOptionsMenu();
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        return new UniversityPaymentEntryActivity$15(this);
    }

    @Override
    public final void onHeaderButtonClicked(String str) {
        // The superclass sees every click first. Only the ADD_ACCOUNT tag from the no-data header
        // triggers launchServiceOrNavigate here, with that route, no argument and true.
        super.onHeaderButtonClicked(str);
        if ("ADD_ACCOUNT".equals(str)) {
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//appl/currentAccountopen/entry", null, true);
        }
    }

    /**
     * Loads the chosen invoice into the selector and the amount view. A non-null result from
     * SessionStore.get wins over the argument. The argument is used only when that result
     * is null, and a null argument always takes that result.
     */
    private void loadInvoiceInfo(InvoiceInfoMobileOutput invoiceInfo) {
        // a selection handed back by the invoice list takes precedence
        Object obj = invoiceInfo;
        // Reads SessionStore every time, even when an invoice is passed in from the one-invoice
        // case of onStep2Loaded.
        Object selectedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
        if (selectedItem != null || invoiceInfo == null) {
            obj = selectedItem;
        }
        // The instanceof test already rejects null, so a non-invoice object or no selection leaves
        // the selector and amount unchanged and only the account checks below run.
        if (obj != null && (obj instanceof InvoiceInfoMobileOutput)) {
            InvoiceInfoMobileOutput invoiceInfoMobileOutput = (InvoiceInfoMobileOutput) obj;
            this.invoiceSelector.setDataObject(invoiceInfoMobileOutput);
            showInvoiceDetails(invoiceInfoMobileOutput, this.invoiceSelector);

            // The first payment amount entry gives both the amount and the currency.
            // getPaymentAmount and getInvoiceOrCreditCurrency read the same first entry.
            InvoiceInfoPaymentAmountMobileOutput paymentAmount = invoiceInfoMobileOutput.payment_amounts.get(0);
            // The amount view is filled only when amountVisible is true. Otherwise it stays
            // hidden, and getPaymentAmount takes the invoice total directly.
            if (this.step2Output.amountVisible) {
                this.amountView.setAmount(paymentAmount.total_amount);
                this.amountView.setCurrency(paymentAmount.invoice_curr_code);
                updateAmountFields();
            }
        }
        // When an account or card is already chosen, currency and then balance are checked again
        // against the new invoice.
        if (this.accountSelector != null && this.accountSelector.getDataObject() != null && validateCurrency()) {
            validateBalance();
        }
    }

    /**
     * Writes the chosen invoice into the multi-row selector: row 1 holds the invoice text and due
     * date, row 2 the amount label, and the amounts follow.
     */
    private void showInvoiceDetails(InvoiceInfoMobileOutput invoiceInfoMobileOutput, MultiRowSelectorView multiRowSelectorView) {
        // The invoice text is a black bold label at size 18. Later cells pass -1 as size and keep
        // the selector's default.
        multiRowSelectorView.setTextViewCustom(1, MultiRowSelectorView.MultiRowLabelTypeEnum.Label, invoiceInfoMobileOutput.invoiceText, Color.BLACK, true, 18.0f);
        multiRowSelectorView.setTextViewCustom(1, MultiRowSelectorView.MultiRowLabelTypeEnum.Value, invoiceInfoMobileOutput.dueDate, MultiRowSelectorView.secondaryTextColor, false, -1.0f);
        multiRowSelectorView.setTextViewCustom(2, MultiRowSelectorView.MultiRowLabelTypeEnum.Label, getResources().getString(R.string.recorded_bill_payment_list_history_amount), MultiRowSelectorView.secondaryTextColor, false, -1.0f);
        List<CurrencyAmountMobileOutput> list = invoiceInfoMobileOutput.amounts;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CurrencyAmountMobileOutput currencyAmountMobileOutput = list.get(i);
                String amountText = currencyAmountMobileOutput != null && currencyAmountMobileOutput.amount != null ? NumberFormatter.format(currencyAmountMobileOutput.amount, "###,###,###,###,##0.00") : "";
                String currencyText = currencyAmountMobileOutput != null && currencyAmountMobileOutput.currencyCode != null ? currencyAmountMobileOutput.currencyCode.trim() : "";
                int color = MultiRowSelectorView.secondaryTextColor;
                // An overdue invoice shows all its amounts in red_2; otherwise they use the
                // selector's secondary color.
                if (invoiceInfoMobileOutput.overDue) {
                    color = ContextCompat.getColor(getApplicationContext(), R.color.red_2);
                }
                // amount rows start below the due date and label rows
                int row = i + 2;
                // The first amount (i = 0) goes to row 2 beside the amount label, the second to
                // row 3, and so on.
                multiRowSelectorView.setTextViewCustom(row, MultiRowSelectorView.MultiRowLabelTypeEnum.Value, amountText, color, false, -1.0f);
                multiRowSelectorView.setTextViewCustom(row, MultiRowSelectorView.MultiRowLabelTypeEnum.Currency, currencyText, color, false, -1.0f);
            }
        }
        multiRowSelectorView.hideValueText();
    }

    /**
     * Validators are cleared first so they do not pile up when the user picks another invoice.
     */
    private void updateAmountFields() {
        this.amountView.clearValidators();
        if (this.step2Output.showInvoiceList) {
            Object invoiceData = this.invoiceSelector.getDataObject();
            InvoiceInfoMobileOutput invoiceInfoMobileOutput = null;
            if (invoiceData != null) {
                invoiceInfoMobileOutput = (InvoiceInfoMobileOutput) invoiceData;
            }
            if (invoiceInfoMobileOutput != null) {
                BigDecimal bigDecimal = ((InvoiceInfoPaymentAmountMobileOutput) invoiceInfoMobileOutput.payment_amounts.get(0)).total_amount;
                // Unless overPaymentFlag is set a MaxValueValidator is added, and unless
                // partialFlag is set a MinAmountValidator is added; both use the invoice total.
                // With both flags false that total is both the upper and the lower bound.
                if (!this.step2Output.overPaymentFlag) {
                    this.amountView.addValidator(
                            new MaxValueValidator(bigDecimal,
                                    getResources().getString(R.string.err_bill_payment_over_payment)));
                }
                if (!this.step2Output.partialFlag) {
                    this.amountView.addValidator(new MinAmountValidator(bigDecimal, getResources().getString(R.string.err_bill_payment_partial_payment)));
                }
            }
            // validate runs in invoice list mode even when no invoice is selected; at that point
            // no validators are attached.
            this.amountView.validate();
        }
    }

    @Override
    public final void onEvent(AccountSelectorView accountSelectorView, Object obj, int i, Object obj2, List<Integer> list) {
        if (validateCurrency()) {
            validateBalance();
        }
        // In the free-amount mode (no invoice list, payment not available) the amount's currency
        // follows the chosen account; for a card it becomes TL.
        if (!this.step2Output.paymentAvailable && !this.step2Output.showInvoiceList) {
            this.amountView.setCurrency(getSelectedAccountCurrency());
        }
        // compareTo returns 1 only when the amount is above zero, so a null or zero amount is not
        // checked again; 12.50 is.
        if (this.step2Output.showInvoiceList && this.amountView.getAmount() != null && this.amountView.getAmount().compareTo(BigDecimal.ZERO) == 1) {
            this.amountView.validate();
        }
    }

    /**
     * Returns the account's own currency, the fixed TL for a card, and null when nothing or
     * another type is selected.
     */
    private String getSelectedAccountCurrency() {
        Object accountData = this.accountSelector.getDataObject();
        if (accountData != null) {
            if (accountData instanceof TransAccountMobileOutput) {
                return ((TransAccountMobileOutput) accountData).currency;
            }
            if (accountData instanceof TransCardMobileOutput) {
                return "TL";
            }
        }
        return null;
    }

    /**
     * Passes when either currency is null or both are equal. An account in USD against an invoice
     * in EUR shows err_bill_payment_currency and returns false. Every passing case hides the
     * error.
     */
    private boolean validateCurrency() {
        String selectedAccountCurrency = getSelectedAccountCurrency();
        if (!(selectedAccountCurrency == null || getInvoiceOrCreditCurrency() == null || selectedAccountCurrency.equals(getInvoiceOrCreditCurrency()))) {
            this.accountSelector.showError(getResources().getString(R.string.err_bill_payment_currency));
            return false;
        }
        this.accountSelector.hideError();
        return true;
    }

    /**
     * Only accounts carry a balance here, so cards and an empty selection always pass. With a
     * balance of 100, an amount of 150 gives compareTo 1 and fails; an amount of 100 gives 0 and
     * passes.
     */
    private boolean validateBalance() {
        Object accountData = this.accountSelector.getDataObject();
        BigDecimal bigDecimal = (accountData == null || !(accountData instanceof TransAccountMobileOutput)) ? null : ((TransAccountMobileOutput) accountData).availableBalance;
        if (!(bigDecimal == null || getPaymentAmount() == null || getPaymentAmount().compareTo(bigDecimal) != 1)) {
            this.accountSelector.showError(getResources().getString(R.string.err_invalid_balance));
            return false;
        }
        this.accountSelector.hideError();
        return true;
    }

    /**
     * The currency comes from the selected invoice in list mode, from creditAmount in credit mode,
     * and from totalAmount when payment is available. Otherwise it is null, so the free-amount
     * mode never fails the currency check.
     */
    private String getInvoiceOrCreditCurrency() {
        InvoiceInfoMobileOutput invoiceInfoMobileOutput = null;
        if (this.step2Output.showInvoiceList) {
            Object invoiceData = this.invoiceSelector.getDataObject();
            if (invoiceData != null) {
                invoiceInfoMobileOutput = (InvoiceInfoMobileOutput) invoiceData;
            }
            return invoiceInfoMobileOutput == null ? null : ((InvoiceInfoPaymentAmountMobileOutput) invoiceInfoMobileOutput.payment_amounts.get(0)).invoice_curr_code;
        } else if (this.step2Output.credit) {
            return this.step2Output.creditAmount.currencyCode;
        } else {
            if (this.step2Output.paymentAvailable) {
                return this.step2Output.totalAmount.currencyCode;
            }
            return null;
        }
    }

    /**
     * Invoice list mode takes the invoice total when no amount is shown and the typed amount when
     * it is shown; null with no invoice selected.
     */
    private BigDecimal getPaymentAmount() {
        if (this.step2Output.showInvoiceList) {
            Object invoiceData = this.invoiceSelector.getDataObject();
            InvoiceInfoMobileOutput invoiceInfoMobileOutput = null;
            if (invoiceData != null) {
                invoiceInfoMobileOutput = (InvoiceInfoMobileOutput) invoiceData;
            }
            if (invoiceInfoMobileOutput == null) {
                return null;
            }
            if (!this.step2Output.amountVisible) {
                return ((InvoiceInfoPaymentAmountMobileOutput) invoiceInfoMobileOutput.payment_amounts.get(0)).total_amount;
            }
            return this.amountView.getAmount();
        }
        // With neither credit nor payment available, the typed free amount is used. In credit and
        // payment-available modes the code falls through to totalAmount.
        if (!this.step2Output.credit && !this.step2Output.paymentAvailable) {
            if (!this.step2Output.paymentAvailable) {
                return this.amountView.getAmount();
            }
            return null;
        }
        return this.totalAmount;
    }

    @Override
    public final SingleAccountInfo getSingleAccountInfo() {
        if (this.firmSubmitPending) {
            return null;
        }
        BigDecimal paymentAmount = getPaymentAmount();
        Object accountData = this.accountSelector.getDataObject();
        TransAccountMobileOutput selectedAccount;
        if (accountData != null) {
            if (!(accountData instanceof TransAccountMobileOutput)) {
                return null;
            }
            selectedAccount = (TransAccountMobileOutput) accountData;
        } else {
            selectedAccount = null;
        }
        if (selectedAccount != null && paymentAmount != null) {
            return new SingleAccountInfo(selectedAccount, paymentAmount, null, false, null, false);
        }
        return null;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is Activity.RESULT_OK. For request code 1111 the invoice is reloaded with a null
        // argument, so it comes from SessionStore.
        if (-1 == i2 && 1111 == i) {
            loadInvoiceInfo(null);
        }
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    /**
     * Stores the firm first, since the later requests copy its itemValue. Only the firm is sent;
     * the response goes to showInvoiceTypes.
     */
    private void onFirmSelected(InvoiceFirmMobileOutput invoiceFirmMobileOutput) {
        this.firm = invoiceFirmMobileOutput;
        FirmInvoiceInfoMobileInput firmInvoiceInfoMobileInput = new FirmInvoiceInfoMobileInput();
        firmInvoiceInfoMobileInput.firmItemValue = this.firm.itemValue;
        new AccountDetailNavigator(new WeakReference<>(this)).launch(firmInvoiceInfoMobileInput, new FirmInvoiceInfoMobileEntry(), new ServiceLauncher.SuccessCallback()
        {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                UniversityPaymentEntryActivity.this.showInvoiceTypes((FirmInvoiceInfoMobileOutput) baseOutputBean);
            }
        }, new UniversityPaymentEntryActivity$19(this), ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Sends firm, invoice type and the new contract type. A non-null response goes to
     * showContractParts, which rebuilds the part rows.
     */
    private void onContractTypeSelected(InvoiceContractTypeMobileOutput invoiceContractTypeMobileOutput) {
        this.contractType = invoiceContractTypeMobileOutput;
        FirmInvoiceInfoMobileInput firmInvoiceInfoMobileInput = new FirmInvoiceInfoMobileInput();
        firmInvoiceInfoMobileInput.firmItemValue = this.firm.itemValue;
        firmInvoiceInfoMobileInput.invoiceItemValue = this.invoiceType.itemValue;
        firmInvoiceInfoMobileInput.contractTypeItemValue = this.contractType.itemValue;
        new AccountDetailNavigator(new WeakReference<>(this)).launch(firmInvoiceInfoMobileInput, new FirmInvoiceInfoMobileEntry(), new ServiceLauncher.SuccessCallback()
        {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                FirmInvoiceInfoMobileOutput firmInvoiceInfoMobileOutput = (FirmInvoiceInfoMobileOutput) baseOutputBean;
                if (firmInvoiceInfoMobileOutput != null) {
                    UniversityPaymentEntryActivity.this.showContractParts(firmInvoiceInfoMobileOutput);
                }
            }
        }, new UniversityPaymentEntryActivity$3(this), ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * True when the response says so directly, or when the account list and the card list are both
     * missing or empty. An empty account list with one card gives false.
     */
    private static boolean hasNoPaymentInstruments(UniversityPaymentStep2MobileOutput universityPaymentStep2MobileOutput) {
        if (universityPaymentStep2MobileOutput.noPaymentInstrumentExists) {
            return true;
        }
        AccountCardMobileContainerOutput accountCardMobileContainerOutput = universityPaymentStep2MobileOutput.accountCardContainer;
        boolean noAccounts = !(accountCardMobileContainerOutput.accountContainer != null && accountCardMobileContainerOutput.accountContainer.transAccounts != null && accountCardMobileContainerOutput.accountContainer.transAccounts.size() > 0);
        boolean noCards = !(accountCardMobileContainerOutput.cardContainer != null && accountCardMobileContainerOutput.cardContainer.transCards != null && accountCardMobileContainerOutput.cardContainer.transCards.size() > 0);
        return noAccounts && noCards;
    }

    /**
     * Only OPEN_NEW_ACCOUNT gets button text; for any other type the text is null and the button
     * is left as it is. When text is set, the button ends up visible with that text and the given
     * listener.
     */
    private View addNoDataButton(View view, View.OnClickListener onClickListener, CommonNoDataInfo.NoDataButtonType noDataButtonType) {
        GBButton gBButton = (GBButton) AppConnectInternal.findViewById(view, R.id.no_data_action_button);
        String buttonText = noDataButtonType == CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT ? getString(R.string.no_data_open_new_account) : null;
        boolean noText = buttonText == null || buttonText.trim().equals("");
        if (!noText && gBButton != null) {
            gBButton.setVisibility(View.GONE);
            gBButton.setVisibility(View.VISIBLE);
            gBButton.setText(buttonText);
            gBButton.setOnClickListener(onClickListener);
        }
        return view;
    }

    private void onStep2Loaded(UniversityPaymentStep2MobileOutput universityPaymentStep2MobileOutput) {
        // Cleared first so that onSubmit and openBranchFinder treat the screen as ready for parameters or
        // confirmation.
        this.firmSubmitPending = false;
        this.step2Output = universityPaymentStep2MobileOutput;
        this.totalAmount = null;
        // The student name row is shown only for a non-blank name; blank or null leaves it hidden
        // as hideOptionalViews left it.
        if (!(universityPaymentStep2MobileOutput.studentName == null || universityPaymentStep2MobileOutput.studentName.trim().equals(""))) {
            this.studentNameView.setValueText(this.step2Output.studentName);
            this.studentNameView.setVisibility(View.VISIBLE);
        }
        // The branches are checked in a fixed order: parameters, then invoice list, credit,
        // payment available, and last the case with no payment available. A response matches at
        // most one.
        if (this.step2Output.useParameterOutput) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.setMargins(0, (int) (2.0f * getResources().getDisplayMetrics().density), 0, (int) (3.0f * getResources().getDisplayMetrics().density));
            // One selector per parameter entry, tagged ParameterTypeSelector_i in list order so
            // that onSubmit maps the choices to universiteparametre1 to universiteparametre7 in
            // the same order.
            for (int i = 0; i < this.step2Output.parametersOutput.parameterList.size(); i++) {
                UniversityDummyInquiryParamListItemOutput universityDummyInquiryParamListItemOutput = this.step2Output.parametersOutput.parameterList.get(i);
                final SelectorView selectorView = new SelectorView(this);
                selectorView.setTag("ParameterTypeSelector_".concat(String.valueOf(i)));
                selectorView.setLabelText(universityDummyInquiryParamListItemOutput.paramTypeDescription);
                // The default text and the value given to the EqualToValidator are the same
                // please_choose string, with please_choose_one as the message.
                selectorView.setDefaultValueTextForTaxPayment(getResources().getString(R.string.please_choose));
                selectorView.addValidator(new EqualToValidator(getResources().getString(R.string.please_choose), getResources().getString(R.string.please_choose_one)));
                List<ComboOutputData> paramList = universityDummyInquiryParamListItemOutput.paramList;
                selectorView.setDataSource(paramList);
                final ComboPickerDialog paramAdapter = new ComboPickerDialog(this, paramList);
                paramAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public final void onItemSelected(int position, Object obj) {
                        // The chosen ComboOutputData is kept as the selector's data object;
                        // onSubmit sends its displayValue.
                        selectorView.setDataObject(obj);
                        selectorView.setValueText(((ComboOutputData) obj).displayValue);
                    }
                });
                selectorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AppConnectInternal.collectButtonClickEvent(view);
                        if (UniversityPaymentEntryActivity.this.activityStatus != ActivityStatus.STOPPED) {
                            paramAdapter.show();
                        }
                    }
                });
                this.parameterControlsLayout.addView(selectorView, layoutParams);
            }
            // Set after all selectors are added, so the next onSubmit sends the chosen parameters
            // instead of the confirm request.
            this.parametersShown = true;
        } else if (this.step2Output.showInvoiceList) {
            // The amount view is shown empty, without its icon and validators, only when
            // amountVisible; updateAmountFields adds validators once an invoice is chosen.
            if (this.step2Output.amountVisible) {
                this.amountView.clearAmount();
                View amountIcon = this.amountView.getIconTextView();
                if (amountIcon != null) {
                    amountIcon.setVisibility(View.GONE);
                }
                this.amountView.clearValidators();
                this.amountView.setVisibility(View.VISIBLE);
            }
            this.invoiceSelector.clear();
            this.invoiceSelector.setDataSource(this.step2Output.invoiceList);
            this.invoiceSelector.setValueText(getResources().getString(R.string.please_choose));
            this.invoiceSelector.setVisibility(View.VISIBLE);
            // With exactly one invoice it is loaded at once; loadInvoiceInfo still gives a
            // non-null SessionStore entry priority over it.
            if (this.step2Output.invoiceList.size() == 1) {
                loadInvoiceInfo(this.step2Output.invoiceList.get(0));
            }
            this.invoiceSelector.setOnClickListener(new UniversityPaymentEntryActivity$11(this));
            this.accountSelector.clear();
            this.accountSelector.setAccountCardContainer(this.step2Output.accountCardContainer, null);
            this.accountSelector.setVisibility(View.VISIBLE);
        } else if (this.step2Output.credit) {
            this.paymentAvailableView.setVisibility(View.VISIBLE);
            this.creditAmountView.setValueText(NumberFormatter.format(this.step2Output.creditAmount.amount, "###,###,###,###,##0.00") + " " + this.step2Output.creditAmount.currencyCode);
            this.creditAmountView.setVisibility(View.VISIBLE);
            // A prefilled count is shown read-only. Otherwise an empty required numeric input is
            // shown, and step2Output.totalAmount is replaced with zero in the credit currency so
            // the total line below has a value.
            if (this.step2Output.creditCountPrefilled) {
                this.creditCountView.setValueText(this.step2Output.creditCount.toPlainString());
                this.creditCountView.setVisibility(View.VISIBLE);
            } else {
                this.creditCountInput.clearText();
                this.creditCountInput.clearValidators();
                this.creditCountInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
                this.creditCountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                this.creditCountInput.setOnTextChangedListener(new UniversityPaymentEntryActivity$12(this));
                this.creditCountInput.setVisibility(View.VISIBLE);
                this.step2Output.totalAmount = new CurrencyAmountMobileOutput();
                this.step2Output.totalAmount.amount = BigDecimal.ZERO;
                this.step2Output.totalAmount.currencyCode = this.step2Output.creditAmount.currencyCode;
            }
            // In credit mode totalAmount starts from the response total, or zero when the count is
            // typed.
            this.totalAmount = this.step2Output.totalAmount.amount;
            this.totalAmountView.setValueText(NumberFormatter.format(this.step2Output.totalAmount.amount, "###,###,###,###,##0.00") + " " + this.step2Output.totalAmount.currencyCode);
            this.totalAmountView.setVisibility(View.VISIBLE);
            this.accountSelector.clear();
            this.accountSelector.setAccountCardContainer(this.step2Output.accountCardContainer, null);
            this.accountSelector.setVisibility(View.VISIBLE);
        } else if (this.step2Output.paymentAvailable) {
            this.paymentAvailableView.setVisibility(View.VISIBLE);
            // A fixed total from the response is shown read-only and becomes the payment amount.
            this.totalAmount = this.step2Output.totalAmount.amount;
            this.totalAmountView.setValueText(NumberFormatter.format(this.step2Output.totalAmount.amount, "###,###,###,###,##0.00") + " " + this.step2Output.totalAmount.currencyCode);
            this.totalAmountView.setVisibility(View.VISIBLE);
            this.accountSelector.clear();
            this.accountSelector.setAccountCardContainer(this.step2Output.accountCardContainer, null);
            this.accountSelector.setVisibility(View.VISIBLE);
        } else if (!this.step2Output.paymentAvailable) {
            // No fixed amount: the user types one into the amount view, with no validators, and
            // its currency follows the chosen account through onEvent.
            this.paymentNotAvailableView.setVisibility(View.VISIBLE);
            this.amountView.clearAmount();
            View amountIcon = this.amountView.getIconTextView();
            if (amountIcon != null) {
                amountIcon.setVisibility(View.GONE);
            }
            this.amountView.clearValidators();
            this.amountView.setVisibility(View.VISIBLE);
            this.accountSelector.clear();
            this.accountSelector.setAccountCardContainer(this.step2Output.accountCardContainer, null);
            this.accountSelector.setVisibility(View.VISIBLE);
        }
        View findViewById = this.rootView.findViewById(R.id.secondPartLayout);
        // Marks the second part as holding validatable components, the same tag as the contract
        // part and parameter layouts.
        findViewById.setTag(R.id.has_validatable_components, Boolean.TRUE);
        // move the focus to the second part once, without leaving it focusable
        findViewById.setFocusable(true);
        findViewById.setFocusableInTouchMode(true);
        findViewById.requestFocus();
        findViewById.setFocusable(false);
        findViewById.setFocusableInTouchMode(false);
    }

    private void showConfirmResult(UniversityPaymentConfirmMobileOutput universityPaymentConfirmMobileOutput) {
        // When a commission applies, the commission page receives the row type,
        // singleAccountCreditUsed, the payment amount, the account item value (null for a card)
        // and the invoice or credit currency.
        if (universityPaymentConfirmMobileOutput.showCommissionPage) {
            Object accountData = this.accountSelector.getDataObject();
            String accountItemValue = accountData instanceof TransAccountMobileOutput ? ((TransAccountMobileOutput) accountData).itemValue : null;
            String header = RowTypeConstants.universityPayment;
            CommissionAccountSelectionInfo commissionAccountSelectionInfo = new CommissionAccountSelectionInfo(header, this.singleAccountCreditUsed, getPaymentAmount(), accountItemValue, getInvoiceOrCreditCurrency());
            // Commission amount, currency and selectable accounts come straight from the confirm
            // response.
            commissionAccountSelectionInfo.commissionAmount = universityPaymentConfirmMobileOutput.commissionAmount;
            commissionAccountSelectionInfo.commissionCurrency = universityPaymentConfirmMobileOutput.commissionCurrencyCode;
            commissionAccountSelectionInfo.commissionAccounts = universityPaymentConfirmMobileOutput.commissionAccounts;
            new AccountDetailNavigator(new WeakReference<>(this)).launchTransactionEntry("cs//common/commission", commissionAccountSelectionInfo);
            return;
        }
        // Without a commission the confirm output goes directly to the transaction confirmation
        // with the university payment row type.
        new AccountDetailNavigator(new WeakReference<>(this)).openTransactionConfirm(RowTypeConstants.universityPayment, universityPaymentConfirmMobileOutput);
    }

    private void showInvoiceTypes(FirmInvoiceInfoMobileOutput firmInvoiceInfoMobileOutput) {
        // A new firm hides the contract type selector and clears all later state before the
        // invoice types are used.
        this.paymentCriteriaSelector.setVisibility(View.GONE);
        if (this.contractPartsLayout.getChildCount() > 0) {
            this.contractPartsLayout.removeAllViews();
        }
        if (this.parameterControlsLayout.getChildCount() > 0) {
            this.parameterControlsLayout.removeAllViews();
        }
        this.parametersShown = false;
        hideOptionalViews();
        // When a choice is offered, the selector is reset and a new picker is built over
        // invoiceTypeList; the method returns and waits for onInvoiceTypeSelected.
        if (firmInvoiceInfoMobileOutput.invoiceTypeVisible) {
            this.paymentTypeSelector.reset();
            this.paymentTypeSelector.setVisibility(View.VISIBLE);
            this.invoiceTypeAdapter = new ComboPickerDialog(this, firmInvoiceInfoMobileOutput.invoiceTypeList);
            this.invoiceTypeAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public final void onItemSelected(int i, Object obj) {
                    UniversityPaymentEntryActivity.this.paymentTypeSelector.setDataObject(obj);
                    UniversityPaymentEntryActivity.this.paymentTypeSelector.setValueText(((InvoiceTypeMobileOutput) obj).nameText);
                    UniversityPaymentEntryActivity.this.onInvoiceTypeSelected((InvoiceTypeMobileOutput) obj);
                }
            });
            this.paymentTypeSelector.setDataSource(this.step1Output.firms);
            this.paymentTypeSelector.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View view)
                {
                    AppConnectInternal.collectButtonClickEvent(view);
                    if (UniversityPaymentEntryActivity.this.activityStatus != ActivityStatus.STOPPED) {
                        UniversityPaymentEntryActivity.this.invoiceTypeAdapter.show();
                    }
                }
            });
            return;
        }
        this.paymentTypeSelector.setVisibility(View.GONE);
        // With no choice the first invoice type is taken, and the same response goes on to
        // loadFirmInvoiceInfo to decide the contract type.
        this.invoiceType = (InvoiceTypeMobileOutput) firmInvoiceInfoMobileOutput.invoiceTypeList.get(0);
        loadFirmInvoiceInfo(firmInvoiceInfoMobileOutput);
    }

    void clearContractParts() {
        // Removes only the contract part rows; unlike clearParameters, it leaves both flags as
        // they are.
        if (this.contractPartsLayout.getChildCount() > 0) {
            this.contractPartsLayout.removeAllViews();
        }
    }

    void clearParameters() {
        // Removes the parameter selectors and clears parametersShown, so the next onSubmit no
        // longer takes the parameter branch.
        if (this.parameterControlsLayout.getChildCount() > 0) {
            this.parameterControlsLayout.removeAllViews();
        }
        this.parametersShown = false;
    }

    private void onInvoiceTypeSelected(InvoiceTypeMobileOutput invoiceTypeMobileOutput) {
        // Stores the invoice type before the request, since onContractTypeSelected and
        // submitFirmInvoice read it too. A non-null response goes to loadFirmInvoiceInfo.
        this.invoiceType = invoiceTypeMobileOutput;
        FirmInvoiceInfoMobileInput firmInvoiceInfoMobileInput = new FirmInvoiceInfoMobileInput();
        firmInvoiceInfoMobileInput.firmItemValue = this.firm.itemValue;
        firmInvoiceInfoMobileInput.invoiceItemValue = this.invoiceType.itemValue;
        new AccountDetailNavigator(new WeakReference<>(this)).launch(firmInvoiceInfoMobileInput, new FirmInvoiceInfoMobileEntry(), new ServiceLauncher.SuccessCallback()
        {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                FirmInvoiceInfoMobileOutput firmInvoiceInfoMobileOutput = (FirmInvoiceInfoMobileOutput) baseOutputBean;
                if (firmInvoiceInfoMobileOutput != null) {
                    UniversityPaymentEntryActivity.this.loadFirmInvoiceInfo(firmInvoiceInfoMobileOutput);
                }
            }
        }, new UniversityPaymentEntryActivity$23(this), ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Row delegate for an invoice list: every row uses row_type_invoice, rows are bound by
     * InvoiceViewHolder, and an empty list shows the no_record_exists_msg state.
     */
    final class InvoiceRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
        InvoiceRowFactory() {
        }

        /**
         * The byte argument is ignored and this just calls the no-argument constructor.
         */
        InvoiceRowFactory(byte b) {
            this();
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener holderListener) {
            return new InvoiceViewHolder(view, delegate, holderListener);
        }

        @Override
        public final EmptyStateModel getFallbackLayoutSpec() {
            // Empty-list state with the no_data_accounts image and the no_record_exists_msg text.
            return new EmptyStateModel(R.drawable.no_data_accounts, R.string.no_record_exists_msg, false);
        }

        @Override
        public final int getItemLayoutId(int i) {
            return R.layout.row_type_invoice;
        }
    }

    /**
     * Holds the views of one invoice row; the amount table gets one inflated TableRow per currency
     * amount on each bind.
     */
    final class InvoiceViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private LayoutInflater inflater;
        public GBTextView      invoiceNoText;
        public GBTextView      invoicePaymentDateText;
        public GBTextView      invoicePaymentDateTagText;
        public ImageView       invoicePaymentDateAlertImage;
        public TableLayout     invoiceAmountTable;
        public ImageView       invoiceSelectionImage;

        public InvoiceViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener holderListener) {
            super(view, delegate, holderListener);
            // All views are looked up once here, so bindData only sets their content.
            this.invoiceNoText = (GBTextView) AppConnectInternal.findViewById(view, R.id.invoiceNoTextView);
            this.invoicePaymentDateText = (GBTextView) AppConnectInternal.findViewById(view, R.id.invoicePaymentDateTextView);
            this.invoicePaymentDateTagText = (GBTextView) AppConnectInternal.findViewById(view, R.id.invoicePaymentDateTagTextView);
            this.invoicePaymentDateAlertImage = (ImageView) AppConnectInternal.findViewById(view, R.id.invoicePaymentDateAlertImageView);
            this.invoiceAmountTable = (TableLayout) AppConnectInternal.findViewById(view, R.id.invoiceAmountTableLayout);
            this.invoiceSelectionImage = (ImageView) AppConnectInternal.findViewById(view, R.id.invoiceSelectionImageView);
        }

        @Override
        public final void bindData(Context context, Object item, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder holder) {
            // The inflater is fetched from the bind context on each call through the
            // layout_inflater system service, the name behind Context.LAYOUT_INFLATER_SERVICE.
            this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            InvoiceInfoMobileOutput invoiceInfo = (InvoiceInfoMobileOutput) item;
            // Texts, colors, the alert icon and the amount table are reset first, so nothing from
            // an earlier item stays when the holder is bound to another one.
            this.invoiceNoText.setText("");
            this.invoicePaymentDateText.setText("");
            this.invoicePaymentDateTagText.setTextColor(ContextCompat.getColor(context, R.color.amount_view_disable_background));
            this.invoicePaymentDateAlertImage.setVisibility(View.INVISIBLE);
            this.invoiceAmountTable.removeAllViews();
            this.invoicePaymentDateAlertImage.setVisibility(View.INVISIBLE);
            if (invoiceInfo != null) {
                this.invoiceNoText.setText(invoiceInfo.invoiceText);
                this.invoicePaymentDateText.setText(invoiceInfo.dueDate);
                // The alert icon is visible only for an overdue invoice; the due date and its tag
                // always use the disabled color.
                if (invoiceInfo.overDue) {
                    this.invoicePaymentDateAlertImage.setVisibility(View.VISIBLE);
                } else {
                    this.invoicePaymentDateAlertImage.setVisibility(View.INVISIBLE);
                }
                this.invoicePaymentDateText.setTextColor(ContextCompat.getColor(context, R.color.amount_view_disable_background));
                this.invoicePaymentDateTagText.setTextColor(ContextCompat.getColor(context, R.color.amount_view_disable_background));

                List<CurrencyAmountMobileOutput> listAmount = invoiceInfo.amounts;
                if (listAmount != null && listAmount.size() > 0) {
                    // Each amount gets its own row; a null entry or a null amount or currency
                    // shows an empty cell instead of failing.
                    for (CurrencyAmountMobileOutput currencyAmountMobileOutput : listAmount) {
                        TableRow tableRow = (TableRow) this.inflater.inflate(R.layout.table_row_type_invoice_amount, null);
                        TextView textView = (TextView) tableRow.findViewById(R.id.invoiceAmountTextView);
                        TextView textView2 = (TextView) tableRow.findViewById(R.id.invoiceCurrencyTextView);
                        if (!(currencyAmountMobileOutput == null || currencyAmountMobileOutput.amount == null)) {
                            textView.setText(NumberFormatter.format(currencyAmountMobileOutput.amount, "###,###,###,###,##0.00"));
                        } else {
                            textView.setText("");
                        }
                        if (!(currencyAmountMobileOutput == null || currencyAmountMobileOutput.currencyCode == null)) {
                            textView2.setText(currencyAmountMobileOutput.currencyCode.trim());
                        } else {
                            textView2.setText("");
                        }
                        // An overdue invoice shows its amount and currency in red_2; otherwise
                        // they use the disabled color, as the date does.
                        if (invoiceInfo.overDue) {
                            textView.setTextColor(ContextCompat.getColor(context, R.color.red_2));
                            textView2.setTextColor(ContextCompat.getColor(context, R.color.red_2));
                        } else {
                            textView.setTextColor(ContextCompat.getColor(context, R.color.amount_view_disable_background));
                            textView2.setTextColor(ContextCompat.getColor(context, R.color.amount_view_disable_background));
                        }
                        this.invoiceAmountTable.addView(tableRow);
                    }
                }
                // The selection mark is shown when this row's itemValue equals that of the invoice
                // held by invoiceSelector. With no invoice selected, the mark's visibility is not
                // changed.
                Object invoiceData = UniversityPaymentEntryActivity.this.invoiceSelector.getDataObject();
                if (invoiceData != null && (invoiceData instanceof InvoiceInfoMobileOutput)) {
                    if (((InvoiceInfoMobileOutput) invoiceData).itemValue.equals(invoiceInfo.itemValue)) {
                        this.invoiceSelectionImage.setVisibility(View.VISIBLE);
                    } else {
                        this.invoiceSelectionImage.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }
}
