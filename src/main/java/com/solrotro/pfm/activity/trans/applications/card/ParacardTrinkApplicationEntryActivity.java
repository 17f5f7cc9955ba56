/*
 * Builds and submits an application form for a card product. The form covers the debit account,
 * the delivery type (to an address or to a branch), contact phones, email, domestic and
 * international cash limits, and an internet-shopping flag. applySavedData stores the server
 * output in mobileOutput, and createContentView then calls initViews to fill every selector from
 * it, so that order is required. Choices made in other screens come back through onActivityResult
 * (values read from SessionStore) and handleResult (branch picks). Branch picks also start a
 * service call that shows the branch's delivery address. onSubmit gathers all current selections
 * into an approve input and opens the confirm page, and getTrackingPages reports the chosen
 * delivery type.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.InstantNewAddressPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.DeliveryRadioButtonView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity$1;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.activity.trans.TransactionBranchCodeSelectActivity;
import com.solrotro.pfm.activity.trans.TransactionNotePaymentCardBranchCodeSelectActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.debitcards.BranchAddressMobileInput;
import com.solrotro.pfm.input.applications.card.ParacardApplicationApproveMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.applications.card.CardApplicationsDeliveryBranchMobileOutput;
import com.solrotro.pfm.output.applications.card.ParacardTrinkApplicationEntryMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput;
import com.solrotro.pfm.output.profile.AddressEntryOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import app.core.ActivityResultHandler;
import app.core.IntValued;
import app.core.AnalyticsTracker;
import app.core.AddressEntryBinding;
import app.core.ActivityHelper;
import app.core.ActivityTracker;
import app.core.RowTypeConstants;
import app.core.CardApplicationsDeliveryBranchService;
import app.core.SessionManager;
import app.core.EmptyStateModel;
import o.CardApplicationHelper;
import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;
import app.core.SessionStore;
import app.core.ComboPickerDialog;
import app.core.AccountCardListUtils;
import app.core.TrackingPage;
import app.core.TrackingParameter;
import com.solrotro.utils.omniture.common.Value;
import o.TurkishLetters;

public class ParacardTrinkApplicationEntryActivity extends BaseTransactionEntryActivity implements ActivityResultHandler {

    private AccountSelectorView accountSelector;
    private SelectorView addressSelector;
    /**
     * Index of the address that was selected when address delivery was last chosen, copied from
     * addressSelector.selectedIndex; -1 means none is remembered. bindAddresses uses it to clear
     * that entry's selected flag.
     */
    int selectedAddressIndex = -1;
    /**
     * itemValue of the chosen address, or null when none is chosen. It is reset to null each time
     * address delivery is picked, and set again either when exactly one address exists
     * (bindAddresses) or when an address comes back under request code 13.
     */
    private String selectedAddressItemValue;
    /**
     * Left package-private, like deliveryAddressView and internationalCashLimitSelector, so the
     * anonymous listeners and static helpers below can reach them.
     */
    BranchPickerView branchPicker;
    PrefilledSimpleViewWithHeader deliveryAddressView;
    private SelectorView domesticCashLimitSelector;
    private CheckBoxErrorView internetShoppingCheckBox;
    SelectorView internationalCashLimitSelector;
    private SelectorView staticPhoneSelector;
    private SelectorView mobilePhoneSelector;
    private SelectorView emailSelector;
    private DeliveryRadioButtonView deliveryTypeView;
    /**
     * Server data behind every selector on the form. initViews dereferences it without a null
     * check, so it must be set by applySavedData before createContentView runs. bindAddresses and
     * request code 96 write customerAddresses back into it.
     */
    private ParacardTrinkApplicationEntryMobileOutput mobileOutput;
    private LinearLayout contentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks this activity active in ActivityTracker; onDestroy clears the mark before the
        // superclass teardown.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_CARD_APPLICATIONS_MONEY_CARD_TRINK;
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseInputBean) {
        super.applySavedData(baseOutputBean, baseInputBean);
        // The cast throws ClassCastException if the saved output is any other output type.
        mobileOutput = (ParacardTrinkApplicationEntryMobileOutput) baseOutputBean;
    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        // The open event is sent after the layout is ready; any exception from tracking or
        // resource lookup is swallowed so the form still loads.
        try {
            AnalyticsTracker.trackEvent(this, "KK_OPEN_EVENT", getPageNameWithCaller(), getResources().getString(R.string.page_name_paracard_trink_application_entry),
                    getResources().getString(R.string.page_name_paracard_omniture));
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // The tracker is cleared first; the close event is sent after super.onDestroy, and its
        // failures are ignored as with the open event.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
        try {
            AnalyticsTracker.trackEvent(this, "KK_CLOSE_EVENT", getPageNameWithCaller(), getResources().getString(R.string.page_name_paracard_trink_application_entry),
                    getResources().getString(R.string.page_name_paracard_omniture));
        } catch (Exception e) {
        }
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        EmptyStateModel info;
        // Corporate users get a resource-id message and no button (last argument false). Other
        // users get a resolved message string, an open-new-account button type and the add-account
        // option. Both cases use the flag from mobileOutput.hasNoAvailableAccountInfo.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            info = new EmptyStateModel(mobileOutput.hasNoAvailableAccountInfo, R.string.err_no_account_card_debt_payment, R.drawable.no_data_accounts, false);
        } else {
            info = new EmptyStateModel(mobileOutput.hasNoAvailableAccountInfo, getString(R.string.err_no_account_debit_card_application), R.drawable.no_data_accounts, true);
            info.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
            info.showAddAccount = true;
        }
        return info;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        // Only non-corporate users get a listener; it forwards the click to the options item found
        // under the key "HEADER_BUTTON_ADD_ACCOUNT_TAG". Corporate users get null, which matches
        // the empty state above that shows no button for them.
        if (!SessionManager.getInstance().currentUserInfo.corporate) {
            return new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    AppConnectInternal.collectButtonClickEvent(v);
                    ParacardTrinkApplicationEntryActivity.this.onOptionsItemSelected(findMenuItemByKey("HEADER_BUTTON_ADD_ACCOUNT_TAG"));
                }
            };
        }
        return null;
    }

    @Override
    public final View createContentView() {
        // The layout is inflated into a fresh container before initViews, because initViews looks
        // every view up inside contentLayout.
        contentLayout = new LinearLayout(this);
        View.inflate(this, R.layout.transaction_paracard_trink_application_entry, contentLayout);
        initViews();
        return contentLayout;
    }

    private void initViews() {
        accountSelector = (AccountSelectorView) contentLayout.findViewById(R.id.paracardAccountSelectorView);
        deliveryTypeView = (DeliveryRadioButtonView) contentLayout.findViewById(R.id.deliveryTypeSelectionView);
        addressSelector = (SelectorView) contentLayout.findViewById(R.id.addressSelectorView);
        branchPicker = (BranchPickerView) contentLayout.findViewById(R.id.branchPickerView);
        deliveryAddressView = (PrefilledSimpleViewWithHeader) contentLayout.findViewById(R.id.branchDeliveryAddressPrefilledView);
        staticPhoneSelector = (SelectorView) contentLayout.findViewById(R.id.staticPhoneSelectorView);
        mobilePhoneSelector = (SelectorView) contentLayout.findViewById(R.id.mobilePhoneSelectorView);
        emailSelector = (SelectorView) contentLayout.findViewById(R.id.emailSelectorView);
        domesticCashLimitSelector = (SelectorView) contentLayout.findViewById(R.id.domesticCashLimit);
        internationalCashLimitSelector = (SelectorView) contentLayout.findViewById(R.id.internationalCashLimit);
        internetShoppingCheckBox = (CheckBoxErrorView) contentLayout.findViewById(R.id.internetShoppingCheckBox);
        // The internet-shopping box starts checked, so onSubmit sends "Y" unless the user unchecks
        // it.
        internetShoppingCheckBox.setChecked(true);

        // The account model is wrapped in a container so the selector and AccountCardListUtils can
        // work on it. The item that AccountCardListUtils reports as selected is preselected.
        AccountCardMobileContainerOutput accountContainer = new AccountCardMobileContainerOutput();
        accountContainer.accountContainer = mobileOutput.accountModel;
        accountSelector.setAccountCardContainer(accountContainer, RowTypeConstants.debitCardApplication);
        Object selectedItem = AccountCardListUtils.getSelectedItem(accountContainer);
        if (selectedItem != null) {
            // Only a TransAccountMobileOutput gets its value text and data object set; any other
            // selected type gets just the index. The second text line is the balance label, ": ",
            // the balance, a space and the currency, e.g. "<label>: 1,250.00 TRY".
            if ((selectedItem instanceof TransAccountMobileOutput)) {
                TransAccountMobileOutput selectedAccount = (TransAccountMobileOutput) selectedItem;
                accountSelector.setValueText(
                        selectedAccount.getFormattedAccountText(),
                        getResources().getString(R.string.my_accounts_available_balance)
                                + ":"
                                + " "
                                + selectedAccount.availableBalanceFormatted
                                + " "
                                + selectedAccount.currency);

                accountSelector.setDataObject(selectedItem);
            }
            int selectedIndex = AccountCardListUtils.getSelectedIndex(accountContainer);
            accountSelector.setSelectedIndex(selectedIndex);
        }

        // Captured for the validator callback below, which shows its error dialog through this
        // activity.
        final ParacardTrinkApplicationEntryActivity mainActivity = ParacardTrinkApplicationEntryActivity.this;
        // Three callbacks are passed in order: one for address delivery, one for branch delivery,
        // and a validator.
        deliveryTypeView.setDeliveryOptions(mobileOutput.deliveryTypeList, new DeliveryRadioButtonView
                .DeliverySelectedListener() {
            @Override
            public final void onSelected() {
                // The old index is saved before reset() so bindAddresses can clear that address's
                // selected flag. Nulling the stored value means a fresh address must be chosen
                // every time this delivery type is picked.
                selectedAddressIndex = addressSelector.selectedIndex;
                addressSelector.reset();
                selectedAddressItemValue = null;
                bindAddresses(mobileOutput);
                // Address delivery shows only the address selector; both branch views are hidden.
                addressSelector.setVisibility(View.VISIBLE);
                branchPicker.setVisibility(View.GONE);
                deliveryAddressView.setVisibility(View.GONE);
            }
        }, new DeliveryRadioButtonView
                .DeliverySelectedListener() {
            @Override
            public final void onSelected() {
                // Switching to branch delivery wipes any earlier branch text, data source and data
                // object, so a previous pick is not carried into the new choice.
                branchPicker.clearText();
                branchPicker.setDataSource(null);
                branchPicker.setDataObject(null);
                BranchPickerView pickerView = branchPicker;
                String branchListType = mobileOutput.branchListType;
                // The picker button gets a BaseTransactionActivity$1 listener built from this
                // activity and the picker view.
                pickerView.setPickerButtonClickedListener(new BaseTransactionActivity$1(ParacardTrinkApplicationEntryActivity.this,
                        ParacardTrinkApplicationEntryActivity.this, pickerView));
                branchPicker.setVisibility(View.VISIBLE);
                addressSelector.setVisibility(View.GONE);
                deliveryAddressView.setVisibility(View.GONE);
                // This listener acts only when the callback reports false. If the picker then
                // holds a non-empty value, that value is sent as deliveryBranch to the
                // delivery-branch service. If the value is empty, the shown branch address is
                // cleared and hidden.
                branchPicker.focusChangedListener = new ViewWithErrorView.FocusChangedListener() {
                    @Override
                    public final void onFocusChanged(boolean isValid) {
                        if (!isValid) {
                            BranchAddressMobileInput bradmob = new BranchAddressMobileInput();
                            if (!ActivityHelper.isEmpty(branchPicker.getValue())) {
                                bradmob.deliveryBranch = branchPicker.getValue();
                                new AccountDetailNavigator(new WeakReference<>(ParacardTrinkApplicationEntryActivity.this))
                                        .launch(bradmob, new CardApplicationsDeliveryBranchService(), new ServiceLauncher.SuccessCallback() {
                                            @Override
                                            public final void onSuccess(BaseOutputBean output) {
                                                CardApplicationsDeliveryBranchMobileOutput deliveryBranchMobileOutput =
                                                        (CardApplicationsDeliveryBranchMobileOutput) output;
                                                String deliveryBranchAddress = deliveryBranchMobileOutput.deliveryBranchAddress;
                                                // A null or empty address from the service leaves
                                                // the address view exactly as it was.
                                                if (deliveryBranchAddress != null && !deliveryBranchAddress.isEmpty()) {
                                                    deliveryAddressView.setValueText(deliveryBranchAddress);
                                                    deliveryAddressView.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }, new ServiceLauncher.ErrorCallback() {
                                            @Override
                                            public final void onError(ErrorOutput error) {
                                                // On service error, the address text is emptied and
                                                // the view hidden, so no stale address remains on
                                                // screen.
                                                getDeliveryAddressView(ParacardTrinkApplicationEntryActivity.this).setValueText("");
                                                getDeliveryAddressView(ParacardTrinkApplicationEntryActivity.this).setVisibility(View.GONE);
                                            }
                                        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            } else {
                                getDeliveryAddressView(ParacardTrinkApplicationEntryActivity.this).setValueText("");
                                getDeliveryAddressView(ParacardTrinkApplicationEntryActivity.this).setVisibility(View.GONE);
                            }
                        }
                    }

                };
            }
        }, new DeliveryRadioButtonView
                .DeliveryValidator() {
            @Override
            public final boolean validate(String errorMessage) {
                mainActivity.getResources().getString(R.string.information_popup_title);
                ErrorOutput errorOutput = new ErrorOutput();
                errorOutput.setExceptionInfo(errorMessage);
                mainActivity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                return false;
            }
        });
        // Preselects from mobileOutput.limitsDomestic directly. The click handler instead reads
        // the selector's data source, which is set at the end of this block, before any click can
        // arrive.
        selectDomesticLimit();
        domesticCashLimitSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // Focus is cleared before the picker dialog opens.
                clearContentFocus();
                final ParacardTrinkApplicationEntryActivity activNew = ParacardTrinkApplicationEntryActivity.this;
                final SelectorView selector = domesticCashLimitSelector;
                final List<ComboOutputData> selectedData = (List<ComboOutputData>) selector.getDataSource();
                final ComboPickerDialog picker = new ComboPickerDialog(activNew, selectedData);
                // The dialog opens on the first item flagged selectedItem; if none is flagged,
                // picker.selectedIndex keeps its default.
                for (int i = 0; i < selectedData.size(); i++) {
                    ComboOutputData item = selectedData.get(i);
                    if (item != null && item.selectedItem) {
                        picker.selectedIndex = i;
                        break;
                    }
                }
                picker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public final void onItemSelected(int index, Object item) {
                        if (item instanceof ComboOutputData) {
                            ComboOutputData newOutput = (ComboOutputData) item;
                            // Picking an item whose displayValue equals the current one's trimmed
                            // displayValue returns with nothing changed. Otherwise the old item is
                            // unflagged and the new one flagged. For example, moving from "5000"
                            // to "10000" sets the old flag false, the new flag true, and shows the
                            // new displayName.
                            ComboOutputData oldOutput = getSelectedComboData(selector);
                            if (oldOutput != null) {
                                if (oldOutput.displayValue.trim().equals(newOutput.displayValue)) {
                                    return;
                                } else {
                                    oldOutput.selectedItem = false;
                                }

                            }
                            newOutput.selectedItem = true;
                            selector.setValueText(newOutput.displayName);
                            selector.setDataObject(newOutput);
                        }
                    }
                });
                // The dialog is not shown while the activity status is STOPPED.
                if (activityStatus != ActivityStatus.STOPPED) {
                    picker.show();
                }
            }
        });

        domesticCashLimitSelector.setDataSource(mobileOutput.limitsDomestic);
        // The phone and email selectors always get their data source. The selection screen is
        // wired only when the list is non-empty; a null or empty list leaves the selector with no
        // list to open.
        staticPhoneSelector.setDataSource(mobileOutput.customerStaticPhones);
        if (mobileOutput.customerStaticPhones != null && mobileOutput.customerStaticPhones.size() > 0) {
            final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false,
                    "", mobileOutput.customerStaticPhones, "");
            ActivityHelper.setupSelector(ParacardTrinkApplicationEntryActivity.this, staticPhoneSelector, null, CustomSelectionTypeEnum
                    .CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), listContainerModel,
                    "cs//appl/cardfamilylist/memberlist/debitmemberdetail/paracardtrinkapplication/staticphone");
        }
        // The icon is set whether or not a list was wired.
        staticPhoneSelector.setIconResource();
        mobilePhoneSelector.setDataSource(mobileOutput.customerMobilePhones);
        if (mobileOutput.customerMobilePhones != null && mobileOutput.customerMobilePhones.size() > 0) {
            final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false,
                    "", mobileOutput.customerMobilePhones, "");
            ActivityHelper.setupSelector(ParacardTrinkApplicationEntryActivity.this, mobilePhoneSelector, null, CustomSelectionTypeEnum
                    .CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), listContainerModel,
                    "cs//appl/cardfamilylist/memberlist/debitmemberdetail/paracardtrinkapplication/mobilephone");
        }

        mobilePhoneSelector.setIconResource();
        emailSelector.setDataSource(mobileOutput.customerMails);
        if (mobileOutput.customerMails != null && mobileOutput.customerMails.size() > 0) {
            final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false,
                    "", mobileOutput.customerMails, "");
            ActivityHelper.setupSelector(ParacardTrinkApplicationEntryActivity.this, emailSelector, null, CustomSelectionTypeEnum
                    .CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), listContainerModel,
                    "cs//appl/cardfamilylist/memberlist/debitmemberdetail/paracardtrinkapplication/email");
        }
        emailSelector.setIconResource();

        // The international limit follows the same steps as the domestic one: preselect,
        // click-to-pick, then data source.
        selectInternationalLimit();
        internationalCashLimitSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                clearContentFocus();
                final ParacardTrinkApplicationEntryActivity activNew = ParacardTrinkApplicationEntryActivity.this;
                final SelectorView selector = internationalCashLimitSelector;
                final List<ComboOutputData> selectedData = (List<ComboOutputData>) selector.getDataSource();
                final ComboPickerDialog picker = new ComboPickerDialog(activNew, selectedData);
                for (int i = 0; i < selectedData.size(); i++) {
                    ComboOutputData item = selectedData.get(i);
                    if (item != null && item.selectedItem) {
                        picker.selectedIndex = i;
                        break;
                    }
                }
                picker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public final void onItemSelected(int index, Object item) {
                        if (item instanceof ComboOutputData) {
                            ComboOutputData newOutput = (ComboOutputData) item;
                            ComboOutputData oldOutput = getSelectedComboData(selector);
                            if (oldOutput != null) {
                                if (oldOutput.displayValue.trim().equals(newOutput.displayValue)) {
                                    return;
                                } else {
                                    oldOutput.selectedItem = false;
                                }

                            }
                            newOutput.selectedItem = true;
                            selector.setValueText(newOutput.displayName);
                            selector.setDataObject(newOutput);
                        }
                    }
                });
                if (activityStatus != ActivityStatus.STOPPED) {
                    picker.show();
                }
            }
        });

        internationalCashLimitSelector.setDataSource(mobileOutput.limitsInternational);
    }

    /**
     * Every item flagged selectedItem is applied in list order, so the last flagged one is what
     * remains. For example, with items 0 and 2 flagged, index 2 is shown. A null or empty list
     * leaves the selector blank, and onSubmit then gets whatever CardApplicationHelper returns for
     * a null value.
     */
    private void selectDomesticLimit() {
        if (mobileOutput.limitsDomestic != null && mobileOutput.limitsDomestic.size() > 0) {
            for (int i = 0; i < mobileOutput.limitsDomestic.size(); i++) {
                final ComboOutputData item = mobileOutput.limitsDomestic.get(i);
                if (item.selectedItem) {
                    domesticCashLimitSelector.setDataObject(item);
                    domesticCashLimitSelector.setSelectedIndex(i);
                    domesticCashLimitSelector.setValueText(item.displayName);
                }
            }

        }

    }

    /**
     * Same rule as selectDomesticLimit: the last flagged item in limitsInternational wins, and a
     * null or empty list leaves the selector blank.
     */
    private void selectInternationalLimit() {
        if (mobileOutput.limitsInternational != null && mobileOutput.limitsInternational.size() > 0) {
            for (int i = 0; i < mobileOutput.limitsInternational.size(); i++) {
                final ComboOutputData item = mobileOutput.limitsInternational.get(i);
                if (item.selectedItem) {
                    internationalCashLimitSelector.setDataObject(item);
                    internationalCashLimitSelector.setSelectedIndex(i);
                    internationalCashLimitSelector.setValueText(item.displayName);

                }
            }

        }

    }

    /**
     * Returns the selector's data object only when it is a ComboOutputData, and null otherwise;
     * the pick listeners treat null as "nothing selected yet".
     */
    static ComboOutputData getSelectedComboData(SelectorView select) {
        Object comboSelectedObject = select.getDataObject();
        if (comboSelectedObject != null && (comboSelectedObject instanceof ComboOutputData)) {
            return (ComboOutputData) comboSelectedObject;
        }
        return null;
    }

    @Override
    public final void handleResult(Intent data, Object model) {
        final Bundle bundle = data.getExtras();
        final String returnedObjects = bundle.getString(TransactionBranchCodeSelectActivity.branchCodeExtra);
        final String branchType = bundle.getString(TransactionBranchCodeSelectActivity.searchKeyExtra);
        branchPicker.setDataSource(model);
        branchPicker.branchCode = branchType;
        branchPicker.setText(returnedObjects);
        branchPicker.validate();
        contentLayout.clearFocus();
        GBApplication.MediaBrowserCompat$MediaItem();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The picked branch is looked up right away, and a non-empty returned address is shown
        // under the picker. No error callback is given here, so any failure goes through the
        // default error handling.
        BranchAddressMobileInput branchAddressMobileInput = new BranchAddressMobileInput();
        branchAddressMobileInput.deliveryBranch = returnedObjects;
        new AccountDetailNavigator(new WeakReference<>(this))
                .launch(branchAddressMobileInput, new CardApplicationsDeliveryBranchService(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean output) {
                        CardApplicationsDeliveryBranchMobileOutput deliveryBranchMobileOutput = (CardApplicationsDeliveryBranchMobileOutput) output;
                        String deliveryBranchAddress = deliveryBranchMobileOutput.deliveryBranchAddress;
                        if (deliveryBranchAddress != null && !deliveryBranchAddress.isEmpty()) {
                            deliveryAddressView.setValueText(deliveryBranchAddress);
                            deliveryAddressView.setVisibility(View.VISIBLE);
                        }
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Static accessor the anonymous callbacks use to reach deliveryAddressView.
     */
    static PrefilledSimpleViewWithHeader getDeliveryAddressView(ParacardTrinkApplicationEntryActivity activity) {
        return activity.deliveryAddressView;
    }

    /**
     * With exactly one address, that address is auto-selected and its itemValue stored. With
     * several, the entry remembered in selectedAddressIndex is unflagged, so the user must choose
     * again; e.g., with 3 addresses and index 1, item 1 loses its flag and the stored value stays
     * null until request code 13 returns.
     */
    private void bindAddresses(ParacardTrinkApplicationEntryMobileOutput mobileOutput) {
        if (mobileOutput.customerAddresses != null && mobileOutput.customerAddresses.size() > 0) {
            if (mobileOutput.customerAddresses.size() == 1) {
                mobileOutput.customerAddresses.get(0).setSelected(true);
                selectedAddressItemValue = mobileOutput.customerAddresses.get(0).itemValue;
            } else if (selectedAddressIndex != -1) {
                mobileOutput.customerAddresses.get(selectedAddressIndex).setSelected(false);
            }

            // The list becomes the selector's data source and opens the customer-address selection
            // screen.
            addressSelector.setDataSource(mobileOutput.customerAddresses);
            final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false,
                    "", mobileOutput.customerAddresses, "");
            int typeName = CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue();
            ActivityHelper.setupSelector(this, addressSelector, null,
                    typeName,
                    listContainerModel, "cs//accountsandproducts/debitcards/addressSeleciton");
        } else {
            // With no addresses, tapping the selector opens a dialog instead of a list. Corporate
            // users get an information-only dialog; other users are offered the chance to add an
            // address.
            addressSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    AppConnectInternal.collectButtonClickEvent(v);
                    clearContentFocus();
                    if (SessionManager.getInstance().currentUserInfo.corporate) {
                        showCorporateNoAddressDialog(ParacardTrinkApplicationEntryActivity.this);
                    } else {
                        final GTDialog dialog = GTDialog.newInstanceWithButtons(
                                getResources().getString(R.string.warning),
                                getResources().getString(R.string.err_no_address_define_address_hgs),
                                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                GTDialog.GTDialogType.DEFAULT,
                                getResources().getString(R.string.ok),
                                getResources().getString(R.string.cancel));
                        final Bundle arguments = dialog.getArguments();
                        if (arguments != null) {
                            // The warning-image flag is added only when the dialog carries an
                            // arguments bundle.
                            arguments.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                        }
                        dialog.buttonListener = new GTDialog.ButtonListener() {
                            public final void onButtonClick(int resultCode) {
                                // On OK, address entry data is fetched through AddressEntryBinding
                                // with no input. On success, the new-address page opens as a
                                // home-address operation with that data; any other button just
                                // dismisses the dialog.
                                if (resultCode == RESULT_OK) {
                                    new AccountDetailNavigator(new WeakReference<>(ParacardTrinkApplicationEntryActivity.this))
                                            .launch(null, new AddressEntryBinding(), new ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public final void onSuccess(BaseOutputBean addrOutput) {
                                            AddressEntryOutput addressEntryOutput = (AddressEntryOutput) addrOutput;
                                            InstantNewAddressPageInitializationParameters pageInitializationParameters =
                                                    new InstantNewAddressPageInitializationParameters();
                                            pageInitializationParameters.entryOutput = addressEntryOutput;
                                            pageInitializationParameters.isHomeAddressOperation = true;
                                            new AccountDetailNavigator(new WeakReference<>(ParacardTrinkApplicationEntryActivity.this))
                                                    .launchServiceOrNavigate("cs//instant/address/new", pageInitializationParameters, false);
                                        }
                                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        };
                        if (ParacardTrinkApplicationEntryActivity.this != null) {
                            // The dialog is attached to this activity's fragment manager under the
                            // tag "NO_ADDRESS_ERROR_DIALOG".
                            dialog.show(getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // address selected from the address list
                    case 13:
                        final CustomerAddressMobileOutput addressOutput = (CustomerAddressMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                        final int addressIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                        final Object addressDataSource = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                        // The selector changes only when both the item and its container are
                        // present; otherwise it keeps its previous state.
                        if (addressOutput != null && addressDataSource != null) {
                            addressSelector.setDataSource(addressDataSource);
                            addressSelector.setDataObject(addressOutput);
                            addressSelector.setSelectedIndex(addressIndex);
                            // Shows the type and the address joined by one space, e.g. "Home Main
                            // St 5".
                            addressSelector.setValueText(String.format("%s %s", addressOutput.addressTypeText, addressOutput.address));
                            // This stored itemValue, not the selector's data object, is what
                            // onSubmit sends as selectedAddress.
                            selectedAddressItemValue = addressOutput.itemValue;
                        }
                        break;
                    // new address added
                    case 96:
                        final InstantNewAddressMobileOutput addressMobileOutput =
                                (InstantNewAddressMobileOutput) SessionStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG");
                        // The returned list replaces the stored addresses and is re-bound, so if
                        // it holds just one address, that address is selected automatically.
                        mobileOutput.customerAddresses = addressMobileOutput.addressList;
                        bindAddresses(mobileOutput);
                        break;
                    // branch selected
                    case 98:
                        // Unlike handleResult, this path sets only the picker text and validates
                        // it; it sets no data source or branch code, looks up no address, and
                        // hides the keyboard in pan mode.
                        final Bundle bundle = data.getExtras();
                        final String returnedObjects = bundle.getString(TransactionBranchCodeSelectActivity.branchCodeExtra);
                        branchPicker.setText(returnedObjects);
                        branchPicker.validate();
                        contentLayout.clearFocus();
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        break;
                    // home phone selected
                    case 1120:
                        final Object homePhoneOutput = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                        final int homePhoneIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                        final Object homePhoneDataSource = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                        if (homePhoneOutput != null && homePhoneDataSource != null) {
                            // After the selection is applied, the selector is marked as not
                            // validatable. The same steps are repeated for the mobile phone (1112)
                            // and email (1117) cases.
                            ActivityHelper.applySelection(staticPhoneSelector, homePhoneOutput, homePhoneDataSource, homePhoneIndex);
                            staticPhoneSelector.setIsValidatableComponent(false);
                        }
                        break;
                    // mobile phone selected
                    case 1112:
                        final Object mobilePhoneOutput = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                        final int mobilePhoneIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                        final Object mobilePhoneDataSource = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                        if (mobilePhoneOutput != null && mobilePhoneDataSource != null) {
                            ActivityHelper.applySelection(mobilePhoneSelector, mobilePhoneOutput, mobilePhoneDataSource, mobilePhoneIndex);
                            mobilePhoneSelector.setIsValidatableComponent(false);
                        }
                        break;
                    // e-mail address selected
                    case 1117:
                        final Object emailPhoneOutput = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                        final int emailPhoneIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                        final Object emailPhoneDataSource = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                        if (emailPhoneOutput != null && emailPhoneDataSource != null) {
                            ActivityHelper.applySelection(emailSelector, emailPhoneOutput, emailPhoneDataSource, emailPhoneIndex);
                            emailSelector.setIsValidatableComponent(false);
                        }
                        break;
                }
        }
    }

    /**
     * Collects every selection into the approve input and posts it to the approve path. A field
     * whose selector has nothing chosen is filled with whatever CardApplicationHelper returns for that selector's
     * value.
     */
    @Override
    protected final void onSubmit() {
        // The superclass submit runs first; the approve input is then built from the current view
        // state.
        super.onSubmit();
        ParacardApplicationApproveMobileInput input = new ParacardApplicationApproveMobileInput();
        ViewWithErrorView accountView = accountSelector;
        // The account is sent only when a data object is set; it is cast to
        // TransAccountMobileOutput, so any other type would throw here.
        if (accountView != null && accountView.getDataObject() != null) {
            input.selectedAccount = ((TransAccountMobileOutput) accountSelector.getDataObject()).itemValue;
        }

        RadioButtonView deliveryRadioButtons = deliveryTypeView;
        // The delivery type comes from the selected radio item's displayValue. "1" means address
        // delivery and "2" means branch delivery. With no selection the index is -1 and the value
        // is "", so neither branch runs and deliveryType stays unset.
        int selectedIndex = deliveryRadioButtons.getSelectedIndex();
        if ((selectedIndex >= 0 ? deliveryRadioButtons.items.get(selectedIndex).displayValue : "").equals("1")) { // delivery to address
            input.deliveryType = "1";
            // The address is sent only when its selector is visible and an itemValue has been
            // stored.
            if (addressSelector != null && addressSelector.getVisibility() == View.VISIBLE && selectedAddressItemValue != null) {
                input.selectedAddress = selectedAddressItemValue;
            }
        } else {
            int branchIndex = deliveryRadioButtons.getSelectedIndex();
            if ((branchIndex >= 0 ? deliveryRadioButtons.items.get(branchIndex).displayValue : "").equals("2")) { // delivery to branch
                input.deliveryType = "2";
                // The branch code is sent only while the branch picker is visible.
                if (branchPicker != null && branchPicker.getVisibility() == View.VISIBLE) {
                    if (branchPicker != null) {
                        input.deliveryBranch = branchPicker.getValue();
                    }
                }
            }
        }

        input.selectedHomePhone = CardApplicationHelper.selectedCode(staticPhoneSelector.getDataObject());
        input.selectedMobilePhone = CardApplicationHelper.selectedCode(mobilePhoneSelector.getDataObject());
        input.selectedEmailAddress = CardApplicationHelper.selectedCode(emailSelector.getDataObject());
        input.selectedDomesticLimit = CardApplicationHelper.selectedCode(domesticCashLimitSelector.getDataObject());
        input.selectedInternationalLimit = CardApplicationHelper.selectedCode(internationalCashLimitSelector.getDataObject());
        // The checkbox state is sent as "Y" or "N".
        if (internetShoppingCheckBox.checkBox.isChecked()) {
            input.internetShopping = "Y";
        } else {
            input.internetShopping = "N";
        }
        // The built input is passed to the approve confirm page rather than sent directly.
        new AccountDetailNavigator(new WeakReference<>(this))
                .launchConfirmPage("cs//appl/cardfamilylist/paracardtrinkapp/approve", null, input, null, null, null, true);
    }

    @Override
    public final List<TrackingPage> getTrackingPages() {
        // Returns null when the delivery options were never set, so no tracking page is built.
        if (deliveryTypeView.items == null) {
            return null;
        }

        final TrackingParameter.Builder builder = new TrackingParameter.Builder();
        builder.key = Value.Custom.LIST_3.getName();
        final DeliveryRadioButtonView deliveryType = deliveryTypeView;
        // The single LIST_3 entry pairs the delivery header text, passed through
        // TurkishLetters.toLatinLowerCase, with the text of the selected option.
        final TrackingParameter.Entry item = new TrackingParameter.Entry(TurkishLetters.toLatinLowerCase(deliveryType.getHeaderText()), deliveryType.getSelectedText());
        builder.values.add(item.toString());

        final TrackingParameter params = new TrackingParameter(builder);
        // One tracking page for the approve-ok path carries this parameter; the list returned is
        // immutable and has one element.
        final TrackingPage event = new TrackingPage("cs//appl/cardfamilylist/paracardtrinkapp/approve/ok");
        // The parameter's full key is the event's page name followed directly by
        // the parameter's key, with no separator.
        params.fullKey = event.pageName + params.key;
        event.parameters.add(params);
        return Collections.singletonList(event);
    }


    /**
     * Shown to corporate users who have no address. The dialog has only an OK button, which
     * dismisses it, and it carries the same warning-image flag and tag as the non-corporate
     * dialog.
     */
    static void showCorporateNoAddressDialog(ParacardTrinkApplicationEntryActivity activity) {
        final GTDialog dialog = GTDialog.newInstance(
                activity.getResources().getString(R.string.warning),
                activity.getResources().getString(R.string.corporate_err_no_address),
                GTDialog.GTDialogContentType.TYPE_OK,
                GTDialog.GTDialogType.DEFAULT);
        final Bundle arguments = dialog.getArguments();
        if (arguments != null) {
            arguments.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        dialog.buttonListener = new GTDialog.ButtonListener() {
            public final void onButtonClick(int resultCode) {
                dialog.dismiss();
            }
        };
        if (activity != null) {
            dialog.show(activity.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
        }
    }
}
