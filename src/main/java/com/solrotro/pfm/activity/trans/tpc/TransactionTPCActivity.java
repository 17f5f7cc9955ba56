/*
 * Entry screen for a traffic fine payment query: the user picks a tax type and enters a plate, and
 * onContinue sends the query. onPageDataReceived must run before createContentView, because the
 * selector's data source comes from entryOutput and the plate fields are prefilled from
 * myCarLicencePlate. On success, the account and card lists in the result are wrapped into titled
 * SectionListItem lists and the online payment page is shown with a copy of the request. For four
 * error IDs the request's tax type is refreshed, and for three of them a dialog offers the offline
 * payment page instead. The static buildTaxTypePicker keeps exactly one ComboOutputData marked as
 * selected and stores it as the selector's data object, which onContinue later reads.
 */
package com.solrotro.pfm.activity.trans.tpc;

import android.os.Bundle;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.pageinitializationparameters.TpcOfflinePaymentPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.TpcPaymentPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.PlateInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.tpc.TrafficFinePaymentQueryMobileEntryInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.SectionListItem;
import com.solrotro.pfm.output.payments.hgs.MyCarLicencePlateMobileOutput;
import com.solrotro.pfm.output.payments.tpc.TPCEntryMobileOutput;
import com.solrotro.pfm.output.payments.tpc.TrafficFinePaymentQueryResultMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import common.HowToItem;
import common.NoDataInfo;
import common.OptionPicker;
import common.PageNavigator;
import common.ScreenTracker;
import common.ServiceResultHandler;
import common.SessionManager;

public class TransactionTPCActivity extends BaseTransactionEntryActivity {

    /**
     * Page output; it supplies taxTypeList for the selector and the hasNoAvailablePaymentDevice
     * flag for the no-data info.
     */
    private TPCEntryMobileOutput       entryOutput;
    /**
     * The selector's data object is the chosen ComboOutputData, which onContinue and the error
     * handler both read.
     */
    SelectorView                       taxTypeSelector;
    private PlateInputView             plateInputView;
    /**
     * Optional plate prefill; it is set only when the init params are a
     * MyCarLicencePlateMobileOutput.
     */
    private MyCarLicencePlateMobileOutput myCarLicencePlate;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Marks this screen as active after the base setup; onDestroy clears the mark.
        ScreenTracker.Companion.setScreenActive(this, true);
    }

    @Override
    public final void onPageDataReceived(BaseOutputBean output, BaseOutputBean initParams) {
        super.onPageDataReceived(output, initParams);
        this.entryOutput = (TPCEntryMobileOutput) output;
        // instanceof is already false for null, and init params of any other type are ignored.
        if (initParams != null && (initParams instanceof MyCarLicencePlateMobileOutput)) {
            this.myCarLicencePlate = (MyCarLicencePlateMobileOutput) initParams;
        }
    }

    @Override
    public final NoDataInfo getNoDataInfo() {
        // Corporate customers get a no-data info without a button, whose message is a string
        // resource id; both branches pass entryOutput.hasNoAvailablePaymentDevice as the first
        // argument.
        if (SessionManager.getInstance().customer.corporate) {
            return new NoDataInfo(this.entryOutput.hasNoAvailablePaymentDevice, R.string.err_no_tpc_accountcard, R.drawable.no_data_accounts, false);
        }
        // Other customers get the account opening message with an OPEN_NEW_ACCOUNT button, which
        // getNoDataButtonListener handles.
        NoDataInfo created = new NoDataInfo(this.entryOutput.hasNoAvailablePaymentDevice, getString(R.string.account_opening_no_data_msg), R.drawable.no_data_accounts, true);
        created.showButton = true;
        created.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
        return created;
    }

    @Override
    public final HowToItem getHowToType() {
        return HowToType.HOW_TO_TYPE_TPC;
    }

    @Override
    public final View createContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.transaction_tpc_payment, null);
        // Needs entryOutput to be set already, because its taxTypeList becomes the selector's data
        // source.
        this.taxTypeSelector = (SelectorView) AppConnectInternal.findViewById(inflate, R.id.tax_type_picker_selector);
        this.taxTypeSelector.setDataSource(this.entryOutput.taxTypeList);
        this.taxTypeSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                TransactionTPCActivity.this.getToken();
                // A new picker is built on every click from the selector's current data source, so
                // it always preselects the current choice.
                buildTaxTypePicker(TransactionTPCActivity.this, TransactionTPCActivity.this.taxTypeSelector).show();
            }
        });
        this.plateInputView = (PlateInputView) AppConnectInternal.findViewById(inflate, R.id.plate_input_view);
        MyCarLicencePlateMobileOutput myCarLicencePlateMobileOutput = this.myCarLicencePlate;
        // The plate fields are prefilled only when a plate was passed in; otherwise they stay as
        // inflated.
        if (myCarLicencePlateMobileOutput != null) {
            this.plateInputView.setPlateCity(myCarLicencePlateMobileOutput.getPlateCityCode());
            this.plateInputView.setPlateLetters(this.myCarLicencePlate.getPlateLicencePlateLetters());
            this.plateInputView.setPlateNumbers(this.myCarLicencePlate.getPlateLicencePlateNumbers());
        }
        return inflate;
    }

    @Override
    public final View.OnClickListener getNoDataButtonListener() {
        // Corporate customers get no listener, which matches the buttonless no-data info built for
        // them.
        if (SessionManager.getInstance().customer.corporate) {
            return null;
        }
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // The no-data button reuses the activity's menu item, and does nothing when there
                // is none.
                if (TransactionTPCActivity.this.getMenuItem() != null) {
                    TransactionTPCActivity.this.onOptionsItemSelected(TransactionTPCActivity.this.getMenuItem());
                }
            }
        };
    }

    @Override
    public final void onContinue() {
        super.onContinue();
        final TrafficFinePaymentQueryMobileEntryInput trafficFinePaymentQueryMobileEntryInput = new TrafficFinePaymentQueryMobileEntryInput();
        // The three plate fields are read as raw text; only the letters are changed, on the next
        // line.
        trafficFinePaymentQueryMobileEntryInput.plateCity = this.plateInputView.cityInput.getText().toString();
        // Letters are upper-cased using PlateInputView.LOCALE, so an entry of "ab" is sent as
        // "AB".
        trafficFinePaymentQueryMobileEntryInput.plateLetters = this.plateInputView.lettersInput.getText().toString().toUpperCase(PlateInputView.LOCALE);
        trafficFinePaymentQueryMobileEntryInput.plateNumber = this.plateInputView.numbersInput.getText().toString();
        // Expects the selector to hold a ComboOutputData; its displayValue goes into the request,
        // while its displayName is kept separately for the next page.
        trafficFinePaymentQueryMobileEntryInput.taxTypeItemValue = ((ComboOutputData) this.taxTypeSelector.getDataObject()).displayValue;
        final String taxTypeDisplayName = ((ComboOutputData) this.taxTypeSelector.getDataObject()).displayName;
        // The query runs with the default error handling; the error receiver below adds handling
        // for specific error IDs.
        new ServiceLauncher(new WeakReference(this)).launch(trafficFinePaymentQueryMobileEntryInput, new ServiceResultHandler(), new ServiceLauncher.ItemReceiver() {
            @Override
            public final void onItemReceived(BaseOutputBean baseOutputBean) {
                TrafficFinePaymentQueryMobileEntryInput onlineEntryInput;
                TrafficFinePaymentQueryResultMobileOutput trafficFinePaymentQueryResultMobileOutput = (TrafficFinePaymentQueryResultMobileOutput) baseOutputBean;
                // A null result skips the regrouping, but the online page below is still shown,
                // with that null output.
                if (trafficFinePaymentQueryResultMobileOutput != null) {
                    AccountCardMobileContainerOutput accountCardMobileContainerOutput = trafficFinePaymentQueryResultMobileOutput.accountCardContainer;
                    if (accountCardMobileContainerOutput != null) {
                        if (accountCardMobileContainerOutput.accountContainer != null) {
                            // The section list is replaced with a new list rather than appended
                            // to, and it gets the my_accounts title.
                            accountCardMobileContainerOutput.accountContainer.sectionTransAccount = new ArrayList<>();
                            trafficFinePaymentQueryResultMobileOutput.accountCardContainer.accountContainer.sectionTitle = TransactionTPCActivity.this.getResources().getString(R.string.my_accounts);
                            int i = 0;
                            // Each account becomes one SectionListItem under that title with the
                            // account type tag; for example, three accounts give three items, all
                            // titled my_accounts.
                            while (i < trafficFinePaymentQueryResultMobileOutput.accountCardContainer.accountContainer.transAccounts.size()) {
                                TransAccountMobileOutput transAccountMobileOutput = trafficFinePaymentQueryResultMobileOutput.accountCardContainer.accountContainer.transAccounts.get(i);
                                SectionListItem sectionListItem = new SectionListItem(transAccountMobileOutput, trafficFinePaymentQueryResultMobileOutput.accountCardContainer.accountContainer.sectionTitle, "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
                                trafficFinePaymentQueryResultMobileOutput.accountCardContainer.accountContainer.sectionTransAccount.add(sectionListItem);
                                i++;
                            }
                        }
                        AccountCardMobileContainerOutput cardContainerOutput = trafficFinePaymentQueryResultMobileOutput.accountCardContainer;
                        if (cardContainerOutput != null && cardContainerOutput.cardContainer != null) {
                            // Cards get the same treatment: a new list, the my_cards title and one
                            // item per card with the card type tag.
                            trafficFinePaymentQueryResultMobileOutput.accountCardContainer.cardContainer.sectionTransCards = new ArrayList<>();
                            trafficFinePaymentQueryResultMobileOutput.accountCardContainer.cardContainer.sectionTitle = TransactionTPCActivity.this.getResources().getString(R.string.my_cards);
                            for (int cardIndex = 0; cardIndex < trafficFinePaymentQueryResultMobileOutput.accountCardContainer.cardContainer.transCards.size(); cardIndex++) {
                                TransCardMobileOutput transCardMobileOutput = trafficFinePaymentQueryResultMobileOutput.accountCardContainer.cardContainer.transCards.get(cardIndex);
                                SectionListItem cardSectionItem = new SectionListItem(transCardMobileOutput, trafficFinePaymentQueryResultMobileOutput.accountCardContainer.cardContainer.sectionTitle, "TRANS_CARD_MOBILE_OUTPUT_TYPE");
                                trafficFinePaymentQueryResultMobileOutput.accountCardContainer.cardContainer.sectionTransCards.add(cardSectionItem);
                            }
                        }
                    }
                }
                // A new input is copied from the request, so the payment page gets the values
                // the query was made with.
                onlineEntryInput = new TrafficFinePaymentQueryMobileEntryInput();
                onlineEntryInput.plateCity = trafficFinePaymentQueryMobileEntryInput.plateCity;
                onlineEntryInput.plateLetters = trafficFinePaymentQueryMobileEntryInput.plateLetters;
                onlineEntryInput.plateNumber = trafficFinePaymentQueryMobileEntryInput.plateNumber;
                onlineEntryInput.taxTypeItemValue = trafficFinePaymentQueryMobileEntryInput.taxTypeItemValue;
                String displayName = taxTypeDisplayName;
                // Uses the display name captured when onContinue started, so changing the selector
                // while the query runs does not change the name the online page shows.
                TpcPaymentPageInitializationParameters tpcPaymentPageInitializationParameters = new TpcPaymentPageInitializationParameters(onlineEntryInput, displayName);
                new PageNavigator(new WeakReference(TransactionTPCActivity.this)).showPage("cs//pymnt/tpc/online/entry", trafficFinePaymentQueryResultMobileOutput, tpcPaymentPageInitializationParameters);
            }
        }, new ServiceLauncher.ErrorReceiver() {
            @Override
            public final void onError(ErrorOutput errorOutput) {
                // Only these four error IDs get extra handling here; any other error does nothing
                // in this receiver.
                if (errorOutput.getErrorID().equals("036531") || errorOutput.getErrorID().equals("036668") || errorOutput.getErrorID().equals("020005") || errorOutput.getErrorID().equals("049004")) {
                    // Refreshes the tax type on the captured request from the current selector,
                    // because the offline page receives this same input object.
                    trafficFinePaymentQueryMobileEntryInput.taxTypeItemValue = ((ComboOutputData) TransactionTPCActivity.this.taxTypeSelector.getDataObject()).displayValue;
                    // For this one ID the handling ends after that refresh, and no dialog is
                    // shown.
                    if (errorOutput.getErrorID().equals("049004")) {
                        return;
                    }
                    // Offer the offline payment flow instead
                    final GTDialog dialog = GTDialog.newInstance(TransactionTPCActivity.this.getResources().getString(R.string.warning), TransactionTPCActivity.this.getResources().getString(R.string.tpc_popup_text), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, TransactionTPCActivity.this.getResources().getString(R.string.yes), TransactionTPCActivity.this.getResources().getString(R.string.no));
                    if (dialog.getArguments() != null) {
                        // The extra flag is written only when the dialog has an arguments bundle.
                        dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }
                    dialog.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public final void onButtonClicked(int which) {
                            // A value of -1 dismisses the dialog and opens the offline page with
                            // the query input; -2 only dismisses it, and any other value is
                            // ignored.
                            if (-1 == which) {
                                dialog.dismiss();
                                // The display name is read again from the selector at click time,
                                // unlike the online path, which uses the name captured in
                                // onContinue.
                                String displayName = ((ComboOutputData) TransactionTPCActivity.this.taxTypeSelector.getDataObject()).displayName;
                                TpcOfflinePaymentPageInitializationParameters tpcOfflinePaymentPageInitializationParameters = new TpcOfflinePaymentPageInitializationParameters(displayName);
                                new PageNavigator(new WeakReference(TransactionTPCActivity.this)).openPage("cs//pymnt/tpc/offline/entry", (BaseInputBean) trafficFinePaymentQueryMobileEntryInput, (BaseOutputBean) tpcOfflinePaymentPageInitializationParameters);
                            } else if (-2 == which) {
                                dialog.dismiss();
                            }
                        }
                    };
                    if (TransactionTPCActivity.this != null) {
                        dialog.show(TransactionTPCActivity.this.getSupportFragmentManager(), "OFFLINE_ONLINE_CHOICE_DIALOG");
                    }
                }
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public void onDestroy() {
        // Clears the active mark before the base class tears down.
        ScreenTracker.Companion.setScreenActive(this, false);
        super.onDestroy();
    }

    /**
     * Builds a picker over the selector's data source and preselects the first item whose
     * selectedItem is true; a selection then updates the selector's text and data object.
     */
    static OptionPicker buildTaxTypePicker(TransactionTPCActivity transactionTPCActivity, final SelectorView selectorView) {
        List<ComboOutputData> list = (List) selectorView.getDataSource();
        OptionPicker picker = new OptionPicker(transactionTPCActivity, list);
        int i = 0;
        // The scan stops at the first marked item; for example, with items [A, B marked, C]
        // selectedIndex becomes 1, and if none is marked the picker's default index is kept.
        while (true) {
            if (i >= list.size()) {
                break;
            } else if ((list.get(i) instanceof ComboOutputData) && list.get(i).selectedItem) {
                picker.selectedIndex = i;
                break;
            } else {
                i++;
            }
        }
        picker.setOnItemSelectedListener(new OptionPicker.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(int index, Object item) {
                if (item instanceof ComboOutputData) {
                    ComboOutputData selectedData = (ComboOutputData) item;
                    ComboOutputData currentData = (ComboOutputData) selectorView.getDataObject();
                    if (currentData != null) {
                        // Picking the value that is already chosen returns early and leaves the
                        // flags and selector unchanged; only the current value is trimmed before
                        // the comparison.
                        if (currentData.displayValue.trim().equals(selectedData.displayValue)) {
                            return;
                        }
                        // Unmarking the previous choice keeps exactly one marked item, which the
                        // preselect scan depends on the next time the picker opens.
                        currentData.selectedItem = Boolean.FALSE;
                    }
                    selectedData.selectedItem = Boolean.TRUE;
                    selectorView.setValueText(selectedData.displayName);
                    // The data object set here is what onContinue and the offline path read as the
                    // chosen tax type.
                    selectorView.setDataObject(selectedData);
                }
            }
        });
        return picker;
    }
}
