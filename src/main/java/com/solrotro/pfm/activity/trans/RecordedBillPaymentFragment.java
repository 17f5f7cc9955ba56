/*
 * Drives a recorded-bill payment form in two parts. onCreateView hides every input and fetches
 * entry data, then shows either the recorded-bill selector or a no-record view. Choosing a bill
 * runs selectRecordedBill, which fetches record details, in some cases through a bill-type picker
 * that fetches bill info in turn. handleBillInfo then shows a no-product message, shows a
 * no-invoice warning, or calls populateBillInfo, which reveals the payment widgets and moves to
 * PART_2. Invoice and account changes run updateAmountInformation for the amount, currency and
 * validators. updateAmountFieldState, addAmountValidators and the selected-type getters read
 * billInfo, which populateBillInfo sets.
 */
package com.solrotro.pfm.activity.trans;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.RecordedBillSelectionPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.MultiRowSelectorView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.android.widget.material.GBEditText;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.input.payments.billpayment.RecordedBillPaymentBillTypeSelectMobileInput;
import com.solrotro.pfm.input.payments.billpayment.RecordedBillPaymentRecordSelectMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.CurrencyAmountMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceTypeMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceAmountTypeMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceInfoMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceInfoPastDateMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceInfoPaymentAmountMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoicePaymentTypeMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillInfoMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillMobileGroupOutput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillMobileModelOutput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillPaymentEntryMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillPaymentRecordSelectMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountCardListUtils;
import app.core.ComboPickerDialog;
import app.core.EventListener;
import app.core.MaxValueValidator;
import app.core.NoDataViews;
import app.core.NumberFormatter;
import app.core.NumericBoundValidator;
import app.core.RecordedBillInfoMapper;
import app.core.RecordedBillPaymentEntryMapper;
import app.core.RecordedBillPaymentRecordSelectRoute;
import core.NavigationTarget;
import app.core.ScreenUtils;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

/**
 * Implements EventListener so that account selector events reach onEvent. It is also the
 * checked-change listener for the automatic-payment checkbox, registered in onCreateView.
 */
public class RecordedBillPaymentFragment extends BasePFMFragment implements EventListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Tells updateAmountInformation why it runs. For a single-currency invoice, INVOICE_CHANGED
     * always overwrites the amount with the invoice total, and ACCOUNT_CHANGED fills it only when
     * the field is empty or zero. A null value, as passed after a payment-type change, never
     * overwrites it.
     */
    enum UpdateAmountInformationOperationType {
        INVOICE_CHANGED, ACCOUNT_CHANGED
    }

    /**
     * Tracks the form stage. PART_1 is set by onCreateView, selectRecordedBill and resetViews
     * while a bill or bill type is being chosen; PART_2 is set once populateBillInfo has shown the
     * payment widgets.
     */
    enum BillPaymentPart {
        PART_1, PART_2
    }

    public static String TAG = RecordedBillPaymentFragment.class.getName();

    /**
     * Compared with the recorded bill's paymentType in selectRecordedBill. A match marks the
     * payment as manual, and populateBillInfo then shows the automatic-payment option.
     */
    public static String MANUAL_PAYMENT_CODE = "M";

    /**
     * Argument keys read with Bundle.getBoolean in onCreateView, so a missing key means false.
     */
    public static String DETAIL_PAGE_KEY = "DETAIL_PAGE";
    public static String DETAIL_PAGE_WITH_INVOICE_KEY = "DETAIL_PAGE_WITH_INVOICE";

    /**
     * When true, the entry response loads the bill from SessionStore and selects it without any
     * user action.
     */
    boolean isDetailPage;
    /**
     * Together with pastDateInvoice, lets populateBillInfo preselect the invoice whose invoiceText
     * matches the stored one.
     */
    private boolean isDetailWithInvoice;
    private boolean isManualPayment;
    /**
     * Set once that preselection succeeds and never cleared in this file. The match therefore runs
     * at most once per fragment instance, and later bill-info loads keep the user's choice.
     */
    private boolean invoiceAutoSelected;

    /**
     * In this file it is set only on the detail-page path. onCheckedChanged reads its nickname and
     * treats null as having no nickname.
     */
    RecordedBillMobileOutput recordedBill;
    /**
     * Invoice stored in SessionStore for a detail page with an invoice. Its invoiceText is the key
     * used for preselection, and it is read only when isDetailWithInvoice is set.
     */
    InvoiceInfoPastDateMobileOutput pastDateInvoice;

    /**
     * Kept in the same order as the radio items built from them, so a radio index or a "radio"+i
     * tag maps directly to an element. Both lists are replaced on each populateBillInfo call.
     */
    List<InvoiceAmountTypeMobileOutput> amountTypes;
    List<InvoicePaymentTypeMobileOutput> paymentTypes;
    /**
     * Bill info currently shown. It is null until populateBillInfo runs and is replaced as a whole
     * when another bill or bill type is chosen.
     */
    private RecordedBillInfoMobileOutput billInfo;

    View contentView;
    SelectorView recordedBillSelector;
    SelectorView invoiceTypeSelector;
    RadioButtonView paymentTypeSelector;
    RadioButtonView amountTypeSelector;
    MultiRowSelectorView invoiceSelector;
    /**
     * Rebuilt from the bill-type list on every record-select response that asks for a bill type
     * page. The invoice type selector opens it.
     */
    ComboPickerDialog invoiceTypeDialog;
    AmountView amountView;
    AccountSelectorView accountSelector;
    LinearLayout automaticPaymentLayout;
    CheckBoxErrorView automaticPaymentCheckBox;
    SimpleInputView automaticPaymentInput;

    BillPaymentPart billPaymentPart;

    /**
     * Applies the screen orientation from an integer resource before the superclass runs its own
     * creation steps.
     */
    @Override
    public void onCreate(Bundle extras) {
        ScreenUtils.setScreenOrientation(getActivity(), getResources().getInteger(R.integer.screenOrientation));
        super.onCreate(extras);
    }

    /**
     * Builds the form with every input hidden, reads the page flags from the arguments and starts
     * the entry request. All later visibility changes come from service callbacks. The view is
     * returned before the response arrives, so those callbacks work on the views set up here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        billPaymentPart = BillPaymentPart.PART_1;

        contentView = inflater.inflate(R.layout.activity_content_recorded_bill_payment, null);
        contentView.setTag(R.id.has_validatable_components, true);

        recordedBillSelector = ((SelectorView) contentView.findViewById(R.id.recordedBillSelectorView));
        recordedBillSelector.setVisibility(View.GONE);
        // Opens the record selection page with whichever data source the entry response stored.
        // That is the model container when it has more records, or the whole entry output so the
        // page gets its record groups. The currently chosen record is passed too, if there is one.
        recordedBillSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordedBillSelectionPageInitializationParameters pageInitializationParameters =
                        new RecordedBillSelectionPageInitializationParameters();

                Object recordedBillContainer = recordedBillSelector.getDataSource();
                if (null != recordedBillContainer && recordedBillContainer instanceof RecordedBillMobileModelOutput) {
                    pageInitializationParameters.recordedBillMobileModelOutput =
                            (RecordedBillMobileModelOutput) recordedBillContainer;
                } else if (null != recordedBillContainer && recordedBillContainer
                        instanceof RecordedBillPaymentEntryMobileOutput) {
                    pageInitializationParameters.recordedBillMobileGroupModelOutput =
                            ((RecordedBillPaymentEntryMobileOutput) recordedBillContainer ).recordGroups;
                }

                // A data object of any other type, or none, is sent as null, so the page starts
                // without a preselected record.
                Object selectedRecordFromSelector = recordedBillSelector.getDataObject();
                if (null != selectedRecordFromSelector && selectedRecordFromSelector instanceof RecordedBillMobileOutput) {
                    pageInitializationParameters.recordedBillMobileOutput = (RecordedBillMobileOutput) selectedRecordFromSelector;
                } else {
                    pageInitializationParameters.recordedBillMobileOutput = null;
                }

                MergedBillPaymentTransactionActivity baseTransactionActivity =
                        (MergedBillPaymentTransactionActivity) getActivity();
                AccountDetailNavigator transactionLauncher =
                        new AccountDetailNavigator(new WeakReference(baseTransactionActivity));
                // Both branches launch the same route. The only difference is the boolean
                // argument, which is true when a provider is registered for the route.
                if (null != NavigationTarget.findProvider("cs//payment/recordedbillpayment/recordselection"))
                {
                    transactionLauncher.launchServiceOrNavigate(
                            "cs//payment/recordedbillpayment/recordselection",
                            pageInitializationParameters, true);
                } else
                {
                    transactionLauncher.launchServiceOrNavigate(
                            "cs//payment/recordedbillpayment/recordselection",
                            pageInitializationParameters, false);
                }
            }
        });

        invoiceTypeSelector = ((SelectorView) contentView.findViewById(R.id.invoiceTypeSelectorView));
        invoiceTypeSelector.setVisibility(View.GONE);
        // The dialog is built in selectRecordedBill just before this selector becomes visible.
        // Clicks are ignored while the host activity reports STOPPED.
        invoiceTypeSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((MergedBillPaymentTransactionActivity) getActivity())
                        .activityStatus != ActivityStatus.STOPPED) {
                        invoiceTypeDialog.show();

                }
            }
        });

        paymentTypeSelector = ((RadioButtonView) contentView.findViewById(R.id.paymentTypeRadioSelectionView));
        paymentTypeSelector.setVisibility(View.GONE);
        paymentTypeSelector.required = true;

        amountTypeSelector = ((RadioButtonView) contentView.findViewById(R.id.amountTypeRadioSelectionView));
        amountTypeSelector.setVisibility(View.GONE);
        amountTypeSelector.required = true;

        invoiceSelector = ((MultiRowSelectorView) contentView.findViewById(R.id.invoiceSelectorView));
        invoiceSelector.setVisibility(View.GONE);

        amountView = ((AmountView) contentView.findViewById(R.id.amountView));
        amountView.setVisibility(View.GONE);

        accountSelector = ((AccountSelectorView) contentView.findViewById(R.id.paymentToolSelectorView));
        accountSelector.setVisibility(View.GONE);

        automaticPaymentLayout = ((LinearLayout) contentView.findViewById(R.id.automaticPaymentLayout));
        automaticPaymentLayout.setVisibility(View.GONE);

        automaticPaymentCheckBox = ((CheckBoxErrorView) contentView.findViewById(R.id.automaticPaymentCheckBox));
        // The fragment itself is the listener, and onCheckedChanged filters events by the
        // checkbox's inner checkBox.
        automaticPaymentCheckBox.setOnCheckedChangeListener(this);
        automaticPaymentInput = ((SimpleInputView) contentView.findViewById(R.id.automaticPaymentCheckBoxInputView));

        automaticPaymentInput.setVisibility(View.GONE);

        // getArguments must be set, since it is dereferenced without a check.
        Bundle extras = getArguments();
        isDetailPage = extras.getBoolean(DETAIL_PAGE_KEY);
        isDetailWithInvoice = extras.getBoolean(DETAIL_PAGE_WITH_INVOICE_KEY);

        // Clears the record list activity's cached data before the fresh entry request is sent.
        RecordedBillPaymentRecordListActivity.clearCachedData();

        BaseTransactionActivity baseTransactionActivity =
                (BaseTransactionActivity) getActivity();
        AccountDetailNavigator transactionLauncher =
                new AccountDetailNavigator(new WeakReference(baseTransactionActivity));
        // The entry request takes no input and has no error callback. Failures are left to the
        // back-after-dismiss behaviour passed as the last argument.
        transactionLauncher.launch(null, new RecordedBillPaymentEntryMapper(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean output) {
                        if (output != null) if (output instanceof RecordedBillPaymentEntryMobileOutput) {
                            RecordedBillPaymentEntryMobileOutput recordedBillPaymentEntryOutput = (RecordedBillPaymentEntryMobileOutput) output;
                            // When records are available, the selector is shown and given a data
                            // source. If neither the container with hasMore nor the group list
                            // applies, no data source is set, and the click handler then passes
                            // neither field.
                            if (!recordedBillPaymentEntryOutput.hasNoAvailableRecord) {
                                recordedBillSelector.setVisibility(View.VISIBLE);
                                RecordedBillMobileModelOutput recordedBillContainer = recordedBillPaymentEntryOutput.recordedBillContainer;
                                List<RecordedBillMobileGroupOutput> recordedBillMobileGroupOutputs = recordedBillPaymentEntryOutput.recordGroups;
                                // Example: a container with hasMore false and a non-null group
                                // list falls to the second branch, which stores the whole entry
                                // output.
                                if (null != recordedBillContainer && recordedBillContainer.hasMore) {
                                    recordedBillSelector.setDataSource(recordedBillContainer);
                                } else if (null != recordedBillMobileGroupOutputs) {
                                    recordedBillSelector.setDataSource(recordedBillPaymentEntryOutput);
                                }
                                ((MergedBillPaymentTransactionActivity) getActivity())
                                        .contentView31.setVisibility(View.VISIBLE);
                            } else {
                                ((MergedBillPaymentTransactionActivity) getActivity())
                                        .contentView31.removeAllViews();

                                // In the no-record case the activity's content area is emptied and
                                // hidden, and a full-size no-data view is added to
                                // contentContainer. The toolbar is then rebuilt with an
                                // ADD_NEW_BILL_CONTRACT header button.
                                LinearLayout noRecord = NoDataViews.createNoData((BaseAppStepActivity) getActivity(), 2130838232, R.string.noRecords);
                                noRecord.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                                ViewGroup mainContent = (ViewGroup) ((MergedBillPaymentTransactionActivity) getActivity()).findViewById(R.id.contentContainer);
                                mainContent.addView(noRecord);

                                ((MergedBillPaymentTransactionActivity) getActivity())
                                        .contentView31.setVisibility(View.GONE);

                                MergedBillPaymentTransactionActivity activity = ((MergedBillPaymentTransactionActivity) getActivity());
                                // The menu is cleared before the button is put under its tag, then
                                // refreshed so the toolbar is redrawn from headerButtons.
                                activity.clearToolbarMenu();
                                BaseActivity.HeaderButton addBillContract =
                                        new BaseActivity.HeaderButton();
                                addBillContract.tag = "ADD_NEW_BILL_CONTRACT";
                                addBillContract.iconResId = R.drawable.mm_settings_callcenter;
                                activity.headerButtons.put("ADD_NEW_BILL_CONTRACT", addBillContract);
                                activity.refreshToolbarMenu();
                            }
                        }
                        // Runs even when the output was not an entry output. A detail page needs
                        // the selected recorded bill in SessionStore, because nameTxt is read from it right
                        // away. The label reads as "name - formatted contract id".
                        if (isDetailPage) {
                            // Both SessionStore values are cast directly. The bill must be present
                            // and of this type; the invoice is only used later when
                            // isDetailWithInvoice is set.
                            recordedBill = (RecordedBillMobileOutput) SessionStore.get(MergedBillPaymentTransactionActivity.selectedBillTagForRecordedPay);
                            pastDateInvoice = (InvoiceInfoPastDateMobileOutput) SessionStore.get(MergedBillPaymentTransactionActivity.RECORDED_BILL_PAYMENT_SELECTED_INVOICE_KEY);
                            selectRecordedBill(recordedBill);
                            final String nameTxt =
                                    recordedBill.nameTxt;
                            final String contractIdFormatted = recordedBill.contractIdFormatted;
                            recordedBillSelector.setValueText(nameTxt + " - " + contractIdFormatted);
                        }
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourBackAfterDismiss);

        return contentView;
    }



    /**
     * Starts loading the chosen bill. It marks manual payment, sends the bill's itemValue as
     * billRecord, and on response either shows the bill-type picker or hands the inline bill info
     * to handleBillInfo. On a service error it clears the bill selector and hides the second-part
     * widgets.
     */
    final void selectRecordedBill(RecordedBillMobileOutput recordedBillMobileOutput) {
        RecordedBillPaymentRecordSelectMobileInput input = new RecordedBillPaymentRecordSelectMobileInput();
        input.billRecord = recordedBillMobileOutput.itemValue;
        // Reset first, so picking a non-manual bill after a manual one clears the flag.
        // paymentType must be non-null because equals is called on it.
        isManualPayment = false;
        if (recordedBillMobileOutput.paymentType.equals(MANUAL_PAYMENT_CODE)) {
            isManualPayment = true;
            // Prefills the automatic-payment nickname from the bill; onCheckedChanged sets the
            // text again when the box is checked.
            if( automaticPaymentInput != null) {
                automaticPaymentInput.setText(recordedBillMobileOutput.nickNameTxt);
            }
        }

        BaseTransactionActivity baseTransactionActivity =
                (BaseTransactionActivity) getActivity();
        AccountDetailNavigator transactionLauncher =
                new AccountDetailNavigator(new WeakReference(baseTransactionActivity));
        transactionLauncher.launch(input, new RecordedBillPaymentRecordSelectRoute(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean output) {
                        if (output != null && output instanceof
                                RecordedBillPaymentRecordSelectMobileOutput) {
                            RecordedBillPaymentRecordSelectMobileOutput recordedBillPaymentRecordSelectOutput =
                                    (RecordedBillPaymentRecordSelectMobileOutput) output;
                            // When a bill type must be chosen, any earlier type selection is
                            // cleared and a new picker is built. Bill info is fetched only after
                            // the user picks a type.
                            if (recordedBillPaymentRecordSelectOutput.showBillTypePage) {
                                List<InvoiceTypeMobileOutput> billTypeList =
                                        recordedBillPaymentRecordSelectOutput.billTypeList;

                                invoiceTypeSelector.reset();
                                invoiceTypeDialog = new ComboPickerDialog(getActivity(), billTypeList);
                                invoiceTypeDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                                    @Override
                                    public void onItemSelected(int index, Object data) {
                                        // The picked type's name is shown, and its itemValue is
                                        // sent as billType to fetch the bill info for that type.
                                        if (data instanceof InvoiceTypeMobileOutput) {
                                            invoiceTypeSelector.setDataObject(data);
                                            InvoiceTypeMobileOutput billType = (InvoiceTypeMobileOutput) data;
                                            invoiceTypeSelector.setValueText(billType.nameText);
                                            String invoiceTypeValue = billType.itemValue;

                                            RecordedBillPaymentBillTypeSelectMobileInput input = new RecordedBillPaymentBillTypeSelectMobileInput();
                                            input.billType = invoiceTypeValue;
                                            BaseTransactionActivity baseTransactionActivity = (BaseTransactionActivity) getActivity();
                                            AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference(baseTransactionActivity));
                                            transactionLauncher.launch(input,
                                                    new RecordedBillInfoMapper(),
                                                    new ServiceLauncher.SuccessCallback() {
                                                        @Override
                                                        public void onSuccess(BaseOutputBean result) {
                                                            // A result that is not bill info becomes null, and
                                                            // handleBillInfo answers that with the generic error
                                                            // dialog.
                                                            RecordedBillInfoMobileOutput recordedBillInfoMobileOutput = result instanceof RecordedBillInfoMobileOutput ? (RecordedBillInfoMobileOutput) result : null;
                                                            if (null == recordedBillInfoMobileOutput) {
                                                                handleBillInfo(null);
                                                                return;
                                                            }
                                                            // Section titles for accounts and cards are applied
                                                            // to the list before handleBillInfo sees it.
                                                            recordedBillInfoMobileOutput.accountCardList = AccountCardListUtils.applySectionTitles(recordedBillInfoMobileOutput.accountCardList,
                                                                    getResources().getString(R.string.ACCOUNT),
                                                                    getResources().getString(R.string.CREDIT_CARDS));
                                                            if (null != result) {
                                                                if (result instanceof RecordedBillInfoMobileOutput) {
                                                                    RecordedBillInfoMobileOutput recordedBillInfoOutput = (RecordedBillInfoMobileOutput) result;
                                                                    handleBillInfo(recordedBillInfoOutput);
                                                                }
                                                            }
                                                        }
                                                    },
                                                    null,
                                                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                        }
                                    }
                                });
                                invoiceTypeSelector.setVisibility(View.VISIBLE);

                                // Stays PART_1 until a type is picked and populateBillInfo runs.
                                billPaymentPart = BillPaymentPart.PART_1;
                            } else {
                                // Without a bill type page, the record-select response already
                                // carries the bill info. The type selector is hidden and the info
                                // is handled at once.
                                invoiceTypeSelector.reset();
                                invoiceTypeSelector.setVisibility(View.GONE);
                                billPaymentPart = BillPaymentPart.PART_1;
                                RecordedBillInfoMobileOutput recordedBillInfoMobileOutput = recordedBillPaymentRecordSelectOutput.recordedBillInfo;
                                handleBillInfo(recordedBillInfoMobileOutput);
                            }
                        }
                    }
                }, new ServiceLauncher.ErrorCallback() {
                    @Override
                    public void onError(ErrorOutput errorOutput) {
                        // On failure the chosen bill is dropped and the form returns to its first
                        // part.
                        recordedBillSelector.clear();
                        resetViews();
                    }
                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Decides what follows a bill-info response. A null value shows the activity's error dialog,
     * and having no usable account or card shows a no-product message. A no-invoice warning asks
     * the user whether to go on; otherwise populateBillInfo fills the form.
     */
    private void handleBillInfo(final RecordedBillInfoMobileOutput recordedBillInfoMobileOutput) {
        if (null != recordedBillInfoMobileOutput) {
            final RecordedBillInfoMobileOutput billInfo = recordedBillInfoMobileOutput;
            // Section titles are applied again here whenever the list is present, whichever caller
            // supplied it.
            if (billInfo.accountCardList != null) {
                billInfo.accountCardList = AccountCardListUtils.applySectionTitles(billInfo.accountCardList,
                        getResources().getString(R.string.ACCOUNT),
                        getResources().getString(R.string.CREDIT_CARDS));
            }
            // If no product exists, wanrning should be displayed
            boolean accCardNotExist = false;
            // The server flag decides first. Otherwise accountCardList must be non-null, and "no
            // product" means both the account list and the card list are missing or empty.
            // Example: an account container with zero transAccounts and a null card container
            // gives true for both, so the no-product path runs.
            if (billInfo.noPaymentInstrumentExists) {
                accCardNotExist = true;
            } else {
                AccountCardMobileContainerOutput accountCardListSummary = billInfo.accountCardList;
                boolean accountsNotExist = (accountCardListSummary.accountContainer == null || null == accountCardListSummary.accountContainer.transAccounts || accountCardListSummary.accountContainer.transAccounts.size() <= 0);
                boolean cardsNotExist = (accountCardListSummary.cardContainer == null || null == accountCardListSummary.cardContainer.transCards || accountCardListSummary.cardContainer.transCards.size() <= 0);
                accCardNotExist = (accountsNotExist && cardsNotExist);
            }

            if (accCardNotExist) {
                ((MergedBillPaymentTransactionActivity) getActivity())
                        .contentView31.removeAllViews();
                // Corporate users only get a message. Other users also get an ADD_ACCOUNT header
                // button, added the same way as the no-record button in onCreateView.
                if (SessionManager.getInstance().currentUserInfo.corporate) {
                    ((MergedBillPaymentTransactionActivity) getActivity())
                            .contentView31.addView(
                            NoDataViews.createNoData((BaseAppStepActivity) getActivity(), 2130838232,
                                    R.string.noProductsDescForCorporate));
                } else {
                    MergedBillPaymentTransactionActivity activity = ((MergedBillPaymentTransactionActivity) getActivity());
                    activity.clearToolbarMenu();
                    BaseActivity.HeaderButton addAccHeaderButton =
                            new BaseActivity.HeaderButton();
                    addAccHeaderButton.tag = "ADD_ACCOUNT";
                    addAccHeaderButton.iconResId = R.drawable.mm_settings_callcenter;
                    activity.headerButtons.put("ADD_ACCOUNT", addAccHeaderButton);
                    activity.refreshToolbarMenu();

                    LinearLayout noAccountFoundMessage =
                            NoDataViews.createNoData((BaseAppStepActivity) getActivity(), 2130838232,
                                    R.string.noProductsDesc);
                    ((MergedBillPaymentTransactionActivity) getActivity())
                            .contentView31.addView(noAccountFoundMessage);

                }
            } else if (billInfo.showNoInvoiceWarning) {
                // Choosing Yes fills the form anyway. Choosing No dismisses the dialog, resets the
                // second part and clears the chosen bill.
                final GTDialog invoiceWarning = GTDialog
                        .newInstanceWithButtons(
                                getResources().getString(R.string.ProcessError),
                                getResources().getString(R.string.xtremeMobileError),
                                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                GTDialog.GTDialogType.DEFAULT,
                                getResources().getString(R.string.YES),
                                getResources().getString(R.string.cr_txt_no)
                        );
                invoiceWarning.buttonListener = new GTDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(int button) {
                        if (DialogInterface.BUTTON_POSITIVE == button) {
                            invoiceWarning.dismiss();
                            populateBillInfo(billInfo);
                        } else if (DialogInterface.BUTTON_NEGATIVE == button) {
                            invoiceWarning.dismiss();
                            resetViews();
                            if (View.VISIBLE == recordedBillSelector.getVisibility()) {
                                recordedBillSelector.setDataObject(null);
                            }
                            if (View.VISIBLE == invoiceSelector.getVisibility()) {
                                invoiceSelector.resetSelection();
                                invoiceSelector.setVisibility(View.GONE);
                            }
                        }
                    }
                };
                // The dialog is shown only while the host activity is not STOPPED; otherwise
                // nothing is shown and the form stays as it was. Any exception from show is
                // swallowed.
                if (((BaseTransactionActivity) getActivity()).activityStatus != ActivityStatus.STOPPED) {
                    try {
                        invoiceWarning.show(getActivity().getSupportFragmentManager(),
                                "REC_BILL_NO_INVOICE_WARN_DIALOG");
                    } catch (Throwable e) {
                        // the dialog could not be shown; ignore
                    }
                }
            } else {
                populateBillInfo(billInfo);
            }
        } else {
            ((MergedBillPaymentTransactionActivity) getActivity()).
                    showErrorDialog(null, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
            return;
        }
    }

    /**
     * Lays out the second part from bill info: the payment-type and amount-type radios with their
     * listeners, the invoice list with automatic selection, the account selector, and the amount
     * field with any fixed dummy amount. It ends in PART_2 with focus moved to the second part.
     * For a manual bill it also shows the automatic-payment option.
     */
    private void populateBillInfo(final RecordedBillInfoMobileOutput recordedBillInfoOutput) {
        billInfo = recordedBillInfoOutput;
        // With showPaymentType set, the selector is shown before the list is checked, and a null
        // or empty list hides it again.
        if (billInfo.showPaymentType) {
            paymentTypeSelector.setVisibility(View.VISIBLE);
            paymentTypes = billInfo.paymentTypes;
            if (null != paymentTypes && paymentTypes.size() > 0) {
                // Items are built in list order, so radio i maps to paymentTypes index i.
                paymentTypeSelector.setDataObject(toPaymentTypeItems(paymentTypes));
                paymentTypeSelector.setVisibility(View.VISIBLE);

                // On a payment-type change, the checked button's tag, such as "radio1", is matched
                // against each index to find the type. Code "0" switches to invoice selection and
                // code "1" to the amount field. For either code, and for any other code, the
                // account selector is then shown and the amount state recomputed.
                paymentTypeSelector.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // findViewById returns null for the id -1 that a cleared group reports,
                        // and the loop then matches nothing.
                        View selectedButton = group.findViewById(checkedId);
                        for (int i = 0; i < paymentTypes.size(); i++) {
                            if (selectedButton != null && ((String) selectedButton.getTag()).equalsIgnoreCase("radio" + i)) {
                                InvoicePaymentTypeMobileOutput paymentType = paymentTypes.get(i);
                                if ("0".equals(paymentType.code)) {
                                    // Show if overPaymentFlag is true or partialFlag is true
                                    // Hide if overPaymentFlag is false and partialFlag is false
                                    if (!billInfo.overPaymentFlag && !billInfo.partialFlag) {
                                        // Example: with overPaymentFlag and partialFlag both
                                        // false, the amount-type radios are hidden. If either flag
                                        // is true, they show only when the selector has radio
                                        // children.
                                        amountTypeSelector.clear();
                                        amountTypeSelector.setVisibility(View.GONE);
                                    } else {
                                        amountTypeSelector.clear();
                                        if (amountTypeSelector.getChildCount() > 0) {
                                            amountTypeSelector.setVisibility(View.VISIBLE);
                                        } else {
                                            amountTypeSelector.setVisibility(View.GONE);
                                        }
                                    }
                                    amountView.setVisibility(View.GONE);
                                    invoiceSelector.setVisibility(View.VISIBLE);
                                } else if ("1".equals(paymentType.code)) {
                                    // For amount entry, the amount-type radios and the invoice
                                    // list are hidden and the invoice choice is reset. A dummy
                                    // amount is filled in and locked; otherwise the field is
                                    // cleared and left editable.
                                    amountTypeSelector.clear();
                                    amountTypeSelector.setVisibility(View.GONE);
                                    if (billInfo.dummyAmountInfo.dummyAmountExists) {
                                        amountView.clearAmount();
                                        amountView.setDisabled(true);
                                        amountView.setAmount(billInfo.dummyAmountInfo.dummyAmount);
                                    } else {
                                        amountView.clearAmount();
                                        amountView.setDisabled(false);
                                    }
                                    amountView.setVisibility(View.VISIBLE);
                                    invoiceSelector.resetSelection();
                                    invoiceSelector.setVisibility(View.GONE);
                                }
                                // A null operation type lets updateAmountInformation set the
                                // currency and validators but never overwrite the amount. The
                                // account error is hidden only when validateAmount passes, and
                                // validateAmount may itself show a balance error.
                                accountSelector.setVisibility(View.VISIBLE);
                                updateAmountInformation(null);
                                updateAmountFieldState();
                                if( validateAmount()){
                                    accountSelector.hideError();
                                }
                            }
                        }
                    }
                });
            } else {
                paymentTypeSelector.setVisibility(View.GONE);
            }
        } else {
            if (null != paymentTypeSelector) paymentTypeSelector.setVisibility(View.GONE);
        }

        // Radio items follow amountTypes order, matching the "radio"+j tags read in the listener
        // below.
        amountTypes = billInfo.amountTypes;
        if (null != amountTypes && amountTypes.size() > 0) {
            amountTypeSelector.setDataObject(toAmountTypeItems(amountTypes));
            amountTypeSelector.setVisibility(View.VISIBLE);

            amountTypeSelector.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    View selectedButton = group.findViewById(checkedId);
                    for (int j = 0; j < amountTypes.size(); j++) {
                        if (selectedButton != null && ((String) selectedButton.getTag()).equalsIgnoreCase("radio" + j)) {

                            // Each change clears and re-enables the amount field. Code "0" hides
                            // it, and code "1" shows it only when showAmountTypeOnStartup is set;
                            // both codes show the invoice and account selectors.
                            InvoiceAmountTypeMobileOutput amountType = amountTypes.get(j);
                            amountView.clearAmount();
                            amountView.setDisabled(false);
                            if (null != amountView) {
                                if ("0".equals(amountType.code)) {
                                    amountView.setVisibility(View.GONE);
                                } else if ("1".equals(amountType.code)) {
                                    if (billInfo.showAmountTypeOnStartup) {
                                        amountView.setVisibility(View.VISIBLE);
                                    } else {
                                        amountView.setVisibility(View.GONE);
                                    }
                                }
                            }

                            invoiceSelector.setVisibility(View.VISIBLE);
                            accountSelector.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        // This final amount-type visibility overrides the one set above: the selector stays hidden
        // unless showAmountTypeOnStartup is set and it has radio children.
        if (!billInfo.showAmountTypeOnStartup) {
            if (amountTypeSelector != null)
                amountTypeSelector.setVisibility(View.GONE);
        } else if (amountTypeSelector != null && amountTypeSelector.getChildCount() <= 0) {

            if (null != amountTypeSelector) amountTypeSelector.setVisibility(View.GONE);
        } else if (amountTypeSelector != null && amountTypeSelector.getChildCount() > 0) {

            if (null != amountTypeSelector) amountTypeSelector.setVisibility(View.VISIBLE);
        }

        // The invoice list is hidden only when the no-invoice warning is on and no invoices exist.
        // Otherwise billList must be non-null, because its size is read without a check.
        if (billInfo.showNoInvoiceWarning && (null == billInfo.billList || billInfo.billList.size() <= 0)) {
            if (null != invoiceSelector) invoiceSelector.setVisibility(View.GONE);
            if (null != invoiceSelector) invoiceSelector.resetSelection();

        } else {
            invoiceSelector.setVisibility(View.VISIBLE);
            invoiceSelector.resetSelection();
            invoiceSelector.setDataSource(billInfo.billList);
            // A single invoice is marked and selected at once. With several invoices, a detail
            // page with an invoice selects the first one whose invoiceText equals the stored one,
            // once per fragment; with no match nothing is selected.
            if (billInfo.billList.size() == 1) {
                billInfo.billList.get(0).setSelected(true);
                selectInvoice(billInfo.billList.get(0));
            } else if (isDetailWithInvoice && !invoiceAutoSelected) {
                for (InvoiceInfoMobileOutput invoice : billInfo.billList) {
                    if (invoice.invoiceText.equals(pastDateInvoice.invoiceText)) {
                        invoiceAutoSelected = true;
                        selectInvoice(invoice);
                        break;
                    }
                }
            }
            // Tapping the list opens the invoice selection page, with billList rendered through
            // InvoiceRowFactory rows.
            invoiceSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false,
                            "", billInfo.billList, null);
                    BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new InvoiceRowFactory(), model);

                    BaseTransactionActivity baseTransactionActivity =
                            (BaseTransactionActivity) getActivity();
                    AccountDetailNavigator transactionLauncher =
                            new AccountDetailNavigator(new WeakReference(baseTransactionActivity));
                    transactionLauncher.navigateToPage("cs//payment/recordedbillpayment/invoiceselection",
                            customArgs, null,
                            NavigationTarget.findRequestCode("cs//payment/recordedbillpayment/invoiceselection"));
                }
            });
            if (null != billInfo.accountCardList)
                accountSelector.setAccountCardContainer(billInfo.accountCardList, null);
        }

        // The reset runs before the container is set, so the container already set in the invoice
        // branch above is applied again afterwards.
        if (null != billInfo.accountCardList) {
            accountSelector.setVisibility(View.VISIBLE);
            accountSelector.reset();
            if (null != billInfo.accountCardList)
                accountSelector.setAccountCardContainer(billInfo.accountCardList, null);
        } else {
            if (null != accountSelector) accountSelector.setVisibility(View.GONE);
            if (null != accountSelector) accountSelector.reset();
        }

        // showAmountOnStartup shows a cleared amount field, which is filled and locked when a
        // dummy amount exists. dummyAmountInfo must be non-null on this path.
        if (billInfo.showAmountOnStartup) {
            amountView.setVisibility(View.VISIBLE);
            amountView.clearAmount();

            if (billInfo.dummyAmountInfo.dummyAmountExists) {
                amountView.setAmount(billInfo.dummyAmountInfo.dummyAmount);
                amountView.setDisabled(true);
            } else {
                amountView.setDisabled(false);
            }
        } else {
            if (null != amountView) amountView.setVisibility(View.GONE);
            if (null != amountView) amountView.clearAmount();
        }

        // Marks the layout as holding validatable inputs. Focus moves here through a brief
        // focusable state, because requestFocus has no effect on a view that is not focusable.
        View secondPartLayout = contentView.findViewById(R.id.secondPartLayout);
        secondPartLayout.setTag(R.id.has_validatable_components, true);
        {
            // make the layout focusable
            secondPartLayout.setFocusable( true);
            secondPartLayout.setFocusableInTouchMode( true);
            // then move the focus to it
            secondPartLayout.requestFocus();
            // and make it not focusable again
            secondPartLayout.setFocusable( false);
            secondPartLayout.setFocusableInTouchMode( false);
        }

        {
            // From here the form counts as its second part until resetViews or a new record
            // selection sets PART_1.
            billPaymentPart = BillPaymentPart.PART_2;
        }

        // Runs after the amount field is set up, so a preselected payment type can lock or unlock
        // the dummy amount.
        updateAmountFieldState();

        // Shown only for manual bills, and hidden again only by resetViews.
        if (this.isManualPayment) {
            automaticPaymentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the invoice in the selector and lets the host activity draw it in the selector row.
     * It then recomputes with INVOICE_CHANGED, so a single-currency invoice overwrites the amount
     * with its total.
     */
    final void selectInvoice(InvoiceInfoMobileOutput invoice) {
        invoiceSelector.setDataObject(invoice);
        ((MergedBillPaymentTransactionActivity) getActivity()).populateInvoiceRow(invoice, invoiceSelector);
        updateAmountInformation(RecordedBillPaymentFragment.UpdateAmountInformationOperationType.INVOICE_CHANGED);
        updateAmountFieldState();
    }

    /**
     * Resolves the amount to pay. A visible amount field wins; otherwise the result is the chosen
     * invoice's total in the selected account's currency. Example: invoice amounts of USD 100 and
     * EUR 90 with a EUR account return 90. Without a visible account selector, a chosen account or
     * a matching currency, the result is null.
     */
    final BigDecimal getSelectedAmount() {
        if (View.VISIBLE == amountView.getVisibility()) {
            return amountView.getAmount();
        } else if (View.VISIBLE == invoiceSelector.getVisibility()) {
            Object invoiceObject = invoiceSelector.getDataObject();
            if (null != invoiceObject && invoiceObject instanceof InvoiceInfoMobileOutput) {
                InvoiceInfoMobileOutput selectedInvoice = (InvoiceInfoMobileOutput) invoiceObject;
                if (View.VISIBLE == accountSelector.getVisibility()) {
                    Object accountObject = accountSelector.getDataObject();
                    if (null != accountObject) {
                        String currency = "";
                        if (accountObject instanceof TransAccountMobileOutput) {
                            TransAccountMobileOutput selectedAccount = (TransAccountMobileOutput) accountObject;
                            currency = selectedAccount.currency;
                        } else if (accountObject instanceof TransCardMobileOutput) {
                            // Card objects carry no currency here, so the fixed code "TL" is used
                            // for the lookup, as in updateAmountInformation and
                            // validateInvoiceCurrency.
                            currency = "TL";
                        }
                        InvoiceInfoPaymentAmountMobileOutput paymentAmount = findPaymentAmount(selectedInvoice, currency);
                        if (null != paymentAmount) {
                            return paymentAmount.total_amount;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first payment amount whose invoice_curr_code equals the currency exactly, case
     * included. A null invoice, list or currency, or no match, gives null.
     */
    private static InvoiceInfoPaymentAmountMobileOutput findPaymentAmount(final InvoiceInfoMobileOutput invoice, String currency) {
        if (null == invoice || null == invoice.payment_amounts) return null;
        for (InvoiceInfoPaymentAmountMobileOutput paymentAmount : invoice.payment_amounts) {
            if (null != currency && currency.equals(paymentAmount.invoice_curr_code)) {
                return paymentAmount;
            }
        }
        return null;
    }

    /**
     * Counts the entries with a non-null, non-blank currency code and returns true only for
     * exactly one. Example: USD plus a null code counts 1, so true; USD plus EUR counts 2, so
     * false; a null list gives false.
     */
    private static boolean hasSingleCurrency(InvoiceInfoMobileOutput invoice) {
        if (null == invoice || null == invoice.payment_amounts) return false;

        int amountCount = 0;
        for (InvoiceInfoPaymentAmountMobileOutput amount : invoice.payment_amounts) {
            if (null != amount.invoice_curr_code &&
                    !"".equals(amount.invoice_curr_code.trim())) {
                amountCount++;
            }
        }
        return amountCount == 1;
    }

    /**
     * Returns the first entry with a non-null, non-blank currency code; it is used when no account
     * is chosen yet. Returns null when there is no such entry.
     */
    private static InvoiceInfoPaymentAmountMobileOutput findFirstCurrencyAmount(final InvoiceInfoMobileOutput invoice) {
        if (null == invoice || null == invoice.payment_amounts) return null;
        for (InvoiceInfoPaymentAmountMobileOutput paymentAmount : invoice.payment_amounts) {
            if (null != paymentAmount.invoice_curr_code &&
                    !"".equals(paymentAmount.invoice_curr_code.trim())) {
                return paymentAmount;
            }
        }
        return null;
    }

    /**
     * Recomputes the amount field for the current invoice and account. Validators are cleared
     * first, so every call rebuilds them from scratch. The currency check at the end always runs
     * and may put an error on the account selector.
     */
    final void updateAmountInformation(final UpdateAmountInformationOperationType operationType) {
        amountView.clearValidators();
        Object invoiceObject = invoiceSelector.getDataObject();
        InvoiceInfoMobileOutput selectedInvoice = null;
        if (invoiceObject instanceof InvoiceInfoMobileOutput) {
            selectedInvoice = (InvoiceInfoMobileOutput) invoiceObject;
        }

        // With an account chosen, the amount field takes the account's currency ("TL" for a card).
        // The invoice total in that currency sets the amount and the validator limits.
        Object accountObject = accountSelector.getDataObject();
        if (null != accountObject) {
            String currency = "";
            if (accountObject instanceof TransAccountMobileOutput) {
                TransAccountMobileOutput selectedAccount = (TransAccountMobileOutput) accountObject;
                currency = selectedAccount.currency;
            } else if (accountObject instanceof TransCardMobileOutput) {
                currency = "TL";
            }
            amountView.setCurrency(currency);

            // set amount...
            InvoiceInfoPaymentAmountMobileOutput paymentAmount = findPaymentAmount(selectedInvoice, currency);
            if (selectedInvoice != null && paymentAmount != null) {
                // Only a single-currency invoice fills the amount. Example: invoice USD 50, a USD
                // account, ACCOUNT_CHANGED and an empty field sets 50, while a field holding 20
                // keeps 20. BigDecimal.equals also compares scale, so 0.00 does not count as empty
                // here.
                if (hasSingleCurrency(selectedInvoice)) {
                    // Reset amount if invoice changed OR ((account changed) & (amount not exists)),
                    // so that new total amount will be set.
                    if (RecordedBillPaymentFragment.UpdateAmountInformationOperationType.INVOICE_CHANGED == operationType
                            || ((RecordedBillPaymentFragment.UpdateAmountInformationOperationType.ACCOUNT_CHANGED == operationType)
                            && ((null == amountView.getAmount()) || BigDecimal.ZERO.equals(amountView.getAmount())))) {
                        amountView.setAmount(paymentAmount.total_amount);
                    }
                }
            }

            //Add validators according to your stuff
            if (null != paymentAmount) {
                // Validators use the matching total even when the amount was not overwritten.
                addAmountValidators(paymentAmount.total_amount);
            }
        } else {
            // Reset amount if invoice changed OR ((account changed) & (amount not exists)),
            // so that new total amount will be set.
            if (selectedInvoice != null && hasSingleCurrency(selectedInvoice)) {
                // Without an account, the first currency entry of a single-currency invoice is
                // used. Validators are added only when the amount is also set.
                InvoiceInfoPaymentAmountMobileOutput paymentAmount = findFirstCurrencyAmount(selectedInvoice);
                if (paymentAmount != null) {
                    if (RecordedBillPaymentFragment.UpdateAmountInformationOperationType.INVOICE_CHANGED == operationType
                            || ((RecordedBillPaymentFragment.UpdateAmountInformationOperationType.ACCOUNT_CHANGED == operationType)
                            && ((null == amountView.getAmount()) || BigDecimal.ZERO.equals(amountView.getAmount())))) {
                        amountView.setAmount(paymentAmount.total_amount);
                        //Add validators according to your stuff
                        addAmountValidators(paymentAmount.total_amount);
                    }
                }
            }
        }

        validateInvoiceCurrency();
    }

    /**
     * Rebuilds the amount rules against the invoice total. It adds a MaxValueValidator unless
     * overpayment is allowed, and a NumericBoundValidator unless partial payment is allowed.
     * Example: overPaymentFlag false with partialFlag true adds only the max rule; both flags true
     * leave no rule.
     */
    private void addAmountValidators(final BigDecimal maxAmount) {
        amountView.clearValidators();
        if( !billInfo.overPaymentFlag) {
            ViewWithErrorView validatedView = amountView;
            MaxValueValidator maxValueValidator = new MaxValueValidator(maxAmount, getResources().getString(R.string.rb_payment_over_amount_not_allowed));
            if (validatedView.validators == null) {
                validatedView.validators = new ArrayList<>();
            }
            validatedView.validators.add(maxValueValidator);
        }
        if( !billInfo.partialFlag) {
            ViewWithErrorView validatedView = amountView;
            NumericBoundValidator numericBoundValidator = new NumericBoundValidator(maxAmount, getResources().getString(R.string.rb_payment_partial_amount_not_allowed));
            if (validatedView.validators == null) {
                validatedView.validators = new ArrayList<>();
            }
            validatedView.validators.add(numericBoundValidator);
        }
    }

    /**
     * Checks that the chosen account can pay the chosen invoice. Returns true with no invoice or
     * no account, or when any payment amount has the account's currency; otherwise shows an error
     * on the account selector and returns false. payment_amounts must be non-null here, unlike in
     * the finders above.
     */
    private boolean validateInvoiceCurrency() {
        Object invoiceObject = invoiceSelector.getDataObject();
        InvoiceInfoMobileOutput selectedInvoice = null;
        if (invoiceObject instanceof InvoiceInfoMobileOutput) {
            selectedInvoice = (InvoiceInfoMobileOutput) invoiceObject;
        }

        if( selectedInvoice == null) return true;

        Object accountObject = accountSelector.getDataObject();
        if (accountObject != null) {
            String currency = "";
            if (accountObject instanceof TransAccountMobileOutput) {
                TransAccountMobileOutput selectedAccount = (TransAccountMobileOutput) accountObject;
                currency = selectedAccount.currency;
            } else if (accountObject instanceof TransCardMobileOutput) {
                currency = "TL";
            }
            // Example: payment amounts in USD and EUR pass with a EUR account, while a card ("TL")
            // against the same invoice fails.
            for( int a=0; a<selectedInvoice.payment_amounts.size(); a++){
                if( currency.equals(selectedInvoice.payment_amounts.get(a).invoice_curr_code)) return true;
            }
            accountSelector.showError( getResources().getString(R.string.rb_account_coin_match_with_amount_not_allowed));
            return false;
        }
        return true;
    }

    /**
     * Maps payment types, in order, to combo items with explanation as the label, code as the
     * value and the server's selected flag.
     */
    private static ArrayList<ComboItem> toPaymentTypeItems(final List<InvoicePaymentTypeMobileOutput> list) {
        final ArrayList<ComboItem> comboItems = new ArrayList<ComboItem>();
        for (int i = 0; i < list.size(); ++i) {
            final ComboItem comboItem = new ComboItem();
            comboItem.setDisplayName(list.get(i).explanation);
            comboItem.setDisplayValue(list.get(i).code);
            comboItem.setSelectedItem(list.get(i).selected);
            comboItems.add(comboItem);
        }
        return comboItems;
    }

    /**
     * Same mapping as toPaymentTypeItems, for amount types.
     */
    private static ArrayList<ComboItem> toAmountTypeItems(final List<InvoiceAmountTypeMobileOutput> list) {
        final ArrayList<ComboItem> comboItems = new ArrayList<ComboItem>();
        for (int i = 0; i < list.size(); ++i) {
            final ComboItem comboItem = new ComboItem();
            comboItem.setDisplayName(list.get(i).explanation);
            comboItem.setDisplayValue(list.get(i).code);
            comboItem.setSelectedItem(list.get(i).selected);
            comboItems.add(comboItem);
        }
        return comboItems;
    }

    /**
     * Decides from the selected payment type whether the amount is editable. For code "1" with a
     * dummy amount, a negative dummy leaves the field editable, and any other value is filled in
     * and locked if the field is visible. Example: a dummy of -5 stays editable, while 75 shows 75
     * locked. Code "0" is always editable; other codes, or no type, change nothing.
     */
    private void updateAmountFieldState(){
        InvoicePaymentTypeMobileOutput paymentType = getSelectedPaymentType();
        if( paymentType != null){
            if( "1".equals(paymentType.code)){
                if (billInfo.dummyAmountInfo.dummyAmountExists) {
                    if( BigDecimal.ZERO.compareTo(billInfo.dummyAmountInfo.dummyAmount) > 0) {
                        // enable amount editable
                        amountView.setDisabled(false);
                    } else if( View.VISIBLE == amountView.getVisibility()) {
                        amountView.setAmount(billInfo.dummyAmountInfo.dummyAmount);
                        // payment amount automatically set - disable amount editable
                        amountView.setDisabled(true);
                    }
                }
            } else if( "0".equals(paymentType.code)){
                // enable amount editable
                amountView.setDisabled(false);
            }
        }
    }

    /**
     * Checks the amount against the available balance of a selected account. A card always passes,
     * as does the case of no visible or chosen account, and a visible amount-type selector with
     * nothing picked skips the check. Example: balance 100 with amount 120 shows a balance error
     * and returns false; exactly 100 passes.
     */
    final boolean validateAmount() {
        // this is for checking if amount is greater than available balance
        BigDecimal availableBalance = null;   //from selected payment tool
        if (View.VISIBLE == accountSelector.getVisibility()) {
            Object accountObject = accountSelector.getDataObject();
            if (null != accountObject) {
                if (accountObject instanceof TransAccountMobileOutput) {
                    TransAccountMobileOutput selectedAccount = (TransAccountMobileOutput) accountObject;
                    availableBalance = selectedAccount.availableBalance;
                } else if (accountObject instanceof TransCardMobileOutput) {
                    //return true because it's not account,it's credit card
                    return true;
                }
            }
        }

        // Not validate amount, if amount type selector is visible and no value is selected
        if( View.VISIBLE == amountTypeSelector.getVisibility() && getSelectedAmountType() == null) return true;

        BigDecimal amount = getSelectedAmount();
        if (amount != null && availableBalance != null) {
            if (amount.compareTo(availableBalance) > 0) {
                accountSelector.showError(getResources().getString(R.string.amount_available_balance_validation));
                return false;
            }
        }
        return true;
    }

    /**
     * With the selector visible, the checked radio index picks from paymentTypes. When it is
     * hidden, the first type flagged as selected in billInfo is used, so billInfo must be set.
     */
    final InvoicePaymentTypeMobileOutput getSelectedPaymentType(){
        if (View.VISIBLE == paymentTypeSelector.getVisibility()) {
            int paymentTypeSelectedIndex = paymentTypeSelector.getSelectedIndex();
            InvoicePaymentTypeMobileOutput paymentType = null;
            // paymentTypes matches the radio items built in populateBillInfo, and an index of -1
            // gives null.
            if( paymentTypeSelectedIndex != -1 ) paymentType =
                    paymentTypes.get(paymentTypeSelectedIndex);
            if (null != paymentType) {
                return paymentType;
            }
        } else {
            // otherwise use the preselected payment type
            if (null != billInfo.paymentTypes
                    && billInfo.paymentTypes.size() > 0) {
                for( InvoicePaymentTypeMobileOutput paymentType : billInfo.paymentTypes) {
                    if( paymentType.selected){
                        return paymentType;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same rule as getSelectedPaymentType, applied to amountTypes and billInfo.amountTypes.
     */
    final InvoiceAmountTypeMobileOutput getSelectedAmountType(){
        if (View.VISIBLE == amountTypeSelector.getVisibility()) {
            int amountTypeSelectedIndex = amountTypeSelector.getSelectedIndex();
            InvoiceAmountTypeMobileOutput amountType = null;
            if( amountTypeSelectedIndex != -1 ) amountType = amountTypes.get(amountTypeSelectedIndex);
            if (null != amountType ) {
                return amountType;
            }
        } else {
            // otherwise use the preselected amount type
            if (null != billInfo.amountTypes
                    && billInfo.amountTypes.size() > 0) {
                for( InvoiceAmountTypeMobileOutput amountType : billInfo.amountTypes) {
                    if( amountType.selected){
                        return amountType;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Hides and clears every second-part input and unchecks the automatic-payment box. The
     * recorded-bill and bill-type selectors are left as they are.
     */
    final void resetViews(){
        if (null != amountTypeSelector) amountTypeSelector.setVisibility(View.GONE);
        if (null != amountTypeSelector) amountTypeSelector.clear();

        if (null != paymentTypeSelector) paymentTypeSelector.setVisibility(View.GONE);
        if (null != paymentTypeSelector) paymentTypeSelector.clear();

        if (null != invoiceSelector) invoiceSelector.setVisibility(View.GONE);
        if (null != invoiceSelector) invoiceSelector.resetSelection();

        if (null != amountView) amountView.setVisibility(View.GONE);
        if (null != amountView) amountView.clearAmount();

        if (null != accountSelector) accountSelector.setVisibility(View.GONE);
        if (null != accountSelector) accountSelector.reset();

        if (null != automaticPaymentLayout) {
            automaticPaymentLayout.setVisibility(View.GONE);
            automaticPaymentCheckBox.hideError();
            automaticPaymentCheckBox.setChecked(false);
        }
        // Set last, so the form counts as its first part again after any reset.
        billPaymentPart = BillPaymentPart.PART_1;
    }


    /**
     * Recomputes the amount with ACCOUNT_CHANGED only when the event carries both an account
     * object and a card object and comes from this fragment's selector. eventType and currencies
     * are not read.
     */
    @Override
    public final void onEvent(AccountSelectorView accountSelector, Object selectedAccountObject, int eventType, Object selectedCardObject, List<Integer> currencies) {
        if (null != selectedAccountObject && null != selectedCardObject) {
            if (this.accountSelector == accountSelector) {
                updateAmountInformation(UpdateAmountInformationOperationType.ACCOUNT_CHANGED);
            }
        }
    }

    /**
     * Row holder for the invoice selection list; bindData fills in one invoice per row.
     */
    private static final class InvoiceViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private LayoutInflater layoutInflater;

        public TextView invoiceNoText;
        public TextView paymentDateText;
        public TextView paymentDateTagText;
        public ImageView paymentDateAlertImage;
        public TableLayout invoiceAmountTable;
        public ImageView invoiceSelectionImage;

        public InvoiceViewHolder(final View itemView, final BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
            super(itemView, adapterDelegate, clickListener);

            invoiceNoText = (TextView) itemView.findViewById(R.id.invoiceNoTextView);
            paymentDateText = (TextView) itemView.findViewById(R.id.invoicePaymentDateTextView);
            paymentDateTagText = (TextView) itemView.findViewById(R.id.invoicePaymentDateTagTextView);
            paymentDateAlertImage = (ImageView) itemView.findViewById(R.id.invoicePaymentDateAlertImageView);
            invoiceAmountTable = (TableLayout) itemView.findViewById(R.id.invoiceAmountTableLayout);
            invoiceSelectionImage = (ImageView) itemView.findViewById(R.id.invoiceSelectionImageView);
        }

        /**
         * Every view is reset before binding because holders are reused across rows, so a row
         * never shows values left over from a previous invoice. A null invoice leaves the row
         * blank.
         */
        @Override
        public void bindData(final Context context, final Object data, final int index, final boolean clickable, final BaseRecyclerViewAdapter.ViewHolder holder) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final InvoiceInfoMobileOutput invoice = (InvoiceInfoMobileOutput) data;

            invoiceNoText.setText("");
            paymentDateText.setText("");
            paymentDateTagText.setTextColor(ContextCompat.getColor(context, R.color.transaction_detailfield_label));
            paymentDateAlertImage.setVisibility(View.INVISIBLE);
            invoiceAmountTable.removeAllViews();
            paymentDateAlertImage.setVisibility(View.INVISIBLE);

            if (null != invoice) {
                invoiceNoText.setText(invoice.invoiceText);
                paymentDateText.setText(invoice.dueDate);
                // Overdue invoices show the alert icon; the date colours are set the same way
                // either way.
                if (invoice.overDue) {
                    paymentDateAlertImage.setVisibility(View.VISIBLE);
                } else {
                    paymentDateAlertImage.setVisibility(View.INVISIBLE);
                }

                paymentDateText.setTextColor(ContextCompat.getColor(context, R.color.RecyclerRowText));
                paymentDateTagText.setTextColor(ContextCompat.getColor(context, R.color.RecyclerRowText));

                List<CurrencyAmountMobileOutput> invoiceAmounts =
                        invoice.amounts;
                if (null != invoiceAmounts
                        && invoiceAmounts.size() > 0) {
                    // Adds one table row per amount, with the formatted amount and the trimmed
                    // currency code, in the error colour for an overdue invoice. A null amount or
                    // code leaves that cell empty.
                    for (CurrencyAmountMobileOutput invoiceAmount : invoiceAmounts) {
                        TableRow invoiceAmountTableRow =
                                (TableRow) layoutInflater.inflate(R.layout.table_row_type_invoice_amount, null);
                        TextView invoiceAmountTextView =
                                (TextView) invoiceAmountTableRow.findViewById(R.id.invoiceAmountTextView);
                        TextView invoiceCurrencyTextView =
                                (TextView) invoiceAmountTableRow.findViewById(R.id.invoiceCurrencyTextView);

                        if (null != invoiceAmount && null != invoiceAmount.amount) {
                            invoiceAmountTextView.setText(
                                    NumberFormatter.format(invoiceAmount.amount, "###,###,###,###,##0.00"));
                        } else {
                            invoiceAmountTextView.setText("");
                        }
                        if (null != invoiceAmount && null != invoiceAmount.currencyCode) {
                            invoiceCurrencyTextView.setText(invoiceAmount.currencyCode.trim());
                        } else {
                            invoiceCurrencyTextView.setText("");
                        }

                        if (invoice.overDue) {
                            invoiceAmountTextView.setTextColor(ContextCompat.getColor(context, R.color.transaction_layout_error));
                            invoiceCurrencyTextView.setTextColor(ContextCompat.getColor(context, R.color.transaction_layout_error));
                        } else {
                            invoiceAmountTextView.setTextColor(ContextCompat.getColor(context, R.color.RecyclerRowText));
                            invoiceCurrencyTextView.setTextColor(ContextCompat.getColor(context, R.color.RecyclerRowText));
                        }

                        invoiceAmountTable.addView(invoiceAmountTableRow);
                    }
                }

                // The selection marker shows only on clickable rows.
                if (clickable) {
                    invoiceSelectionImage.setVisibility(View.VISIBLE);
                } else {
                    invoiceSelectionImage.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Supplies the single invoice row layout for every view type and creates an InvoiceViewHolder
     * for it. It is used when the invoice list page is opened.
     */
    private static final class InvoiceRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.row_type_invoice;
        }

        @Override
        public BaseRecyclerViewAdapter.ViewHolder createHolder(final View view, final BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            return new InvoiceViewHolder(view, adapterDelegate, onItemClickListener);
        }
    }


    //AUTOMATIC PAYMENT
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Reacts only to the automatic-payment checkbox, found by comparing hash codes with its
        // inner checkBox. Checking the box shows the nickname input and requests focus and the
        // keyboard. Unchecking it hides the keyboard and the input.
        if (compoundButton.hashCode() == automaticPaymentCheckBox.checkBox.hashCode()) {
            if (isChecked) {
                automaticPaymentInput.hideError();
                automaticPaymentInput.setVisibility(View.VISIBLE);
                // recordedBill.nickNameTxt must be non-null here, since equals is called on it.
                // Without a recordedBill the field is emptied, which replaces any prefill from
                // selectRecordedBill.
                if( recordedBill != null && !recordedBill.nickNameTxt.equals("")) {
                    automaticPaymentInput.setText(recordedBill.nickNameTxt);
                } else {
                    automaticPaymentInput.setText("");
                }
                final FragmentActivity activity = getActivity();
                final GBEditText editText = automaticPaymentInput.getLegacyEditText();
                // Focus and the keyboard are requested in a posted runnable, so they run after
                // this callback returns and the input has been made visible. Any exception is
                // swallowed.
                try {
                    // open the keyboard for the nickname input
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            editText.requestFocus();
                            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                        }
                    });
                } catch (Throwable e) {
                    // keyboard could not be opened; ignore
                }
                // Marks the input as focused right away, before the posted focus request runs.
                automaticPaymentInput.onFocusStateChanged(true);
            } else {
                // The keyboard is hidden using the input's window token before the input itself is
                // hidden. Any failure is swallowed.
                Activity activity = getActivity();
                EditText editText = automaticPaymentInput.getLegacyEditText();
                try {
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(editText.getWindowToken(), 0);
                } catch (Throwable e) {
                    // keyboard could not be closed; ignore
                }
                automaticPaymentInput.setVisibility(View.GONE);
            }
        }
    }
}
