/*
 * Runs the entry page for paying a motor vehicle tax online from an inquiry result. setOutputBeans
 * stores that result and must run before createContentView, which reads it to fill the TCKN/tax
 * number input, the payment plan selector, the withdraw account/card selector and the hidden
 * installment controls. A plan picked on the selection screen returns through onActivityResult;
 * when installments are available and a card is the source, loadInstallments calls a service, and
 * showInstallmentOptions fills the count picker and shows the payment type radio. The radio
 * listener, the count picker and continueToConfirm share installmentRadioSelected and
 * installmentAvailable, and continueToConfirm turns the current selections into the confirm
 * request. onCreate and onDestroy mark the page with LifecycleTracker as started and ended.
 */
package com.solrotro.pfm.activity.trans.mtv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.mtv.MTVOnlineConfirmInitParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.EFTTaxNoTCKNInputView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.mtv.MTVOnlineConfirmInput;
import com.solrotro.pfm.input.payments.mtv.MotorVehicleTaxPaymentInstallmentOnlineInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.SectionListItem;
import com.solrotro.pfm.output.payments.mtv.MTVQueryResultMobileOutput;
import com.solrotro.pfm.output.payments.mtv.OnlineMotorVehicleTaxTrafficFineInquiryResultOutput;
import com.solrotro.pfm.output.payments.mtv.PaymentViaCardInstallmentNumMobileOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;
import com.solrotro.utils.omniture.common.Value;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import internal.ActivityResults;
import internal.AccountCardFilter;
import internal.BalanceErrorValidator;
import internal.ConfirmNavigator;
import internal.CustomSelectionLauncher;
import internal.DateFormats;
import internal.EmptyValueValidator;
import internal.HowToProvider;
import internal.InstallmentRequestOptions;
import internal.ItemPickerDialog;
import internal.LifecycleTracker;
import internal.OmnitureData;
import internal.OmnitureParam;
import internal.ResultKeys;
import internal.TransactionPageContract;

/**
 * Holds the views and selection state as fields so that the view listeners, the activity result
 * handler, the service callback and continueToConfirm all work on the same state.
 */
public class TransactionMTVOnlineActivity extends BaseTransactionEntryActivity implements TransactionPageContract {

    private SelectorView taxPaymentSelector;
    private String transactionName;
    private MTVQueryResultMobileOutput queryResult;
    private AccountSelectorView withdrawAccountSelector;
    private EFTTaxNoTCKNInputView tcknInput;
    private RadioButtonView paymentTypeRadio;
    private SelectorView installmentCountPicker;
    private OnlineMotorVehicleTaxTrafficFineInquiryResultOutput selectedTaxInquiry = null;
    /**
     * Set only by the payment type radio listener; continueToConfirm uses it to choose the
     * installment flag and whether to send an installment count.
     */
    private boolean installmentRadioSelected = false;
    /**
     * Starts from the inquiry flag in setOutputBeans and is switched off when the installment
     * service returns no options, after which neither a card selection nor a plan change loads
     * installments again.
     */
    private boolean installmentAvailable = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LifecycleTracker.INSTANCE.track(this, true);
    }

    @Override
    public final void setOutputBeans(BaseOutputBean outputBean, BaseOutputBean convertOutputBeanForDisplay) {
        super.setOutputBeans(outputBean, convertOutputBeanForDisplay);

        // Both casts assume the beans have these concrete types; any other type throws
        // ClassCastException here.
        queryResult = (MTVQueryResultMobileOutput) outputBean;
        transactionName = ((ComboOutputData) convertOutputBeanForDisplay).displayName;
        // The comparison is exact and case-sensitive, so a null flag or any value other than "E",
        // for example "e", leaves installments unavailable.
        installmentAvailable = queryResult.installmentAvailableFlag != null && queryResult.installmentAvailableFlag.equals("E");
    }

    @Override
    public final HowToProvider getHowToType() {
        return HowToType.HOW_TO_TYPE_MTV;
    }

    @Override
    public final String getPageTitle() {
        return getResources().getString(R.string.mtv_title);
    }

    @Override
    public final View createContentView() {
        View layout = getLayoutInflater().inflate(R.layout.transaction_mtv_online_payment, null);
        tcknInput = (EFTTaxNoTCKNInputView) AppConnectInternal.findViewById(layout, R.id.tcknTaxInputOnline);
        taxPaymentSelector = (SelectorView) AppConnectInternal.findViewById(layout, R.id.tax_payment_selection);
        withdrawAccountSelector = (AccountSelectorView) AppConnectInternal.findViewById(layout, R.id.withdrawAccountSelector);
        paymentTypeRadio = (RadioButtonView) AppConnectInternal.findViewById(layout, R.id.mtv_payment_type_radio_button_view);
        installmentCountPicker = (SelectorView) AppConnectInternal.findViewById(layout, R.id.installmentCountPickerControl);

        // Makes an empty TCKN/tax number fail validation with the empty-value message.
        tcknInput.addValidator(new EmptyValueValidator(getResources().getString(R.string.money_transfer_empty_value_err)));
        taxPaymentSelector.setDataSource(queryResult.paymentPlanList);
        // Wraps the same plan list in a list model so the custom selection screen shows the plans
        // the selector already holds.
        BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", queryResult.paymentPlanList, "");
        CustomSelectionLauncher.launch(this, taxPaymentSelector, CustomSelectionTypeEnum.CUSTOM_SELECTION_MTV_PAYMENT_TYPE.getValue(), model, "cs//payments/mtvonline/paymentselection", null);
        if (queryResult != null) {
            // Rebuilds the account section list from transAccounts on each call, assigning a new
            // list so earlier items are not duplicated; each item carries the section title and an
            // account type string used by the section list.
            if (queryResult.accountCardContainer != null && queryResult.accountCardContainer.accountContainer != null) {
                queryResult.accountCardContainer.accountContainer.sectionTransAccount = new ArrayList();
                queryResult.accountCardContainer.accountContainer.sectionTitle = getResources().getString(R.string.my_accounts);
                for (int i = 0; i < queryResult.accountCardContainer.accountContainer.transAccounts.size(); i++) {
                    TransAccountMobileOutput transAccount = queryResult.accountCardContainer.accountContainer.transAccounts.get(i);
                    SectionListItem sectionListItem = new SectionListItem(transAccount, queryResult.accountCardContainer.accountContainer.sectionTitle, "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
                    queryResult.accountCardContainer.accountContainer.sectionTransAccount.add(sectionListItem);

                }

            }
            // Same build for cards, tagged with the cards section title and a card type string.
            if (queryResult.accountCardContainer != null && queryResult.accountCardContainer.cardContainer != null) {
                queryResult.accountCardContainer.cardContainer.sectionTransCards = new ArrayList();
                queryResult.accountCardContainer.cardContainer.sectionTitle = getResources().getString(R.string.my_cards);
                for (int i = 0; i < queryResult.accountCardContainer.cardContainer.transCards.size(); i++) {
                    TransCardMobileOutput transCard = queryResult.accountCardContainer.cardContainer.transCards.get(i);
                    SectionListItem sectionListItem = new SectionListItem(transCard, queryResult.accountCardContainer.cardContainer.sectionTitle, "TRANS_CARD_MOBILE_OUTPUT_TYPE");
                    queryResult.accountCardContainer.cardContainer.sectionTransCards.add(sectionListItem);
                }
            }
        }

        final AccountCardMobileContainerOutput accountCardContainer = queryResult.accountCardContainer;
        withdrawAccountSelector.setAccountCardContainer(accountCardContainer, AccountCardFilter.ALL);
        // The balance validator is given the plan selector as well, so the account check is tied
        // to the chosen plan.
        withdrawAccountSelector.addValidator(new BalanceErrorValidator(getResources().getString(R.string.vcard_money_transfer_balance_error), taxPaymentSelector));

        paymentTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);

                // The checked button is found by id and its string tag decides the mode; tags are
                // compared ignoring case, and any tag other than radio0 or radio1 keeps the
                // previous value while the visibility below is still refreshed.
                View radio = group.findViewById(checkedId);
                String tag = (String) AppConnectInternal.getTag(radio);
                if (tag.equalsIgnoreCase("radio0")) {
                    installmentRadioSelected = true;
                } else if (tag.equalsIgnoreCase("radio1")) {
                    installmentRadioSelected = false;
                }

                if (installmentRadioSelected) {
                    installmentCountPicker.setVisibility(View.VISIBLE);
                } else {
                    installmentCountPicker.setVisibility(View.GONE);
                    installmentCountPicker.clearValue();

                    for (ComboOutputData combo : (List<ComboOutputData>) installmentCountPicker.getDataSource()) {
                        combo.selectedItem = Boolean.FALSE;
                    }
                }
            }
        });

        installmentCountPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);

                hideKeyboard();
                final SelectorView finalSelector = installmentCountPicker;
                List model = (List) finalSelector.getDataSource();

                ItemPickerDialog dialog = new ItemPickerDialog(TransactionMTVOnlineActivity.this, model);
                // preselect the installment count that is already marked as selected
                for (int j = 0; j < model.size(); j++) {
                    Object object = model.get(j);
                    if (object instanceof ComboOutputData) {
                        if (((ComboOutputData) object).selectedItem) {
                            dialog.selectedIndex = j;
                            break;
                        }
                    }
                }

                dialog.setOnItemSelectedListener(new ItemPickerDialog.OnItemSelectedListener() {
                    @Override
                    public final void onItemSelected(int index, Object object) {
                        // A picked count is marked selected, then compared by display value with
                        // the current one, which the helper gives as an empty string when nothing
                        // is picked yet. Example: current "3", picked "6" differ, so the old item
                        // is unmarked and the selector shows and stores the new one; picking "3"
                        // again changes nothing beyond setting its flag.
                        if (object instanceof ComboOutputData) {
                            ComboOutputData data = (ComboOutputData) object;
                            data.selectedItem = Boolean.TRUE;
                            String oldDisplayValue = TransactionMTVOnlineActivity.getSelectedDisplayValue(finalSelector);
                            String newDisplayValue = data.displayValue;
                            SelectorView selector;

                            if (oldDisplayValue != null) {
                                if (!oldDisplayValue.equals(newDisplayValue)) {
                                    Object oldObj = finalSelector.getSelectedItem();
                                    if (oldObj != null) {
                                        ((ComboOutputData) oldObj).selectedItem = Boolean.FALSE;
                                    }
                                    selector = finalSelector;
                                    selector.setValueText(data.displayName);
                                    selector.setDataObject(data);
                                }
                            } else {
                                selector = finalSelector;
                                selector.setValueText(data.displayName);
                                selector.setDataObject(data);
                            }
                        }
                    }
                });
                dialog.show();
            }
        });

        return layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, and only request code 3 is handled.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3: // tax payment selection
                    // The selection screen hands its result over through the shared
                    // ActivityResults store; the index is unboxed directly, so a missing INDEX
                    // entry would throw.
                    OnlineMotorVehicleTaxTrafficFineInquiryResultOutput dataSource = (OnlineMotorVehicleTaxTrafficFineInquiryResultOutput) ActivityResults.get(ResultKeys.OUTPUT);
                    int itemIndex = ((Integer) ActivityResults.get(ResultKeys.INDEX)).intValue();
                    List planList = (List) ActivityResults.get(ResultKeys.PLAN_LIST);

                    if (dataSource != null && planList != null) {
                        // Computed before setSelectedIndex below, since afterwards the two indexes
                        // would always match and a plan change would never be detected.
                        boolean selectionChanged = itemIndex != taxPaymentSelector.selectedIndex;
                        taxPaymentSelector.setDataSource(planList);
                        taxPaymentSelector.setDataObject(dataSource);
                        taxPaymentSelector.setSelectedIndex(itemIndex);
                        String dueDate = dataSource.formattedResultDueDate;
                        // Hyphens in the due date become spaces, then the amount is appended: a
                        // due date shaped "dd-MM-yyyy" with amount A shows as "dd MM yyyy - A".
                        taxPaymentSelector.setValueText(dueDate.replace("-", " ") + " - " + dataSource.formattedTotalAmount);

                        // Installments are reloaded only when they are available, the plan really
                        // changed and the current source is a card, because the options depend on
                        // both the card and the plan.
                        if (installmentAvailable) {
                            if (selectionChanged) {
                                Object object = withdrawAccountSelector.getSelectedItem();
                                if (object != null && object instanceof TransCardMobileOutput) {
                                    loadInstallments();
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Expects a card in the withdraw selector and a plan in the plan selector, since both casts
     * read itemValue from them. A non-empty reply is shown as installment options; a null or empty
     * reply turns installments off for the rest of the page.
     */
    private void loadInstallments() {
        MotorVehicleTaxPaymentInstallmentOnlineInput input = new MotorVehicleTaxPaymentInstallmentOnlineInput();
        input.selectedCard = ((TransCardMobileOutput) withdrawAccountSelector.getSelectedItem()).itemValue;
        input.selectedTaxItem = ((OnlineMotorVehicleTaxTrafficFineInquiryResultOutput) taxPaymentSelector.getSelectedItem()).itemValue;

        // The launcher holds the activity only through a weak reference, so a pending call does
        // not keep a finished page in memory.
        ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(this));
        launcher.launch(input, new InstallmentRequestOptions(), new ServiceLauncher.ItemReceiver() {
            @Override
            public final void onItemReceived(BaseOutputBean response) {
                PaymentViaCardInstallmentNumMobileOutput output = (PaymentViaCardInstallmentNumMobileOutput) response;

                if (output != null && output.installments != null && output.installments.size() != 0) {
                    TransactionMTVOnlineActivity.showInstallmentOptions(TransactionMTVOnlineActivity.this, output);
                } else {
                    installmentAvailable = false;
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Static helper used from the service callback. It hides and resets the count picker before
     * loading the new counts, so a count picked for an earlier card or plan cannot survive, then
     * shows the payment type radio. When the group has more than two children, the third child is
     * checked; with two or fewer, the checked button is left as it is.
     */
    static void showInstallmentOptions(TransactionMTVOnlineActivity activity, PaymentViaCardInstallmentNumMobileOutput output) {
        activity.installmentCountPicker.setVisibility(View.GONE);
        activity.installmentCountPicker.reset();
        activity.installmentCountPicker.setDataSource(output.installments);
        activity.paymentTypeRadio.setVisibility(View.VISIBLE);

        RadioButtonView radioButtonView = activity.paymentTypeRadio;
        int count = radioButtonView.radioGroup.getChildCount();
        if (count > 2) {
            RadioGroup group = radioButtonView.radioGroup;
            group.check(group.getChildAt(2).getId());
        }
    }

    @Override
    public final void continueToConfirm() {
        super.continueToConfirm();

        // The confirm page receives the selected source object and the plan's total amount as the
        // commission amount.
        MTVOnlineConfirmInitParameters params = new MTVOnlineConfirmInitParameters();
        params.setPaymentToolObject(withdrawAccountSelector.getSelectedItem());
        params.setCommAmount(((OnlineMotorVehicleTaxTrafficFineInquiryResultOutput) taxPaymentSelector.getSelectedItem()).totalAmount);

        ConfirmNavigator navigator = new ConfirmNavigator(new WeakReference<>(this));
        MTVOnlineConfirmInput input = new MTVOnlineConfirmInput();

        // When installments are unavailable, hasInstallmentFlag is left at its default.
        if (installmentAvailable) {
            input.hasInstallmentFlag = "E";
        }
        // An account sends only its item value; a card also sends the installment choice. In
        // installment mode the count is the picked item's displayValue, so a count must have been
        // picked by then.
        if (withdrawAccountSelector.getSelectedItem() instanceof TransAccountMobileOutput) {
            input.account = ((TransAccountMobileOutput) withdrawAccountSelector.getSelectedItem()).itemValue;
        } else {
            if (withdrawAccountSelector.getSelectedItem() instanceof TransCardMobileOutput) {
                input.card = ((TransCardMobileOutput) withdrawAccountSelector.getSelectedItem()).itemValue;
                if (installmentRadioSelected) {
                    input.installmentSelectionFlag = "E";
                    input.mtvInstallmentCount = ((ComboOutputData) installmentCountPicker.getSelectedItem()).displayValue;
                } else {
                    input.installmentSelectionFlag = "H";
                }
            }
        }
        // The plan's item value and the TCKN/tax number are sent with either source, and
        // navigation goes to the online confirm screen.
        input.taxRadioValue = ((OnlineMotorVehicleTaxTrafficFineInquiryResultOutput) taxPaymentSelector.getSelectedItem()).itemValue;
        input.tcknOrTaxNo = tcknInput.getValue();
        navigator.navigate("cs//pymnt/mtv/online/confirm", null, input, null, params, null, true);
    }

    @Override
    public final void onAccountSelectionChanged(AccountSelectorView view, Object filteredItem, int filteredItemIndex, Object filter, List<Integer> filteredItemIndexList) {
        // An account cannot pay in installments, so both installment controls are hidden; a card
        // reloads installments only when they are available and a plan is already chosen, because
        // loadInstallments needs both.
        if (filteredItem instanceof TransAccountMobileOutput) {
            paymentTypeRadio.setVisibility(View.GONE);
            installmentCountPicker.setVisibility(View.GONE);
        } else if (filteredItem instanceof TransCardMobileOutput && installmentAvailable) {
            if (taxPaymentSelector.getSelectedItem() != null) {
                loadInstallments();
            }
        }
    }

    @Override
    public final List<OmnitureData> buildOmnitureData() {
        // With no plan selected there is nothing to report, so null is returned instead of a list.
        if (taxPaymentSelector.getSelectedItem() == null) {
            return null;
        }
        // toPlainString keeps the amount free of exponent notation, so a value such as 1E+3 is
        // sent as "1000".
        String amount = ((OnlineMotorVehicleTaxTrafficFineInquiryResultOutput) taxPaymentSelector.getSelectedItem()).totalAmount.toPlainString();
        OmnitureParam.Builder listBuilder = new OmnitureParam.Builder((byte) 0);
        listBuilder.key = Value.Custom.LIST_1.getName();
        OmnitureParam.Builder amountBuilder = listBuilder.addEntry(Value.Custom.AMOUNT.getName(), amount);
        String paymentTypeName = Value.Custom.PAYMENT_TYPE.getName();
        // The shared display format is given a fresh GregorianCalendar, and the current date it
        // formats is stored under the payment type key.
        DateFormat dateFormat = DateFormats.DISPLAY_DATE_FORMAT;
        Calendar calendar = new GregorianCalendar();
        dateFormat.setCalendar(calendar);
        OmnitureParam.Builder dateBuilder = amountBuilder.addEntry(paymentTypeName, dateFormat.format(calendar.getTime()));
        OmnitureParam listParam = new OmnitureParam(dateBuilder, (byte) 0);

        // The currency entry is a separate parameter with the fixed value "TL".
        OmnitureParam.Builder currencyBuilder = new OmnitureParam.Builder((byte) 0);
        currencyBuilder.key = Value.Evar.CURRENCY_TYPE.getName();
        currencyBuilder.value = "TL";
        OmnitureParam currencyParam = new OmnitureParam(currencyBuilder, (byte) 0);

        OmnitureData omnitureDataObject = new OmnitureData("cs//pymnt/mtv/ok");
        // Each parameter's encoded key is the page data prefix followed by its own key; the
        // currency parameter is added before the list parameter.
        currencyParam.encodedKey = omnitureDataObject.prefix + currencyParam.key;
        omnitureDataObject.params.add(currencyParam);
        listParam.encodedKey = omnitureDataObject.prefix + listParam.key;
        omnitureDataObject.params.add(listParam);

        ArrayList<OmnitureData> omnitureDataList = new ArrayList<OmnitureData>();
        omnitureDataList.add(omnitureDataObject);

        return omnitureDataList;
    }

    @Override
    public void onDestroy() {
        LifecycleTracker.INSTANCE.track(this, false);

        super.onDestroy();
    }

    /**
     * Never returns null: with no selection or a non-combo item it returns an empty string,
     * otherwise the trimmed displayValue.
     */
    static String getSelectedDisplayValue(SelectorView selectorView) {
        Object obj = selectorView.getSelectedItem();
        String selValue = "";
        if (obj != null && obj instanceof ComboOutputData) {
            selValue = ((ComboOutputData) obj).displayValue.trim();
        }
        return selValue;
    }
}
