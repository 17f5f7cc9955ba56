/*
 * Runs a two-part bill payment form. onCreateView hides every second-part widget and loads the
 * potential bill list, and choosing a bill (also done for a bill passed in the arguments) clears
 * the form and loads that bill's invoice data. The response is kept in step2Output. After an
 * optional invoice-type pick, handleStep2Output shows either a no-data view or the second part:
 * payment-type and amount-type radios, invoice selector, payment tool selector and amount field.
 * Later radio, invoice and account changes go through updateAmountInformation,
 * updateAmountEditability and the currency and balance checks, and the nested classes draw rows of
 * the invoice selection list.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.PotentialBillSelectionPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.ShowKeyboardRunnable;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.MultiRowSelectorView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.material.GBEditText;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.input.payments.billpayment.BillPaymentInvoicePotentialMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.CurrencyAmountMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceTypeMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceAmountTypeMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceInfoMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceInfoPaymentAmountMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoicePaymentTypeMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.PotentialBillPaymentListContainerMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.PotentialBillPaymentListItemMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.PotentialBillPaymentStep2MobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountCardListUtils;
import app.core.AccountDetailNavigator;
import app.core.AccountInfoProvider;
import app.core.ComboPickerDialog;
import app.core.MaxValueValidator;
import app.core.NoDataViews;
import app.core.NumberFormatter;
import app.core.NumericBoundValidator;
import app.core.PotentialBillInvoiceService;
import app.core.PotentialBillListService;
import app.core.SessionManager;
import common.NoDataButtonTextResolver;
import core.NavigationTarget;
import app.core.DateFormats;
import app.core.TrackingPage;
import app.core.TrackingParameter;
import com.solrotro.utils.omniture.common.Value;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;

/**
 * Serves as the check-change listener of the automatic-payment check box, registered in
 * onCreateView, and receives payment-tool selections through onEvent. Most methods cast
 * getActivity() to MergedBillPaymentTransactionActivity or BaseTransactionActivity, so the
 * fragment must be attached to such an activity while they run.
 */
public class PotentialBillPaymentFragment extends BasePFMFragment implements AccountInfoProvider, CompoundButton.OnCheckedChangeListener {
    public static String FRAGMENT_NAME = "com.solrotro.pfm.activity.trans.PotentialBillPaymentFragment";
    /**
     * Argument key for a PotentialBillPaymentListItemMobileOutput. When the list service succeeds
     * with records and this argument is set, that item is selected at once, as if the user had
     * picked it.
     */
    public static String ARG_POTENTIAL_BILL_ITEM = (FRAGMENT_NAME + "POTENTIAL_BILL_ITEM");
    /**
     * Amount types of the current step2Output. Positions in this list are what the amount-type
     * radio's selected index and the "radio"+index tags refer to, so it must stay in the order
     * given to toAmountTypeComboItems.
     */
    List<InvoiceAmountTypeMobileOutput> amountTypes;
    CheckBoxErrorView automaticPaymentCheckBox;
    /**
     * Click listener for the no-data action button; it is passed as it is to createNoDataLayout,
     * so a null value leaves that button without a listener.
     */
    public View.OnClickListener noDataButtonListener = null;
    SelectorView invoiceTypeSelectorView;
    RadioButtonView amountTypeRadioView;
    LinearLayout automaticPaymentLayout;
    SelectorView potentialBillSelectorView;
    /**
     * Payment types of the current step2Output. Like amountTypes, an index here matches the
     * payment-type radio's selected index and its "radio"+index tag.
     */
    List<InvoicePaymentTypeMobileOutput> paymentTypes;
    RadioButtonView paymentTypeRadioView;
    /**
     * PART_1 while only the bill, and possibly the invoice type, is chosen. It becomes PART_2 once
     * showSecondPart or a preset invoice type has shown the second part, and resetSecondPart puts
     * it back to PART_1.
     */
    BillPaymentPart billPaymentPart;
    /**
     * Latest invoice-info response. addAmountValidators, updateAmountEditability and the
     * selected-type getters dereference it, so they may run only after loadInvoiceInfo has stored
     * a response.
     */
    PotentialBillPaymentStep2MobileOutput step2Output;
    /**
     * Set from the chosen bill's isAutoPayment flag each time loadInvoiceInfo runs.
     */
    private boolean autoPaymentItem;
    AccountSelectorView paymentToolSelectorView;
    SimpleInputView automaticPaymentInputView;
    /**
     * True after the payment type with code "1" is picked and false after code "0". While it is
     * true, addAmountValidators leaves out the NumericBoundValidator.
     */
    private boolean customAmountSelected = false;
    View rootView;
    /**
     * Rebuilt for each response whose bill types are visible; the invoice-type selector's click
     * handler shows it.
     */
    ComboPickerDialog invoiceTypeDialog;
    AmountView amountView;
    MultiRowSelectorView invoiceSelectorView;
    /**
     * True while a no-data view stands in for the form, set when the bill list is empty or no
     * payment instrument exists, and cleared again when a response with data arrives.
     */
    public boolean noDataShown = false;

    /**
     * Stage of the form that is shown; see billPaymentPart.
     */
    enum BillPaymentPart {
        PART_1,
        PART_2
    }

    /**
     * Reason passed to updateAmountInformation. INVOICE_CHANGED lets it overwrite the amount,
     * ACCOUNT_CHANGED only fills an empty or zero amount, and null, used after a payment-type
     * change, never writes the amount.
     */
    enum UpdateAmountInformationOperationType {
        INVOICE_CHANGED,
        ACCOUNT_CHANGED
    }

    public static PotentialBillPaymentFragment newInstance() {
        return new PotentialBillPaymentFragment();
    }

    /**
     * Asks PotentialBillInvoiceService for the chosen bill's invoice data, and on success the
     * response becomes step2Output. If bill types are to be shown, the user first picks one from a
     * ComboPickerDialog, or a preselected type is applied; otherwise handleStep2Output runs at
     * once. On failure the bill selection is cleared and the second part hidden.
     */
    private void loadInvoiceInfo(PotentialBillPaymentListItemMobileOutput potentialBillPaymentListItemMobileOutput) {
        BillPaymentInvoicePotentialMobileInput billPaymentInvoicePotentialMobileInput = new BillPaymentInvoicePotentialMobileInput();
        billPaymentInvoicePotentialMobileInput.setInvocePotentialItem(potentialBillPaymentListItemMobileOutput.getItemValue());
        // Cleared first so the flag of the previously chosen bill is not kept.
        this.autoPaymentItem = false;
        if (potentialBillPaymentListItemMobileOutput.isAutoPayment()) {
            this.autoPaymentItem = true;
            // Ticks the box only when both automatic-payment views exist, that is, after
            // onCreateView has looked them up.
            if (!(this.automaticPaymentCheckBox == null || this.automaticPaymentInputView == null)) {
                this.automaticPaymentCheckBox.setChecked(true);
            }
        }
        // The activity is held through a WeakReference for the service call and its two callbacks.
        new AccountDetailNavigator(new WeakReference((BaseTransactionActivity) getActivity())).launch(billPaymentInvoicePotentialMobileInput, new PotentialBillInvoiceService(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                // A null response, or one of another type, is ignored, and the form stays as
                // resetSecondPart left it.
                if (baseOutputBean != null && (baseOutputBean instanceof PotentialBillPaymentStep2MobileOutput)) {
                    PotentialBillPaymentStep2MobileOutput potentialBillPaymentStep2MobileOutput = (PotentialBillPaymentStep2MobileOutput) baseOutputBean;
                    // Stored before branching because the invoice-type listener below reads
                    // step2Output later, when the user picks a type.
                    PotentialBillPaymentFragment.this.step2Output = potentialBillPaymentStep2MobileOutput;
                    if (potentialBillPaymentStep2MobileOutput.isBillTypeVisible()) {
                        List<InvoiceTypeMobileOutput> billTypeList = potentialBillPaymentStep2MobileOutput.getBillTypeList();
                        // Clears any type shown for a previous bill before the new dialog replaces
                        // invoiceTypeDialog.
                        PotentialBillPaymentFragment.this.invoiceTypeSelectorView.reset();
                        PotentialBillPaymentFragment potentialBillPaymentFragment = PotentialBillPaymentFragment.this;
                        potentialBillPaymentFragment.invoiceTypeDialog = new ComboPickerDialog(potentialBillPaymentFragment.getActivity(), billTypeList);
                        PotentialBillPaymentFragment.this.invoiceTypeDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                            @Override
                            public final void onItemSelected(int i, Object obj) {
                                // A pick shows the type's nameText on the selector, and only then
                                // is the second part built from the stored response.
                                if (obj instanceof InvoiceTypeMobileOutput) {
                                    PotentialBillPaymentFragment.this.invoiceTypeSelectorView.setDataObject(obj);
                                    InvoiceTypeMobileOutput invoiceTypeMobileOutput = (InvoiceTypeMobileOutput) obj;
                                    PotentialBillPaymentFragment.this.invoiceTypeSelectorView.setValueText(invoiceTypeMobileOutput.nameText);
                                    PotentialBillPaymentStep2MobileOutput currentOutput = PotentialBillPaymentFragment.this.step2Output;
                                    if (currentOutput != null && (currentOutput instanceof PotentialBillPaymentStep2MobileOutput)) {
                                        PotentialBillPaymentFragment.this.handleStep2Output((PotentialBillPaymentStep2MobileOutput) currentOutput);
                                    }
                                }
                            }
                        });
                        PotentialBillPaymentFragment.this.invoiceTypeSelectorView.setVisibility(View.VISIBLE);
                        // Stays PART_1 until a type is applied; handleStep2Output moves it on.
                        PotentialBillPaymentFragment.this.billPaymentPart = BillPaymentPart.PART_1;
                        ComboPickerDialog invoiceTypeDialog = PotentialBillPaymentFragment.this.invoiceTypeDialog;
                        // A selectedIndex of -1 means the dialog has no preselected type; any
                        // other index is applied straight away.
                        InvoiceTypeMobileOutput invoiceTypeMobileOutput = (InvoiceTypeMobileOutput) (invoiceTypeDialog.selectedIndex != -1
                                ? invoiceTypeDialog.items.get(invoiceTypeDialog.selectedIndex) : null);
                        if (invoiceTypeMobileOutput != null) {
                            // A preset type is locked: the selector stops taking clicks, so the
                            // dialog cannot be opened to change it.
                            PotentialBillPaymentFragment.this.invoiceTypeSelectorView.setClickable(false);
                            PotentialBillPaymentFragment.this.invoiceTypeSelectorView.setValueText(invoiceTypeMobileOutput.nameText);
                            PotentialBillPaymentStep2MobileOutput potentialBillPaymentStep2MobileOutput2 = PotentialBillPaymentFragment.this.step2Output;
                            if (potentialBillPaymentStep2MobileOutput2 != null && (potentialBillPaymentStep2MobileOutput2 instanceof PotentialBillPaymentStep2MobileOutput)) {
                                PotentialBillPaymentFragment.this.handleStep2Output((PotentialBillPaymentStep2MobileOutput) potentialBillPaymentStep2MobileOutput2);
                            }
                            PotentialBillPaymentFragment.this.billPaymentPart = BillPaymentPart.PART_2;
                            return;
                        }
                        // With no preset type, the second part waits for the user's pick in the
                        // listener above.
                        return;
                    }
                    // Without bill types, the selector is emptied and hidden and the response is
                    // shown directly.
                    PotentialBillPaymentFragment.this.invoiceTypeSelectorView.reset();
                    PotentialBillPaymentFragment.this.invoiceTypeSelectorView.setVisibility(View.GONE);
                    PotentialBillPaymentFragment.this.billPaymentPart = BillPaymentPart.PART_1;
                    PotentialBillPaymentFragment.this.handleStep2Output(potentialBillPaymentStep2MobileOutput);
                }
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public final void onError(ErrorOutput errorOutput) {
                // Returns the form to its state before any bill was chosen: the bill selector is
                // emptied and the second-part widgets are hidden.
                PotentialBillPaymentFragment.this.potentialBillSelectorView.clear();
                PotentialBillPaymentFragment.this.resetSecondPart();
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Prepares the response and chooses what to show. Without any account or card, a no-data
     * message replaces contentView31; otherwise showSecondPart builds the form. A null response
     * shows the host's error dialog instead.
     */
    private void handleStep2Output(PotentialBillPaymentStep2MobileOutput potentialBillPaymentStep2MobileOutput) {
        if (potentialBillPaymentStep2MobileOutput != null) {
            if (potentialBillPaymentStep2MobileOutput.getAccountCardListOutput() != null) {
                // The account/card container is replaced by the one applySectionTitles returns,
                // built with the my_accounts and my_cards strings as section titles.
                potentialBillPaymentStep2MobileOutput.setAccountCardListOutput(AccountCardListUtils.applySectionTitles(potentialBillPaymentStep2MobileOutput.getAccountCardListOutput(), getResources().getString(R.string.my_accounts), getResources().getString(R.string.my_cards)));
            }
            // Reset for every response so a no-data state from an earlier bill does not linger.
            this.noDataShown = false;
            if (hasNoPaymentInstrument(potentialBillPaymentStep2MobileOutput)) {
                this.noDataShown = true;
                ((MergedBillPaymentTransactionActivity) getActivity()).contentView31.removeAllViews();
                // Corporate users get a message with no button. Other users also get an
                // ADD_ACCOUNT header button and an open-new-account button on the no-data view.
                if (SessionManager.getInstance().currentUserInfo.corporate) {
                    ((MergedBillPaymentTransactionActivity) getActivity()).contentView31.addView(NoDataViews.createNoData((BaseAppStepActivity) getActivity(), R.drawable.no_data_accounts, R.string.bill_payment_no_data_account_message, false));
                } else {
                    MergedBillPaymentTransactionActivity mergedBillPaymentTransactionActivity = (MergedBillPaymentTransactionActivity) getActivity();
                    // Existing header buttons are dropped so ADD_ACCOUNT is the only one, and
                    // invalidateOptionsMenu makes the activity rebuild its menu with it.
                    mergedBillPaymentTransactionActivity.headerButtons.clear();
                    BaseActivity.HeaderButton addAccountButton = new BaseActivity.HeaderButton();
                    addAccountButton.tag = "ADD_ACCOUNT";
                    addAccountButton.iconResId = R.drawable.ic_header_add;
                    mergedBillPaymentTransactionActivity.headerButtons.put("ADD_ACCOUNT", addAccountButton);
                    mergedBillPaymentTransactionActivity.invalidateOptionsMenu();
                    View noDataView = NoDataViews.createNoData((BaseAppStepActivity) getActivity(), R.drawable.no_data_accounts, R.string.account_opening_no_data_msg, false);
                    ((MergedBillPaymentTransactionActivity) getActivity()).contentView31.addView(createNoDataLayout(noDataView, this.noDataButtonListener, CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT, false));
                }
            } else {
                showSecondPart(potentialBillPaymentStep2MobileOutput);
            }
        } else {
            MergedBillPaymentTransactionActivity mergedBillPaymentTransactionActivity2 = (MergedBillPaymentTransactionActivity) getActivity();
            getActivity();
            // Shown with the DISMISS close type and null for the other two arguments.
            mergedBillPaymentTransactionActivity2.showErrorDialog(null, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
        }
    }

    /**
     * Builds the second part from the response in a set order: payment-type radios, amount-type
     * radios, the invoice selector (choosing an invoice where it can), the payment tool selector
     * and the amount field, then focus, stage and the automatic-payment layout. The visibility set
     * here later decides which values getPaymentAmount, getSelectedPaymentType and validateBalance
     * read.
     */
    private void showSecondPart(PotentialBillPaymentStep2MobileOutput potentialBillPaymentStep2MobileOutput) {
        this.step2Output = potentialBillPaymentStep2MobileOutput;
        if (potentialBillPaymentStep2MobileOutput.isShowPaymentType()) {
            this.paymentTypeRadioView.setVisibility(View.VISIBLE);
            this.paymentTypes = potentialBillPaymentStep2MobileOutput.getPaymentTypes();
            List<InvoicePaymentTypeMobileOutput> list = this.paymentTypes;
            // A null or empty list hides the radio even when the response asks to show payment
            // types.
            if (list == null || list.size() <= 0) {
                this.paymentTypeRadioView.setVisibility(View.GONE);
            } else {
                this.paymentTypeRadioView.setDataObject(toPaymentTypeComboItems(this.paymentTypes));
                this.paymentTypeRadioView.setVisibility(View.VISIBLE);
                // Maps the checked button back to paymentTypes by comparing its tag, ignoring
                // case, with "radio" plus each index; for example, a button tagged "radio1"
                // selects paymentTypes.get(1). An id with no view gives null, and nothing changes.
                this.paymentTypeRadioView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                        AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
                        View findViewById = radioGroup.findViewById(i);
                        for (int i2 = 0; i2 < PotentialBillPaymentFragment.this.paymentTypes.size(); i2++) {
                            if (findViewById != null) {
                                boolean booleanValue = ((String) AppConnectInternal.getTag(findViewById)).equalsIgnoreCase("radio" + i2);
                                if (booleanValue) {
                                    InvoicePaymentTypeMobileOutput invoicePaymentTypeMobileOutput = PotentialBillPaymentFragment.this.paymentTypes.get(i2);
                                    // Code "0" pays a listed invoice: the custom-amount flag is
                                    // cleared, the amount field is hidden and the invoice selector
                                    // shown. The amount-type radios are cleared and reappear only
                                    // when the response allows over- or partial payment and the
                                    // radio still has buttons.
                                    if ("0".equals(invoicePaymentTypeMobileOutput.code)) {
                                        PotentialBillPaymentFragment.this.customAmountSelected = false;
                                        if (PotentialBillPaymentFragment.this.step2Output.isOverPaymentFlag() || PotentialBillPaymentFragment.this.step2Output.isPartialFlag()) {
                                            PotentialBillPaymentFragment.this.amountTypeRadioView.clear();
                                            if (PotentialBillPaymentFragment.this.amountTypeRadioView.getChildCount() > 0) {
                                                PotentialBillPaymentFragment.this.amountTypeRadioView.setVisibility(View.VISIBLE);
                                            } else {
                                                PotentialBillPaymentFragment.this.amountTypeRadioView.setVisibility(View.GONE);
                                            }
                                        } else {
                                            PotentialBillPaymentFragment.this.amountTypeRadioView.clear();
                                            PotentialBillPaymentFragment.this.amountTypeRadioView.setVisibility(View.GONE);
                                        }
                                        PotentialBillPaymentFragment.this.amountView.setVisibility(View.GONE);
                                        PotentialBillPaymentFragment.this.invoiceSelectorView.setVisibility(View.VISIBLE);
                                    } else if ("1".equals(invoicePaymentTypeMobileOutput.code)) {
                                        PotentialBillPaymentFragment.this.customAmountSelected = true;
                                        PotentialBillPaymentFragment.this.amountTypeRadioView.clear();
                                        PotentialBillPaymentFragment.this.amountTypeRadioView.setVisibility(View.GONE);
                                        if (PotentialBillPaymentFragment.this.step2Output.isDummyAmountExists()) {
                                            PotentialBillPaymentFragment.this.amountView.clearAmount();
                                            PotentialBillPaymentFragment.this.amountView.setDisabled(true);
                                            PotentialBillPaymentFragment.this.amountView.setAmount(PotentialBillPaymentFragment.this.step2Output.getDummyAmount());
                                        } else {
                                            PotentialBillPaymentFragment.this.amountView.clearAmount();
                                            PotentialBillPaymentFragment.this.amountView.setDisabled(false);
                                        }
                                        PotentialBillPaymentFragment.this.amountView.setVisibility(View.VISIBLE);
                                        PotentialBillPaymentFragment.this.invoiceSelectorView.setVisibility(View.GONE);
                                    }
                                    // Common to both codes. With a null reason,
                                    // updateAmountInformation sets only currency, validators and
                                    // the currency check, never the amount. The payment tool error
                                    // is hidden only when the balance check passes, and when it
                                    // fails validateBalance shows its own error.
                                    PotentialBillPaymentFragment.this.paymentToolSelectorView.setVisibility(View.VISIBLE);
                                    PotentialBillPaymentFragment.this.updateAmountInformation((UpdateAmountInformationOperationType) null);
                                    PotentialBillPaymentFragment.this.updateAmountEditability();
                                    if (PotentialBillPaymentFragment.this.validateBalance()) {
                                        PotentialBillPaymentFragment.this.paymentToolSelectorView.hideError();
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } else {
            // With the radio hidden, getSelectedPaymentType falls back to the type the response
            // flags as selected.
            View view = this.paymentTypeRadioView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        // Amount-type radios are filled even if the checks below end up hiding them.
        this.amountTypes = potentialBillPaymentStep2MobileOutput.getAmountTypes();
        List<InvoiceAmountTypeMobileOutput> list2 = this.amountTypes;
        if (list2 != null && list2.size() > 0) {
            this.amountTypeRadioView.setDataObject(toAmountTypeComboItems(this.amountTypes));
            this.amountTypeRadioView.setVisibility(View.VISIBLE);
            // Uses the same tag-to-index mapping as the payment-type listener. Any pick clears and
            // enables the amount field. Code "0" hides the field, and code "1" shows it only when
            // the response sets showAmountTypeOnStartup. The invoice and payment tool selectors
            // are shown in both cases.
            this.amountTypeRadioView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                    AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
                    View findViewById = radioGroup.findViewById(i);
                    for (int i2 = 0; i2 < PotentialBillPaymentFragment.this.amountTypes.size(); i2++) {
                        if (findViewById != null) {
                            boolean booleanValue = ((String) AppConnectInternal.getTag(findViewById)).equalsIgnoreCase("radio" + i2);
                            if (booleanValue) {
                                InvoiceAmountTypeMobileOutput invoiceAmountTypeMobileOutput = PotentialBillPaymentFragment.this.amountTypes.get(i2);
                                PotentialBillPaymentFragment.this.amountView.clearAmount();
                                PotentialBillPaymentFragment.this.amountView.setDisabled(false);
                                if (PotentialBillPaymentFragment.this.amountView != null) {
                                    if ("0".equals(invoiceAmountTypeMobileOutput.code)) {
                                        PotentialBillPaymentFragment.this.amountView.setVisibility(View.GONE);
                                    } else if ("1".equals(invoiceAmountTypeMobileOutput.code)) {
                                        if (PotentialBillPaymentFragment.this.step2Output.isShowAmountTypeOnStartup()) {
                                            PotentialBillPaymentFragment.this.amountView.setVisibility(View.VISIBLE);
                                        } else {
                                            PotentialBillPaymentFragment.this.amountView.setVisibility(View.GONE);
                                        }
                                    }
                                }
                                PotentialBillPaymentFragment.this.invoiceSelectorView.setVisibility(View.VISIBLE);
                                PotentialBillPaymentFragment.this.paymentToolSelectorView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
        }
        // Sets the final visibility of the amount-type radio and overrides the VISIBLE set above.
        // It stays hidden unless the response sets showAmountTypeOnStartup and the radio has
        // buttons.
        if (!potentialBillPaymentStep2MobileOutput.isShowAmountTypeOnStartup()) {
            View view2 = this.amountTypeRadioView;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
        } else if (this.amountTypeRadioView != null && this.amountTypeRadioView.getChildCount() <= 0) {
            View view3 = this.amountTypeRadioView;
            if (view3 != null) {
                view3.setVisibility(View.GONE);
            }
        } else if (this.amountTypeRadioView != null && this.amountTypeRadioView.getChildCount() > 0) {
            this.amountTypeRadioView.setVisibility(View.VISIBLE);
        }
        // With the no-invoice warning on and no bills, the invoice selector is hidden and emptied
        // and no invoice is chosen. The payment tool list is still applied further down.
        if (potentialBillPaymentStep2MobileOutput.isShowNoInvoiceWarning() && (potentialBillPaymentStep2MobileOutput.getBillList() == null || potentialBillPaymentStep2MobileOutput.getBillList().size() <= 0)) {
            View view4 = this.invoiceSelectorView;
            if (view4 != null) {
                view4.setVisibility(View.GONE);
            }
            MultiRowSelectorView multiRowSelectorView = this.invoiceSelectorView;
            if (multiRowSelectorView != null) {
                multiRowSelectorView.clear();
            }
        } else {
            // Otherwise the list is shown. A single bill is marked selected and chosen
            // automatically; among several, the first one already flagged selected is chosen.
            this.invoiceSelectorView.setVisibility(View.VISIBLE);
            this.invoiceSelectorView.clear();
            this.invoiceSelectorView.setDataSource(potentialBillPaymentStep2MobileOutput.getBillList());
            if (potentialBillPaymentStep2MobileOutput.getBillList() != null && potentialBillPaymentStep2MobileOutput.getBillList().size() == 1) {
                ((InvoiceInfoMobileOutput) potentialBillPaymentStep2MobileOutput.getBillList().get(0)).setSelected(true);
                // selectInvoice runs before the payment tool container is set below, so
                // updateAmountInformation sees whatever tool the selector holds at that moment.
                selectInvoice((InvoiceInfoMobileOutput) potentialBillPaymentStep2MobileOutput.getBillList().get(0));
            } else if (potentialBillPaymentStep2MobileOutput.getBillList() != null && potentialBillPaymentStep2MobileOutput.getBillList().size() > 1) {
                for (int i = 0; i < potentialBillPaymentStep2MobileOutput.getBillList().size(); i++) {
                    if (((InvoiceInfoMobileOutput) potentialBillPaymentStep2MobileOutput.getBillList().get(i)).isSelected()) {
                        selectInvoice((InvoiceInfoMobileOutput) potentialBillPaymentStep2MobileOutput.getBillList().get(i));
                        // Setting i to the size ends the loop after the first flagged invoice, so
                        // later flags are ignored.
                        i = potentialBillPaymentStep2MobileOutput.getBillList().size();
                    }
                }
            }
            // Opens the invoice selection page with the bill list drawn by InvoiceRowProvider,
            // using the request code NavigationTarget holds for that page path.
            this.invoiceSelectorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", potentialBillPaymentStep2MobileOutput.getBillList(), null);
                    BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerViewListCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new InvoiceRowProvider((byte) 0), listContainerModel);
                    BaseTransactionActivity baseTransactionActivity = (BaseTransactionActivity) PotentialBillPaymentFragment.this.getActivity();
                    new AccountDetailNavigator(new WeakReference(baseTransactionActivity)).navigateToPage("cs//payment/billpayment/potentialbillpayment/invoiceselection", recyclerViewListCustomArgs, null, NavigationTarget.findRequestCode("cs//payment/billpayment/potentialbillpayment/invoiceselection"));
                }
            });
            if (potentialBillPaymentStep2MobileOutput.getAccountCardListOutput() != null) {
                this.paymentToolSelectorView.setAccountCardContainer(potentialBillPaymentStep2MobileOutput.getAccountCardListOutput(), null);
            }
        }
        // The selector is reset before the container is applied so a tool chosen for an earlier
        // bill is not kept. Without a container, it is hidden and reset.
        if (potentialBillPaymentStep2MobileOutput.getAccountCardListOutput() != null) {
            this.paymentToolSelectorView.setVisibility(View.VISIBLE);
            this.paymentToolSelectorView.reset();
            if (potentialBillPaymentStep2MobileOutput.getAccountCardListOutput() != null) {
                this.paymentToolSelectorView.setAccountCardContainer(potentialBillPaymentStep2MobileOutput.getAccountCardListOutput(), null);
            }
        } else {
            View view5 = this.paymentToolSelectorView;
            if (view5 != null) {
                view5.setVisibility(View.GONE);
            }
            AccountSelectorView accountSelectorView = this.paymentToolSelectorView;
            if (accountSelectorView != null) {
                accountSelectorView.reset();
            }
        }
        // showAmountOnStartup shows the field at once: a dummy amount is filled in and locked,
        // otherwise the field is empty and editable. When the flag is off, the field is hidden and
        // cleared.
        if (potentialBillPaymentStep2MobileOutput.isShowAmountOnStartup()) {
            this.amountView.setVisibility(View.VISIBLE);
            this.amountView.clearAmount();
            if (potentialBillPaymentStep2MobileOutput.isDummyAmountExists()) {
                this.amountView.setAmount(potentialBillPaymentStep2MobileOutput.getDummyAmount());
                this.amountView.setDisabled(true);
            } else {
                this.amountView.setDisabled(false);
            }
        } else {
            View view6 = this.amountView;
            if (view6 != null) {
                view6.setVisibility(View.GONE);
            }
            AmountView amountView = this.amountView;
            if (amountView != null) {
                amountView.clearAmount();
            }
        }
        View secondPartLayout = AppConnectInternal.findViewById(this.rootView, R.id.secondPartLayout);
        // Marks the layout with the has_validatable_components tag, as onCreateView does for the
        // root view.
        secondPartLayout.setTag(R.id.has_validatable_components, true);
        // Briefly makes the second part focusable to move the focus onto it
        secondPartLayout.setFocusable(true);
        secondPartLayout.setFocusableInTouchMode(true);
        secondPartLayout.requestFocus();
        // The focusable flags go off right after requestFocus so the layout does not stay in the
        // focus order.
        secondPartLayout.setFocusable(false);
        secondPartLayout.setFocusableInTouchMode(false);
        this.billPaymentPart = BillPaymentPart.PART_2;
        // Runs after the stage change and may fill in and lock a dummy amount again for payment
        // type "1".
        updateAmountEditability();
        this.automaticPaymentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Handles only the automatic-payment box, recognised by comparing hash codes with its inner
     * checkBox. Ticking clears and shows the input, marks it validatable and asks for the
     * keyboard; unticking hides the keyboard and the input.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, z);
        if (compoundButton.hashCode() == this.automaticPaymentCheckBox.checkBox.hashCode()) {
            if (z) {
                this.automaticPaymentInputView.clearText();
                this.automaticPaymentInputView.setVisibility(View.VISIBLE);
                FragmentActivity activity = getActivity();
                GBEditText editText = this.automaticPaymentInputView.getInputField();
                try {
                    // The keyboard request is posted on a new Handler with a 200 ms delay. Any
                    // throwable from posting is caught and ignored, so the toggle still completes.
                    new Handler().postDelayed(new ShowKeyboardRunnable(activity, editText), 200);
                } catch (Throwable th) {
                }
                this.automaticPaymentInputView.setIsValidatableComponent(true);
                return;
            }
            Context context = getActivity();
            View inputView = this.automaticPaymentInputView.getEditText();
            // Hides the soft keyboard for the input's window token; any throwable is caught and
            // ignored.
            try {
                ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(inputView.getWindowToken(), 0);
            } catch (Throwable th2) {
            }
            this.automaticPaymentInputView.setVisibility(View.GONE);
        }
    }

    /**
     * Converts payment types to ComboItems in list order, using explanation as the display name,
     * code as the display value and the selected flag as is. The order must match paymentTypes
     * because the listeners map "radio"+i back to paymentTypes.get(i). A null list throws, so
     * callers check it first.
     */
    private static ArrayList<ComboItem> toPaymentTypeComboItems(List<InvoicePaymentTypeMobileOutput> list) {
        ArrayList<ComboItem> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ComboItem comboItem = new ComboItem();
            comboItem.setDisplayName(list.get(i).explanation);
            comboItem.setDisplayValue(list.get(i).code);
            comboItem.setSelectedItem(list.get(i).selected);
            arrayList.add(comboItem);
        }
        return arrayList;
    }

    /**
     * Does the same conversion for amount types; position i again matches amountTypes.get(i).
     */
    private static ArrayList<ComboItem> toAmountTypeComboItems(List<InvoiceAmountTypeMobileOutput> list) {
        ArrayList<ComboItem> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ComboItem comboItem = new ComboItem();
            comboItem.setDisplayName(list.get(i).explanation);
            comboItem.setDisplayValue(list.get(i).code);
            comboItem.setSelectedItem(list.get(i).selected);
            arrayList.add(comboItem);
        }
        return arrayList;
    }

    /**
     * Inflates the form, hides every second-part widget, wires the selectors and starts
     * PotentialBillListService. The view is returned before the list arrives, and the success
     * callback then fills the bill selector or shows a no-data view.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.billPaymentPart = BillPaymentPart.PART_1;
        this.rootView = layoutInflater.inflate(R.layout.activity_content_potential_bill_payment, null);
        this.rootView.setTag(R.id.has_validatable_components, true);
        this.potentialBillSelectorView = (SelectorView) AppConnectInternal.findViewById(this.rootView, R.id.potentialBillSelectorView);
        this.potentialBillSelectorView.setVisibility(View.GONE);
        // Opens the potential bill selection page, passing the current list and, if set, the
        // current choice as initialization parameters.
        this.potentialBillSelectorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                PotentialBillSelectionPageInitializationParameters potentialBillSelectionPageInitializationParameters = new PotentialBillSelectionPageInitializationParameters();
                Object dataSource = PotentialBillPaymentFragment.this.potentialBillSelectorView.getDataSource();
                if (dataSource != null && dataSource instanceof PotentialBillPaymentListContainerMobileOutput) {
                    potentialBillSelectionPageInitializationParameters.setPotentialBillPaymentListContainerMobileOutput((PotentialBillPaymentListContainerMobileOutput) dataSource);
                }
                Object dataObject = PotentialBillPaymentFragment.this.potentialBillSelectorView.getDataObject();
                if (dataObject != null && dataObject instanceof PotentialBillPaymentListItemMobileOutput) {
                    potentialBillSelectionPageInitializationParameters.setPotentialBillPaymentListItemMobileOutput((PotentialBillPaymentListItemMobileOutput) dataObject);
                }
                MergedBillPaymentTransactionActivity mergedBillPaymentTransactionActivity = (MergedBillPaymentTransactionActivity) PotentialBillPaymentFragment.this.getActivity();
                AccountDetailNavigator navigationHelper = new AccountDetailNavigator(new WeakReference(mergedBillPaymentTransactionActivity));
                // The third argument depends on whether the selection page has a service.
                if (NavigationTarget.findProvider("cs//payment/billpayment/potentialbillpayment/potentialselection") != null) {
                    navigationHelper.launchServiceOrNavigate("cs//payment/billpayment/potentialbillpayment/potentialselection", potentialBillSelectionPageInitializationParameters, true);
                } else {
                    navigationHelper.launchServiceOrNavigate("cs//payment/billpayment/potentialbillpayment/potentialselection", potentialBillSelectionPageInitializationParameters, false);
                }
            }
        });
        this.invoiceTypeSelectorView = (SelectorView) AppConnectInternal.findViewById(this.rootView, R.id.invoiceTypeSelectorView);
        this.invoiceTypeSelectorView.setVisibility(View.GONE);
        this.invoiceTypeSelectorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // The dialog is shown only while the host activity is not STOPPED.
                if (((MergedBillPaymentTransactionActivity) PotentialBillPaymentFragment.this.getActivity()).activityStatus != ActivityStatus.STOPPED) {
                    PotentialBillPaymentFragment.this.invoiceTypeDialog.show();
                }
            }
        });
        this.paymentTypeRadioView = (RadioButtonView) AppConnectInternal.findViewById(this.rootView, R.id.paymentTypeRadioSelectionView);
        this.paymentTypeRadioView.setVisibility(View.GONE);
        // Stacks the radio buttons of this group, and of the amount-type group below, vertically.
        this.paymentTypeRadioView.radioGroup.setOrientation(LinearLayout.VERTICAL);
        this.amountTypeRadioView = (RadioButtonView) AppConnectInternal.findViewById(this.rootView, R.id.amountTypeRadioSelectionView);
        this.amountTypeRadioView.setVisibility(View.GONE);
        this.amountTypeRadioView.radioGroup.setOrientation(LinearLayout.VERTICAL);
        this.invoiceSelectorView = (MultiRowSelectorView) AppConnectInternal.findViewById(this.rootView, R.id.invoiceSelectorView);
        this.invoiceSelectorView.setVisibility(View.GONE);
        this.amountView = (AmountView) AppConnectInternal.findViewById(this.rootView, R.id.amountView);
        this.amountView.setVisibility(View.GONE);
        this.paymentToolSelectorView = (AccountSelectorView) AppConnectInternal.findViewById(this.rootView, R.id.paymentToolSelectorView);
        this.paymentToolSelectorView.setVisibility(View.GONE);
        this.automaticPaymentLayout = (LinearLayout) AppConnectInternal.findViewById(this.rootView, R.id.automaticPaymentLayout);
        this.automaticPaymentLayout.setVisibility(View.GONE);
        this.automaticPaymentCheckBox = (CheckBoxErrorView) AppConnectInternal.findViewById(this.rootView, R.id.automaticPaymentCheckBox);
        this.automaticPaymentCheckBox.setOnCheckedChangeListener(this);
        this.automaticPaymentInputView = (SimpleInputView) AppConnectInternal.findViewById(this.rootView, R.id.automaticPaymentCheckBoxInputView);
        this.automaticPaymentInputView.setVisibility(View.GONE);
        // No input is sent. With no error callback, failures are left to
        // ErrorHandlingBehaviourBackAfterDismiss.
        new AccountDetailNavigator(new WeakReference((BaseTransactionActivity) getActivity())).launch(null, new PotentialBillListService(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                PotentialBillPaymentListContainerMobileOutput potentialBillPaymentListContainerMobileOutput = (PotentialBillPaymentListContainerMobileOutput) baseOutputBean;
                boolean isHasNoAvailableRecord = potentialBillPaymentListContainerMobileOutput.isHasNoAvailableRecord();
                MergedBillPaymentTransactionActivity mergedBillPaymentTransactionActivity = (MergedBillPaymentTransactionActivity) PotentialBillPaymentFragment.this.getActivity();
                // A null activity, as when the fragment is detached, skips all updates.
                if (mergedBillPaymentTransactionActivity != null) {
                    PotentialBillPaymentFragment.this.noDataShown = false;
                    // With records, the selector gets the list as its data source. If the
                    // arguments carry a bill under ARG_POTENTIAL_BILL_ITEM, it is selected right
                    // away; otherwise the user picks one.
                    if (!isHasNoAvailableRecord) {
                        PotentialBillPaymentFragment.this.potentialBillSelectorView.setVisibility(View.VISIBLE);
                        PotentialBillPaymentFragment.this.potentialBillSelectorView.setDataSource(potentialBillPaymentListContainerMobileOutput);
                        mergedBillPaymentTransactionActivity.contentView31.setVisibility(View.VISIBLE);
                        if (PotentialBillPaymentFragment.this.getArguments() != null) {
                            PotentialBillPaymentListItemMobileOutput potentialBillPaymentListItemMobileOutput = (PotentialBillPaymentListItemMobileOutput) PotentialBillPaymentFragment.this.getArguments().get(PotentialBillPaymentFragment.ARG_POTENTIAL_BILL_ITEM);
                            if (potentialBillPaymentListItemMobileOutput != null) {
                                PotentialBillPaymentFragment.this.onPotentialBillSelected(potentialBillPaymentListItemMobileOutput);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // Without records, a no-data view with no button fills contentContainer (-1 is
                    // MATCH_PARENT), contentView31 is hidden and the submit button is hidden.
                    PotentialBillPaymentFragment.this.noDataShown = true;
                    mergedBillPaymentTransactionActivity.contentView31.removeAllViews();
                    View noDataView = NoDataViews.createNoData(mergedBillPaymentTransactionActivity, R.drawable.no_data_accounts, R.string.no_data_text, false);
                    noDataView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                    ViewGroup viewGroup = (ViewGroup) mergedBillPaymentTransactionActivity.findViewById(R.id.contentContainer);
                    viewGroup.addView(PotentialBillPaymentFragment.this.createNoDataLayout(noDataView, PotentialBillPaymentFragment.this.noDataButtonListener, CommonNoDataInfo.NoDataButtonType.WITHOUT_BUTTON, true));
                    mergedBillPaymentTransactionActivity.contentView31.setVisibility(View.GONE);
                    mergedBillPaymentTransactionActivity.hideSubmitButton();
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourBackAfterDismiss);
        return this.rootView;
    }

    /**
     * Makes the invoice the selector's data object and lets the host activity draw it in the
     * selector row. It then refreshes the amount with INVOICE_CHANGED, so the invoice total may
     * overwrite the field, and applies editability again.
     */
    final void selectInvoice(InvoiceInfoMobileOutput invoiceInfoMobileOutput) {
        this.invoiceSelectorView.setDataObject(invoiceInfoMobileOutput);
        ((MergedBillPaymentTransactionActivity) getActivity()).populateInvoiceRow(invoiceInfoMobileOutput, this.invoiceSelectorView);
        updateAmountInformation(UpdateAmountInformationOperationType.INVOICE_CHANGED);
        updateAmountEditability();
    }

    /**
     * A visible amount field wins. Otherwise the amount is the selected invoice's total in the
     * payment tool's currency: an account uses its own currency and a card uses "TL". For example,
     * account currency X with payment_amounts coded Y and X gives the X entry's total_amount. The
     * result is null when the invoice or tool selector is hidden, nothing is selected or no
     * currency matches.
     */
    final BigDecimal getPaymentAmount() {
        if (this.amountView.getVisibility() == View.VISIBLE) {
            return this.amountView.getAmount();
        }
        InvoiceInfoPaymentAmountMobileOutput invoiceInfoPaymentAmountMobileOutput = null;
        if (this.invoiceSelectorView.getVisibility() == View.VISIBLE) {
            Object selectedInvoice = this.invoiceSelectorView.getDataObject();
            if (selectedInvoice != null && (selectedInvoice instanceof InvoiceInfoMobileOutput)) {
                InvoiceInfoMobileOutput invoiceInfoMobileOutput = (InvoiceInfoMobileOutput) selectedInvoice;
                if (this.paymentToolSelectorView.getVisibility() == View.VISIBLE) {
                    Object selectedTool = this.paymentToolSelectorView.getDataObject();
                    if (selectedTool != null) {
                        if (selectedTool instanceof TransAccountMobileOutput) {
                            TransAccountMobileOutput transAccountMobileOutput = (TransAccountMobileOutput) selectedTool;
                            invoiceInfoPaymentAmountMobileOutput = findPaymentAmount(invoiceInfoMobileOutput, transAccountMobileOutput.currency);
                        } else if (selectedTool instanceof TransCardMobileOutput) {
                            invoiceInfoPaymentAmountMobileOutput = findPaymentAmount(invoiceInfoMobileOutput, "TL");
                        } else {
                            invoiceInfoPaymentAmountMobileOutput = findPaymentAmount(invoiceInfoMobileOutput, "");
                        }
                        if (invoiceInfoPaymentAmountMobileOutput != null) {
                            return invoiceInfoPaymentAmountMobileOutput.total_amount;
                        }
                        return null;
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first payment amount whose invoice_curr_code equals str, or null for a null
     * invoice, list or str, or when nothing matches.
     */
    private static InvoiceInfoPaymentAmountMobileOutput findPaymentAmount(InvoiceInfoMobileOutput invoiceInfoMobileOutput, String str) {
        if (invoiceInfoMobileOutput == null || invoiceInfoMobileOutput.payment_amounts == null) {
            return null;
        }
        for (InvoiceInfoPaymentAmountMobileOutput invoiceInfoPaymentAmountMobileOutput : invoiceInfoMobileOutput.payment_amounts) {
            if (str != null && str.equals(invoiceInfoPaymentAmountMobileOutput.invoice_curr_code)) {
                return invoiceInfoPaymentAmountMobileOutput;
            }
        }
        return null;
    }

    // True when exactly one payment amount of the invoice has a currency code
    private static boolean hasSinglePaymentCurrency(InvoiceInfoMobileOutput invoiceInfoMobileOutput) {
        if (invoiceInfoMobileOutput == null || invoiceInfoMobileOutput.payment_amounts == null) {
            return false;
        }
        // Counts entries with a non-blank code and skips blank or whitespace-only codes. For
        // example, codes "A", "  " and null count 1, giving true; "A" and "B" count 2, giving
        // false.
        int i = 0;
        for (InvoiceInfoPaymentAmountMobileOutput invoiceInfoPaymentAmountMobileOutput : invoiceInfoMobileOutput.payment_amounts) {
            if (!(invoiceInfoPaymentAmountMobileOutput.invoice_curr_code == null || "".equals(invoiceInfoPaymentAmountMobileOutput.invoice_curr_code.trim()))) {
                i++;
            }
        }
        if (i == 1) {
            return true;
        }
        return false;
    }

    /**
     * Returns the first entry with a non-blank code; when hasSinglePaymentCurrency is true, this
     * is the only such entry.
     */
    private static InvoiceInfoPaymentAmountMobileOutput findFirstPaymentAmount(InvoiceInfoMobileOutput invoiceInfoMobileOutput) {
        if (invoiceInfoMobileOutput == null || invoiceInfoMobileOutput.payment_amounts == null) {
            return null;
        }
        for (InvoiceInfoPaymentAmountMobileOutput invoiceInfoPaymentAmountMobileOutput : invoiceInfoMobileOutput.payment_amounts) {
            if (invoiceInfoPaymentAmountMobileOutput.invoice_curr_code != null && !"".equals(invoiceInfoPaymentAmountMobileOutput.invoice_curr_code.trim())) {
                return invoiceInfoPaymentAmountMobileOutput;
            }
        }
        return null;
    }

    /**
     * Refreshes the amount field's currency, validators and possibly its value for the current
     * invoice and payment tool. With a tool, the currency comes from the tool and the matching
     * invoice amount may be written. Without a tool, an invoice with a single non-blank currency
     * supplies its amount. Whether to write depends on the reason: INVOICE_CHANGED always writes,
     * ACCOUNT_CHANGED writes only into an empty or zero field, and null never writes.
     */
    private void updateAmountInformation(UpdateAmountInformationOperationType updateAmountInformationOperationType) {
        String str;
        // Cleared first so limits from a previous invoice or tool go away when nothing matches
        // now.
        this.amountView.clearValidators();
        Object selectedInvoice = this.invoiceSelectorView.getDataObject();
        InvoiceInfoMobileOutput invoiceInfoMobileOutput = null;
        if (selectedInvoice instanceof InvoiceInfoMobileOutput) {
            invoiceInfoMobileOutput = (InvoiceInfoMobileOutput) selectedInvoice;
        }
        Object selectedTool = this.paymentToolSelectorView.getDataObject();
        if (selectedTool != null) {
            if (selectedTool instanceof TransAccountMobileOutput) {
                str = ((TransAccountMobileOutput) selectedTool).currency;
            } else if (selectedTool instanceof TransCardMobileOutput) {
                str = "TL";
            } else {
                str = "";
            }
            // The field shows the tool's currency even when the invoice has no amount in it.
            this.amountView.setCurrency(str);
            InvoiceInfoPaymentAmountMobileOutput paymentAmount = findPaymentAmount(invoiceInfoMobileOutput, str);
            // A write needs the invoice to have exactly one non-blank currency, and that currency
            // must match. For example, ACCOUNT_CHANGED with 50 in the field keeps 50, while with
            // an empty or zero field the invoice total is written.
            if (!(invoiceInfoMobileOutput == null || paymentAmount == null || !hasSinglePaymentCurrency(invoiceInfoMobileOutput) || (UpdateAmountInformationOperationType.INVOICE_CHANGED != updateAmountInformationOperationType && (UpdateAmountInformationOperationType.ACCOUNT_CHANGED != updateAmountInformationOperationType || (this.amountView.getAmount() != null && !BigDecimal.ZERO.equals(this.amountView.getAmount())))))) {
                this.amountView.setAmount(paymentAmount.total_amount);
            }
            // Validators use the matching total even when the field was not written.
            if (paymentAmount != null) {
                addAmountValidators(paymentAmount.total_amount);
            }
        } else if (invoiceInfoMobileOutput != null && hasSinglePaymentCurrency(invoiceInfoMobileOutput)) {
            InvoiceInfoPaymentAmountMobileOutput firstPaymentAmount = findFirstPaymentAmount(invoiceInfoMobileOutput);
            if (firstPaymentAmount != null && (UpdateAmountInformationOperationType.INVOICE_CHANGED == updateAmountInformationOperationType || (UpdateAmountInformationOperationType.ACCOUNT_CHANGED == updateAmountInformationOperationType && (this.amountView.getAmount() == null || BigDecimal.ZERO.equals(this.amountView.getAmount()))))) {
                this.amountView.setAmount(firstPaymentAmount.total_amount);
                addAmountValidators(firstPaymentAmount.total_amount);
            }
        }
        // The currency check runs last and may put an error on the payment tool selector.
        validateCurrency();
    }

    /**
     * For example, a total of 120 with neither over- nor partial payment allowed and no custom
     * amount adds a MaxValueValidator and a NumericBoundValidator, both with 120 and their error
     * strings. A custom amount keeps only the first of the two.
     */
    private void addAmountValidators(BigDecimal bigDecimal) {
        this.amountView.clearValidators();
        if (!this.step2Output.isOverPaymentFlag()) {
            this.amountView.addValidator(new MaxValueValidator(bigDecimal, getResources().getString(R.string.err_bill_payment_over_payment)));
        }
        if (!this.step2Output.isPartialFlag() && !this.customAmountSelected) {
            this.amountView.addValidator(new NumericBoundValidator(bigDecimal, getResources().getString(R.string.err_bill_payment_partial_payment)));
        }
    }

    // Shows an error when the invoice cannot be paid in the selected payment tool's currency
    private boolean validateCurrency() {
        Object selectedInvoice = this.invoiceSelectorView.getDataObject();
        InvoiceInfoMobileOutput invoiceInfoMobileOutput = null;
        if (selectedInvoice instanceof InvoiceInfoMobileOutput) {
            invoiceInfoMobileOutput = (InvoiceInfoMobileOutput) selectedInvoice;
        }
        // With no invoice chosen, or no payment tool (checked below), the check passes.
        if (invoiceInfoMobileOutput == null) {
            return true;
        }
        Object selectedTool = this.paymentToolSelectorView.getDataObject();
        if (selectedTool != null) {
            // A card is checked against "TL"; any other tool type keeps the initial value.
            String str = "";
            if (selectedTool instanceof TransAccountMobileOutput) {
                str = ((TransAccountMobileOutput) selectedTool).currency;
            } else if (selectedTool instanceof TransCardMobileOutput) {
                str = "TL";
            }
            boolean z = false;
            int i = 0;
            // Scans payment_amounts for an entry in the tool's currency; a null list counts as no
            // match.
            while (true) {
                if (invoiceInfoMobileOutput.payment_amounts == null || i >= invoiceInfoMobileOutput.payment_amounts.size()) {
                    break;
                } else if (str.equals(invoiceInfoMobileOutput.payment_amounts.get(i).invoice_curr_code)) {
                    z = true;
                    break;
                } else {
                    i++;
                }
            }
            // With no match, err_bill_payment_currency is shown on the selector and false is
            // returned. The error is not hidden here when a later check passes.
            if (!z) {
                this.paymentToolSelectorView.showError(getResources().getString(R.string.err_bill_payment_currency));
                return false;
            }
        }
        return true;
    }

    /**
     * Locks or unlocks the amount field by payment type. For code "1" with a dummy amount, a
     * negative dummy such as -5 (ZERO compares greater) leaves the field editable. A zero or
     * positive dummy such as 40 is written into a visible field and locked. Code "0" makes the
     * field editable, and no type or no dummy leaves it as it is.
     */
    private void updateAmountEditability() {
        InvoicePaymentTypeMobileOutput paymentType = getSelectedPaymentType();
        if (paymentType != null) {
            if ("1".equals(paymentType.code)) {
                if (this.step2Output.isDummyAmountExists()) {
                    if (BigDecimal.ZERO.compareTo(this.step2Output.getDummyAmount()) > 0) {
                        this.amountView.setDisabled(false);
                    } else if (this.amountView.getVisibility() == View.VISIBLE) {
                        this.amountView.setAmount(this.step2Output.getDummyAmount());
                        this.amountView.setDisabled(true);
                    }
                }
            } else if ("0".equals(paymentType.code)) {
                this.amountView.setDisabled(false);
            }
        }
    }

    // Shows an error when the payment amount exceeds the selected account's available balance
    final boolean validateBalance() {
        BigDecimal bigDecimal;
        // The limit is the selected account's availableBalance. A card passes at once, and a
        // hidden selector or no selection leaves no limit.
        if (this.paymentToolSelectorView.getVisibility() == View.VISIBLE) {
            Object selectedTool = this.paymentToolSelectorView.getDataObject();
            if (selectedTool != null) {
                if (selectedTool instanceof TransAccountMobileOutput) {
                    bigDecimal = ((TransAccountMobileOutput) selectedTool).availableBalance;
                } else if (selectedTool instanceof TransCardMobileOutput) {
                    return true;
                } else {
                    bigDecimal = null;
                }
            } else {
                bigDecimal = null;
            }
        } else {
            bigDecimal = null;
        }
        // While the amount-type radio is visible and nothing is picked, the check passes.
        if (this.amountTypeRadioView.getVisibility() == View.VISIBLE && getSelectedAmountType() == null) {
            return true;
        }
        BigDecimal paymentAmount = getPaymentAmount();
        // Passes when the amount or the limit is missing, or when the amount is not above the
        // limit. For example, balance 100 and amount 100 passes, while amount 150 shows
        // err_invalid_balance and returns false.
        if (paymentAmount == null || bigDecimal == null || paymentAmount.compareTo(bigDecimal) <= 0) {
            return true;
        }
        this.paymentToolSelectorView.showError(getResources().getString(R.string.err_invalid_balance));
        return false;
    }

    /**
     * With the radio visible, returns the checked index's entry in paymentTypes, or null when
     * nothing is checked, without looking at the response flags. With the radio hidden, returns
     * the first type the response flags as selected.
     */
    final InvoicePaymentTypeMobileOutput getSelectedPaymentType() {
        if (this.paymentTypeRadioView.getVisibility() == View.VISIBLE) {
            int i = this.paymentTypeRadioView.getSelectedIndex();
            InvoicePaymentTypeMobileOutput invoicePaymentTypeMobileOutput = null;
            if (i != -1) {
                invoicePaymentTypeMobileOutput = this.paymentTypes.get(i);
            }
            if (invoicePaymentTypeMobileOutput != null) {
                return invoicePaymentTypeMobileOutput;
            }
        } else if (this.step2Output.getPaymentTypes() != null && this.step2Output.getPaymentTypes().size() > 0) {
            for (InvoicePaymentTypeMobileOutput next : this.step2Output.getPaymentTypes()) {
                if (next.selected) {
                    return next;
                }
            }
        }
        return null;
    }

    /**
     * Follows the same rules for amount types, reading amountTypes or the response's amount types.
     */
    final InvoiceAmountTypeMobileOutput getSelectedAmountType() {
        if (this.amountTypeRadioView.getVisibility() == View.VISIBLE) {
            int i = this.amountTypeRadioView.getSelectedIndex();
            InvoiceAmountTypeMobileOutput invoiceAmountTypeMobileOutput = null;
            if (i != -1) {
                invoiceAmountTypeMobileOutput = this.amountTypes.get(i);
            }
            if (invoiceAmountTypeMobileOutput != null) {
                return invoiceAmountTypeMobileOutput;
            }
        } else if (this.step2Output.getAmountTypes() != null && this.step2Output.getAmountTypes().size() > 0) {
            for (InvoiceAmountTypeMobileOutput invoiceAmountTypeMobileOutput2 : this.step2Output.getAmountTypes()) {
                if (invoiceAmountTypeMobileOutput2.selected) {
                    return invoiceAmountTypeMobileOutput2;
                }
            }
        }
        return null;
    }

    /**
     * Hides and empties each second-part widget that exists, unticks automatic payment and clears
     * its text, then returns to PART_1. Each block is guarded by a null check, so views not yet
     * looked up are skipped.
     */
    final void resetSecondPart() {
        View view = this.amountTypeRadioView;
        if (view != null) {
            view.setVisibility(View.GONE);
            this.amountTypeRadioView.clear();
        }
        View view2 = this.paymentTypeRadioView;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
            this.paymentTypeRadioView.clear();
        }
        View view3 = this.invoiceSelectorView;
        if (view3 != null) {
            view3.setVisibility(View.GONE);
            this.invoiceSelectorView.clear();
        }
        View view4 = this.amountView;
        if (view4 != null) {
            view4.setVisibility(View.GONE);
            this.amountView.clearAmount();
        }
        View view5 = this.paymentToolSelectorView;
        if (view5 != null) {
            view5.setVisibility(View.GONE);
            this.paymentToolSelectorView.reset();
        }
        View view6 = this.automaticPaymentLayout;
        if (view6 != null) {
            view6.setVisibility(View.GONE);
            this.automaticPaymentCheckBox.hideError();
            this.automaticPaymentCheckBox.setChecked(false);
            this.automaticPaymentInputView.clearText();
        }
        this.billPaymentPart = BillPaymentPart.PART_1;
    }

    // True when neither an account nor a card is available for the payment
    private static boolean hasNoPaymentInstrument(PotentialBillPaymentStep2MobileOutput potentialBillPaymentStep2MobileOutput) {
        // The response's own flag decides first; otherwise the account and card lists are checked.
        if (potentialBillPaymentStep2MobileOutput.isNoPaymentInstrumentExists()) {
            return true;
        }
        AccountCardMobileContainerOutput accountCardListOutput = potentialBillPaymentStep2MobileOutput.getAccountCardListOutput();
        boolean noAccounts = accountCardListOutput == null || accountCardListOutput.accountContainer == null || accountCardListOutput.accountContainer.transAccounts == null || accountCardListOutput.accountContainer.transAccounts.size() <= 0;
        boolean noCards = accountCardListOutput == null || accountCardListOutput.cardContainer == null || accountCardListOutput.cardContainer.transCards == null || accountCardListOutput.cardContainer.transCards.size() <= 0;
        // Returns false as soon as either list has an entry, and true only when both are missing
        // or empty.
        if (!noAccounts || !noCards) {
            return false;
        }
        return true;
    }

    /**
     * Sets up the no-data view's action button for the button type (shown only when the type has
     * a text, with the given listener); fillParent makes the view take its container's whole size.
     */
    final View createNoDataLayout(View noDataView, View.OnClickListener onClickListener, CommonNoDataInfo.NoDataButtonType noDataButtonType, boolean fillParent) {
        GBButton actionButton = (GBButton) AppConnectInternal.findViewById(noDataView, R.id.no_data_action_button);
        String buttonText = NoDataButtonTextResolver.getButtonText(noDataView, noDataButtonType);
        // The button is set up only when the resolved text is non-blank; otherwise it is left
        // untouched.
        if (actionButton != null && buttonText != null && !"".equals(buttonText.trim())) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(buttonText);
            actionButton.setOnClickListener(onClickListener);
        }
        if (fillParent) {
            noDataView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        }
        return noDataView;
    }

    /**
     * Shows the bill as "firm name - contract id", then resets the second part and loads the
     * bill's invoice data.
     */
    final void onPotentialBillSelected(PotentialBillPaymentListItemMobileOutput potentialBillPaymentListItemMobileOutput) {
        this.potentialBillSelectorView.setDataObject(potentialBillPaymentListItemMobileOutput);
        String firmName = potentialBillPaymentListItemMobileOutput.getFirmName();
        String contractId = potentialBillPaymentListItemMobileOutput.getContractId();
        this.potentialBillSelectorView.setValueText(firmName + " - " + contractId);
        if (potentialBillPaymentListItemMobileOutput.isAutoPayment() && this.automaticPaymentCheckBox != null && this.automaticPaymentInputView != null) {
            this.automaticPaymentCheckBox.setChecked(true);
        }
        // resetSecondPart unticks the box ticked just above, and loadInvoiceInfo ticks it again
        // for an auto-payment bill, so reset must come before the load.
        resetSecondPart();
        loadInvoiceInfo(potentialBillPaymentListItemMobileOutput);
    }

    /**
     * Builds one tracking page with two parameters: a list parameter carrying amount, current date
     * and a payment-type text, and a currency evar.
     */
    public final List<TrackingPage> getTrackingPages() {
        String str;
        BigDecimal bigDecimal;
        String str2 = null;
        // With the amount field hidden, the amount is reported as 0 and the currency as null.
        if (this.amountView == null || this.amountView.getVisibility() != View.VISIBLE) {
            str = null;
            bigDecimal = BigDecimal.ZERO;
        } else {
            bigDecimal = this.amountView.getAmount();
            str = this.amountView.getCurrency();
        }
        TrackingParameter.Builder listBuilder = new TrackingParameter.Builder();
        listBuilder.key = Value.Custom.LIST_1.getName();
        TrackingParameter.Builder amountBuilder = listBuilder.put(Value.Custom.AMOUNT.getName(), bigDecimal.toPlainString());
        String paymentDateName = Value.Custom.PAYMENT_DATE.getName();
        // The date uses the shared DateFormats.dotDateFormat, given a new GregorianCalendar, so it
        // is the current date in the default time zone.
        DateFormat dateFormat = DateFormats.dotDateFormat;
        Calendar calendar = new GregorianCalendar();
        dateFormat.setCalendar(calendar);
        TrackingParameter.Builder dateBuilder = amountBuilder.put(paymentDateName, dateFormat.format(calendar.getTime()));
        String name = Value.Custom.PAYMENT_TYPE.getName();
        // The payment-type text is always the last-payment option string, read only while the
        // fragment is added; otherwise it stays null.
        if (isAdded()) {
            str2 = getResources().getString(R.string.bill_payment_payment_type_radio_option_last_payment);
        }
        TrackingParameter listParameter = new TrackingParameter(dateBuilder.put(name, str2));
        TrackingParameter.Builder currencyBuilder = new TrackingParameter.Builder();
        currencyBuilder.key = Value.Evar.CURRENCY_TYPE.getName();
        currencyBuilder.value = str;
        TrackingParameter currencyParameter = new TrackingParameter(currencyBuilder);
        TrackingPage event = new TrackingPage("cs//pymnt/billpayment/mergedentry/confirm/ok");
        // The full parameter keys take the page name as a prefix.
        listParameter.fullKey = event.pageName + listParameter.key;
        event.parameters.add(listParameter);
        currencyParameter.fullKey = event.pageName + currencyParameter.key;
        event.parameters.add(currencyParameter);
        return Collections.singletonList(event);
    }

    @Override
    public final void onEvent(AccountSelectorView accountSelectorView, Object obj, int i, Object obj2, List<Integer> list) {
        // Refreshes the amount only for selections on the payment tool selector where both objects
        // are non-null. It uses ACCOUNT_CHANGED, so an amount already typed in is kept.
        if (!(obj == null || obj2 == null || this.paymentToolSelectorView != accountSelectorView)) {
            updateAmountInformation(UpdateAmountInformationOperationType.ACCOUNT_CHANGED);
        }
    }

    /**
     * Adapter delegate for the invoice selection list: every row uses row_type_invoice and is
     * bound by InvoiceViewHolder.
     */
    static final class InvoiceRowProvider extends BaseRecyclerViewAdapter.AdapterDelegate {
        private InvoiceRowProvider() {
        }

        /**
         * Package-visible constructor used by the fragment; it only calls the private one.
         */
        InvoiceRowProvider(byte b) {
            this();
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate rowProvider, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
            return new InvoiceViewHolder(view, rowProvider, clickListener);
        }

        @Override
        public final int getItemLayoutId(int i) {
            return R.layout.row_type_invoice;
        }
    }

    /**
     * Holds the views of one invoice row, looked up once per holder.
     */
    static final class InvoiceViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        public TextView invoiceNoTextView;
        public TextView paymentDateTextView;
        public TextView paymentDateTagTextView;
        public ImageView paymentDateAlertImageView;
        public TableLayout amountTableLayout;
        public ImageView selectionImageView;
        /**
         * Taken from the context on each bind and used to inflate the amount rows.
         */
        private LayoutInflater inflater;

        public InvoiceViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate rowProvider, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
            super(view, rowProvider, clickListener);
            this.invoiceNoTextView = (TextView) AppConnectInternal.findViewById(view, R.id.invoiceNoTextView);
            this.paymentDateTextView = (TextView) AppConnectInternal.findViewById(view, R.id.invoicePaymentDateTextView);
            this.paymentDateTagTextView = (TextView) AppConnectInternal.findViewById(view, R.id.invoicePaymentDateTagTextView);
            this.paymentDateAlertImageView = (ImageView) AppConnectInternal.findViewById(view, R.id.invoicePaymentDateAlertImageView);
            this.amountTableLayout = (TableLayout) AppConnectInternal.findViewById(view, R.id.invoiceAmountTableLayout);
            this.selectionImageView = (ImageView) AppConnectInternal.findViewById(view, R.id.invoiceSelectionImageView);
        }

        @Override
        public final void bindData(Context context, Object obj, int i, boolean z, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            InvoiceInfoMobileOutput invoiceInfoMobileOutput = (InvoiceInfoMobileOutput) obj;
            this.invoiceNoTextView.setText("");
            this.paymentDateTextView.setText("");
            this.paymentDateTagTextView.setTextColor(ContextCompat.getColor(context, R.color.black));
            this.paymentDateAlertImageView.setVisibility(View.INVISIBLE);
            this.amountTableLayout.removeAllViews();
            this.paymentDateAlertImageView.setVisibility(View.INVISIBLE);
            if (invoiceInfoMobileOutput != null) {
                this.invoiceNoTextView.setText(invoiceInfoMobileOutput.invoiceText);
                this.paymentDateTextView.setText(invoiceInfoMobileOutput.dueDate);
                if (invoiceInfoMobileOutput.overDue) {
                    this.paymentDateAlertImageView.setVisibility(View.VISIBLE);
                } else {
                    this.paymentDateAlertImageView.setVisibility(View.INVISIBLE);
                }
                // For a filled row, the due date and its tag take the same color and replace the
                // black tag color set while clearing.
                this.paymentDateTextView.setTextColor(ContextCompat.getColor(context, R.color.amount_view_disable_background));
                this.paymentDateTagTextView.setTextColor(ContextCompat.getColor(context, R.color.amount_view_disable_background));
                List<CurrencyAmountMobileOutput> list = invoiceInfoMobileOutput.amounts;
                if (list != null && list.size() > 0) {
                    for (CurrencyAmountMobileOutput currencyAmountMobileOutput : list) {
                        TableRow tableRow = (TableRow) this.inflater.inflate(R.layout.table_row_type_invoice_amount, null);
                        TextView textView = (TextView) tableRow.findViewById(R.id.invoiceAmountTextView);
                        TextView textView2 = (TextView) tableRow.findViewById(R.id.invoiceCurrencyTextView);
                        // A null entry or amount gives an empty amount text, and a null code gives
                        // an empty currency text; otherwise the code is shown trimmed.
                        if (currencyAmountMobileOutput == null || currencyAmountMobileOutput.amount == null) {
                            textView.setText("");
                        } else {
                            textView.setText(NumberFormatter.format(currencyAmountMobileOutput.amount, "###,###,###,###,##0.00"));
                        }
                        if (currencyAmountMobileOutput == null || currencyAmountMobileOutput.currencyCode == null) {
                            textView2.setText("");
                        } else {
                            textView2.setText(currencyAmountMobileOutput.currencyCode.trim());
                        }
                        if (invoiceInfoMobileOutput.overDue) {
                            textView.setTextColor(ContextCompat.getColor(context, R.color.red_2));
                            textView2.setTextColor(ContextCompat.getColor(context, R.color.red_2));
                        } else {
                            textView.setTextColor(ContextCompat.getColor(context, R.color.amount_view_disable_background));
                            textView2.setTextColor(ContextCompat.getColor(context, R.color.amount_view_disable_background));
                        }
                        this.amountTableLayout.addView(tableRow);
                    }
                }
                // The selection mark is visible for a selected row and invisible otherwise.
                if (z) {
                    this.selectionImageView.setVisibility(View.VISIBLE);
                    return;
                }
                this.selectionImageView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
