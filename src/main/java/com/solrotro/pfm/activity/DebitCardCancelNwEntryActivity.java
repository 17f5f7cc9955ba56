/*
 * Runs the entry screen for a debit card cancel-and-renew transaction. It collects a renew answer,
 * an optional internet-shopping permission and, when the entry data allows it, a delivery choice:
 * a customer address, a branch, or a plain info option. applySavedData stores the entry and card
 * outputs, and createContentView reads both, so it must run after them. Radio listeners show or
 * hide the delivery views. onActivityResult and handleResult write address and branch picks back
 * into the selector and picker fields. onSubmit reads those fields into a confirm input and, on
 * success, opens the transaction confirmation.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.InstantNewAddressPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.DeliveryRadioButtonView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity$1;
import com.solrotro.pfm.activity.trans.TransactionBranchCodeSelectActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.debitcards.BranchAddressMobileInput;
import com.solrotro.pfm.input.accountsandproducts.debitcards.DebitCardCancelNwConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.BranchAddressMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.CardListMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardCancelNwConfirmMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardCancelNwEntryMobileOutput;
import com.solrotro.pfm.output.applications.card.CardApplicationsDeliveryBranchMobileOutput;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput;
import com.solrotro.pfm.output.profile.AddressEntryOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.ActivityHelper;
import app.core.ActivityResultHandler;
import app.core.AddressEntryBinding;
import app.core.BranchAddressService;
import app.core.CardApplicationsDeliveryBranchService;
import app.core.CardSelectionKeys;
import app.core.DebitCardCancelNwConfirmService;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.SessionStore;
import o.AppConnectAutoCaptureClient;
import app.core.AccountDetailNavigator;

/**
 * Implements ActivityResultHandler so the branch picker result can arrive through handleResult
 * with its list as well as through onActivityResult.
 */
public class DebitCardCancelNwEntryActivity extends BaseTransactionActivity implements ActivityResultHandler {

    /**
     * Holds the inflated layout. Every view field below is looked up from it in createContentView,
     * so none of them is usable before that method has run.
     */
    LinearLayout                        rootLayout;

    SelectorView                        addressSelectorView;

    PrefilledSimpleViewWithHeader       branchDeliveryAddressView;

    PrefilledSimpleView                 deliveryInfoView;

    BranchPickerView                    branchPickerView;

    /**
     * Index the address selector held just before the address delivery option was chosen again; -1
     * means nothing was recorded, and setupAddressSection then skips deselecting.
     */
    int                                 selectedAddressIndex = -1;
    private RadioButtonView             renewSelectionView;
    DebitCardCancelNwEntryMobileOutput  entryOutput;
    CardListMobileOutput                cardListOutput;
    /**
     * Code sent for a yes answer, used both for the renew field and for
     * internetPermissionSelection; noValue is its counterpart for no.
     */
    private final String                yesValue             = "E";
    private final String                noValue              = "H";
    /**
     * Set only by internetPermissionListener and null until the user taps an option, so onSubmit
     * can send null even when the option is enabled.
     */
    String                              internetPermissionSelection;

    private RadioButtonView             internetPermissionSelectionView;
    private DeliveryRadioButtonView     deliveryTypeSelectionView;

    /**
     * itemValue of the chosen address. It is set when the list has exactly one entry or when
     * request code 13 returns a selection, and sent only with delivery type "1".
     */
    private String                      selectedAddressValue;
    /**
     * Copied from entryOutput in createContentView and unboxed in several conditions, so every
     * listener and onSubmit depend on that copy having been made first.
     */
    private Boolean                     internetChoiceOptionEnabled;

    /**
     * Static accessor the branch focus listener uses to read the picker's current value.
     */
    static BranchPickerView getBranchPickerView(DebitCardCancelNwEntryActivity activity) {
        return activity.branchPickerView;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_DEBIT_CARD_CANCEL_NW;
    }

    /**
     * Casts both saved beans to their concrete outputs; passing any other output types throws
     * ClassCastException. createContentView and onSubmit read these fields later.
     */
    @Override
    public final void applySavedData(BaseOutputBean entryData, BaseOutputBean cardData) {
        entryOutput = (DebitCardCancelNwEntryMobileOutput) entryData;
        cardListOutput = (CardListMobileOutput) cardData;
    }

    @Override
    public final View createContentView() {
        // Creates rootLayout and inflates the transaction layout into it in one expression, so the
        // layout becomes rootLayout's child before any findViewById call below.
        View.inflate(this, R.layout.transaction_debit_card_cancel_nw, rootLayout = new LinearLayout(this));

        renewSelectionView = (RadioButtonView) rootLayout.findViewById(R.id.cardRenewSelectionView);
        internetPermissionSelectionView = (RadioButtonView) rootLayout.findViewById(R.id.cardRenewInternetPermissionSelectionView);
        deliveryTypeSelectionView = (DeliveryRadioButtonView) rootLayout.findViewById(R.id.deliveryTypeSelectionView);
        addressSelectorView = (SelectorView) rootLayout.findViewById(R.id.addressSelectorView);
        branchPickerView = (BranchPickerView) rootLayout.findViewById(R.id.branchPickerView);
        deliveryInfoView = (PrefilledSimpleView) rootLayout.findViewById(R.id.deliveryInfoPrefilledView);
        branchDeliveryAddressView = (PrefilledSimpleViewWithHeader) rootLayout.findViewById(R.id.branchDeliveryAddressPrefilledView);

        // Kept local because its visibility is decided once here from hasActiveHCE and never
        // changed again.
        PrefilledSimpleView hceInfoPrefilledSimpleView = (PrefilledSimpleView) rootLayout.findViewById(R.id.hceInfoPrefilledView);

        // Must be copied before the renew and internet listeners can fire, because they read this
        // field and not entryOutput.
        internetChoiceOptionEnabled = entryOutput.internetChoiceOptionEnabled;
        
        IdentityHeaderView identityHeaderView = (IdentityHeaderView) rootLayout.findViewById(R.id.identityHeader);
        ArrayList<IdentityHeaderView.IdentityHeaderBean> textList = new ArrayList<>();
        
        // Header shows two rows in order: the product name first, then the formatted card number.
        IdentityHeaderView.IdentityHeaderBean firstTitle = identityHeaderView.new IdentityHeaderBean(cardListOutput.outPrName);
        IdentityHeaderView.IdentityHeaderBean secondTitle = identityHeaderView.new IdentityHeaderBean(cardListOutput.formattedCardNum);
        textList.add(firstTitle);
        textList.add(secondTitle);
        identityHeaderView.populateRows(textList);    

        renewSelectionView.setOnCheckChangedListener(renewChoiceListener);
        // Both radio groups get only a yes and a no item, because the third title is empty;
        // buildChoiceItems preselects the first item of each.
        renewSelectionView.setDataObject(buildChoiceItems(getResources().getString(R.string.component_radio_choice_renew_yes), getResources().getString(R.string.component_radio_choice_renew_no), ""));

        internetPermissionSelectionView.setOnCheckChangedListener(internetPermissionListener);
        internetPermissionSelectionView.setDataObject(buildChoiceItems(
                getResources().getString(R.string.card_lost_stolen_card_internet_shopping_open),
                getResources().getString(R.string.card_lost_stolen_card_internet_shopping_closed), ""));

        // Builds the address selector now, even though it stays hidden until an address delivery
        // option is picked.
        setupAddressSection(entryOutput);

        branchPickerView.setLabelText(getResources().getString(R.string.component_name_delivery_branch));

        // Only ever shows the delivery type view here; when showDelivery is false its visibility
        // is left as the layout defines it.
        if (entryOutput.showDelivery) {
            deliveryTypeSelectionView.setVisibility(View.VISIBLE);
        }

        if (entryOutput.hasActiveHCE) {
            hceInfoPrefilledSimpleView.setVisibility(View.VISIBLE);
        }
        else {
            hceInfoPrefilledSimpleView.setVisibility(View.GONE);
        }

        // When the option is enabled, the view keeps its layout visibility until the renew
        // listener or hideDeliveryOptions changes it.
        if (!internetChoiceOptionEnabled) {
            internetPermissionSelectionView.setVisibility(View.GONE);
        }

        return rootLayout;
    }

    // The third item is only added when its title is not empty
    private static ArrayList<ComboItem> buildChoiceItems(String yesTitle, String noTitle, String thirdTitle) {
        // Items are added in the order yes, no, third, so their positions 0, 1 and 2 match the
        // display values that getSelectedChoiceValue returns for those same indices.
        ArrayList<ComboItem> items = new ArrayList<>();
        ComboItem renewYesItem = new ComboItem();
        renewYesItem.setDisplayName(yesTitle);
        renewYesItem.setDisplayValue(AppConnectAutoCaptureClient.MediaBrowserCompat$CustomActionResultReceiver);
        // Only the first item is marked selected, which makes yes the default answer.
        renewYesItem.setSelectedItem(true);
        items.add(renewYesItem);

        ComboItem noItem = new ComboItem();
        noItem.setDisplayName(noTitle);
        noItem.setDisplayValue(AppConnectAutoCaptureClient.MediaBrowserCompat$MediaItem);
        items.add(noItem);

        if (!thirdTitle.isEmpty()) {
            ComboItem thirdItem = new ComboItem();
            thirdItem.setDisplayName(thirdTitle);
            thirdItem.setDisplayValue(AppConnectAutoCaptureClient.onReceiveResult);
            items.add(thirdItem);
        }
        return items;
    }

    /**
     * A non-empty list feeds the selector. Example: one address is auto-selected and its itemValue
     * stored; three addresses with selectedAddressIndex 2 clear item 2's selected flag instead. A
     * null or empty list leaves the selector without data and makes its click start the no-address
     * flow.
     */
    private void setupAddressSection(DebitCardCancelNwEntryMobileOutput entryOutput) {
        if (entryOutput.customerAddressList != null && entryOutput.customerAddressList.size() > 0) {

            if (entryOutput.customerAddressList.size() == 1) {
                entryOutput.customerAddressList.get(0).setSelected(true);
                selectedAddressValue = entryOutput.customerAddressList.get(0).itemValue;
            }
            else if (selectedAddressIndex != -1) {
                // selectedAddressIndex must be a valid index into the current list, since get is
                // called on it directly.
                entryOutput.customerAddressList.get(selectedAddressIndex).setSelected(false);
            }
            addressSelectorView.setDataSource(entryOutput.customerAddressList);
            BaseRecyclerViewAdapter.ListContainerModel listSection = new BaseRecyclerViewAdapter.ListContainerModel(false, "", entryOutput.customerAddressList, "");
            // Hands the list wrapped in a section model, with the customer address selection type
            // and the route string, to ActivityHelper.setupSelector.
            ActivityHelper.setupSelector(this, addressSelectorView, null, CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(), listSection, "cs//accountsandproducts/debitcards/addressSeleciton");
        }
        else {
            // With no addresses, a tap on the selector opens a dialog instead of a list.
            addressSelectorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppConnectInternal.collectButtonClickEvent(v);
                    DebitCardCancelNwEntryActivity.this.clearContentFocus();
                    // Corporate users only get a one-button warning and no route to add an
                    // address.
                    if (SessionManager.getInstance().currentUserInfo.corporate) {
                        showNoAddressErrorDialog(DebitCardCancelNwEntryActivity.this);
                        return;
                    }

                    final GTDialog dialog = GTDialog.newInstanceWithButtons(
                            getResources().getString(R.string.warning),
                            getResources().getString(R.string.err_no_address_define_address_hgs),
                            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                            GTDialog.GTDialogType.DEFAULT,
                            getResources().getString(R.string.ok),
                            getResources().getString(R.string.cancel));

                    // Arguments can be null, and the warning image flag is put only when they
                    // exist.
                    if (dialog.getArguments() != null)
                        dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);

                    dialog.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public void onButtonClick(final int id) {
                            // Positive button first runs the address entry service. Its output
                            // goes into the init parameters with isHomeAddressOperation set, and
                            // then the new address page opens. Any other button only dismisses.
                            if (id == DialogInterface.BUTTON_POSITIVE) {
                                final DebitCardCancelNwEntryActivity activity = DebitCardCancelNwEntryActivity.this;
                                new AccountDetailNavigator(new WeakReference(activity)).launch(null, new AddressEntryBinding(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public final void onSuccess(BaseOutputBean bean) {
                                        AddressEntryOutput out = (AddressEntryOutput) bean;
                                        InstantNewAddressPageInitializationParameters initParams = new InstantNewAddressPageInitializationParameters();
                                        initParams.entryOutput = out;
                                        initParams.isHomeAddressOperation = true;
                                        final DebitCardCancelNwEntryActivity activity = DebitCardCancelNwEntryActivity.this;
                                        new AccountDetailNavigator(new WeakReference(activity)).launchServiceOrNavigate("cs//instant/address/new", initParams, false);
                                    }

                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            }
                            else {
                                dialog.dismiss();
                            }
                        }
                    };
                    if (DebitCardCancelNwEntryActivity.this != null) {
                        dialog.show(DebitCardCancelNwEntryActivity.this.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call comes first so base class result handling still runs before the early
        // return below.
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Reads the chosen address, its index and its container from SessionStore. The selector is
        // updated only when both the address and the container are present. Example:
        // addressTypeText "Home" and address "Main St 1" show as "Home Main St 1".
        if (requestCode == 13) {
            CustomerAddressMobileOutput selectedAddress = (CustomerAddressMobileOutput)SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
            int addressIndex = (Integer)SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
            Object addressList = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
            if (selectedAddress != null && addressList != null) {
                addressSelectorView.setDataSource(addressList);
                addressSelectorView.setDataObject(selectedAddress);
                addressSelectorView.setSelectedIndex(addressIndex);
                addressSelectorView.setValueText(String.format("%s %s", selectedAddress.addressTypeText, selectedAddress.address));
                selectedAddressValue = selectedAddress.itemValue;
            }
        }
        else if (requestCode == 96) {
            InstantNewAddressMobileOutput responseOutput = (InstantNewAddressMobileOutput)SessionStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG");

            entryOutput.customerAddressList = responseOutput.addressList;
            setupAddressSection(entryOutput);
        }
        else if (requestCode == 98) {
            String branchName = data.getExtras().getString(TransactionBranchCodeSelectActivity.branchCodeExtra);
            branchPickerView.setText(branchName);
            branchPickerView.validate();
            rootLayout.clearFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public final void onSubmit() {
        // Base submit logic runs before the input is built.
        super.onSubmit();

        DebitCardCancelNwConfirmMobileInput input = new DebitCardCancelNwConfirmMobileInput();
        // getSelectedChoiceValue returns "" when the renew view is hidden or has no known index.
        // Neither branch then matches, and kartinizYenilensinMi is left unset.
        if (getSelectedChoiceValue(renewSelectionView).equalsIgnoreCase(AppConnectAutoCaptureClient.MediaBrowserCompat$CustomActionResultReceiver)) {
            input.kartinizYenilensinMi = yesValue;
            // The permission is sent only when the option is enabled; otherwise it is sent as null
            // even if a value was picked earlier.
            if (internetChoiceOptionEnabled) {
                input.internetPermissionSelection = internetPermissionSelection;
            }
            else {
                input.internetPermissionSelection = null;
            }
            if (entryOutput.showDelivery) {
                // getSelectedDisplayValue gives "" with no selection, so deliveryType is set only
                // when "1", "2" or "3" is picked. Example: "2" with a visible picker sends
                // deliveryType "2" and the picker value, with no address.
                if (getSelectedDisplayValue(deliveryTypeSelectionView).equals("1")) {
                    input.deliveryType = "1";
                    // The address goes out only when the selector is visible and a value has been
                    // stored, so a hidden selector never contributes a stale address.
                    if (addressSelectorView != null && addressSelectorView.getVisibility() == View.VISIBLE && selectedAddressValue != null) {
                        input.address = selectedAddressValue;
                    }
                }
                else if (getSelectedDisplayValue(deliveryTypeSelectionView).equals("2")) {
                    input.deliveryType = "2";
                    if (branchPickerView != null && branchPickerView.getVisibility() == View.VISIBLE) {
                        input.deliveryBranch = branchPickerView.getValue();
                    }
                }
                else if (getSelectedDisplayValue(deliveryTypeSelectionView).equals("3")) {
                    input.deliveryType = "3";
                }
            }
        }
        else if (getSelectedChoiceValue(renewSelectionView).equalsIgnoreCase(AppConnectAutoCaptureClient.MediaBrowserCompat$MediaItem)) {
            input.kartinizYenilensinMi = noValue;
        }

        // Sends the input to the confirm service. On success it opens the confirmation with the
        // debit card cancel-renew row type, and failures use the transaction-confirm error
        // behaviour.
        new AccountDetailNavigator(new WeakReference(this)).launch(input, new DebitCardCancelNwConfirmService(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean bean) {
                DebitCardCancelNwConfirmMobileOutput out = (DebitCardCancelNwConfirmMobileOutput) bean;
                final DebitCardCancelNwEntryActivity activity = DebitCardCancelNwEntryActivity.this;
                new AccountDetailNavigator(new WeakReference(activity)).openTransactionConfirm(RowTypeConstants.debitCardCancelRenewNw, out);
            }

        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    // Display value of the selected item, or an empty string when nothing is selected
    private static String getSelectedDisplayValue(RadioButtonView radioButtonView) {
        int selectedIndex = radioButtonView.getSelectedIndex();
        // selectedIndex indexes the view's items list directly, so any non-negative index must be
        // within that list.
        return selectedIndex >= 0 ? radioButtonView.items.get(selectedIndex).displayValue : "";
    }

    /**
     * Maps the selected index straight to the same constants buildChoiceItems assigns and ignores
     * the items' stored values. A hidden view, or an index outside 0 to 2, returns "". Example:
     * index 1 returns MediaBrowserCompat$MediaItem.
     */
    private static String getSelectedChoiceValue(RadioButtonView radioButtonView) {
        if (radioButtonView.getVisibility() == View.VISIBLE) {
            int selectedIndex = radioButtonView.getSelectedIndex();
            if (selectedIndex == 0) {
                return AppConnectAutoCaptureClient.MediaBrowserCompat$CustomActionResultReceiver;
            }
            else if (selectedIndex == 1) {
                return AppConnectAutoCaptureClient.MediaBrowserCompat$MediaItem;
            }
            else if (selectedIndex == 2) {
                return AppConnectAutoCaptureClient.onReceiveResult;
            }
        }
        return "";
    }

    @Override
    public final void handleResult(Intent data, Object list) {
        // Reads both extras from the result bundle; a missing extra yields null from getString.
        Bundle bundle = data.getExtras();
        String branchCode = bundle.getString(TransactionBranchCodeSelectActivity.branchCodeExtra);
        String branchName = bundle.getString(TransactionBranchCodeSelectActivity.searchKeyExtra);
        // Gives the picker the returned list, fills its branchCode field and text from the two
        // extras, and revalidates.
        branchPickerView.setDataSource(list);
        branchPickerView.branchCode = branchName;
        branchPickerView.setText(branchCode);
        branchPickerView.validate();
        rootLayout.clearFocus();
        // Hides the keyboard and uses resize mode here, unlike the pan mode in onActivityResult.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Looks up the address for the picked branch code. The address view is shown only when a
        // non-empty address comes back, and errors use the default handling.
        BranchAddressMobileInput input = new BranchAddressMobileInput();
        input.deliveryBranch = branchCode;

        new AccountDetailNavigator(new WeakReference(this)).launch(input, new BranchAddressService(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean bean) {
                BranchAddressMobileOutput out = (BranchAddressMobileOutput) bean;
                String address = out.branchAddress;
                if (address != null && !address.isEmpty()) {
                    branchDeliveryAddressView.setValueText(address);
                    branchDeliveryAddressView.setVisibility(View.VISIBLE);
                }
            }

        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Routes on the string tag of the checked button. "radio0" shows the permission and delivery
     * views allowed by the entry data, and "radio1" hides every delivery view.
     */
    RadioGroup.OnCheckedChangeListener renewChoiceListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, id);
            final View checkedRadioButton = radioGroup.findViewById(id);

            if (((String) AppConnectInternal.getTag(checkedRadioButton)).equalsIgnoreCase("radio0")) {
                if (internetChoiceOptionEnabled) {
                    internetPermissionSelectionView.setVisibility(View.VISIBLE);
                }
                // Sets up the delivery options with three selection listeners, one per option, and
                // a validator. The first shows the address selector, the second the branch picker,
                // the third only the info view.
                if (entryOutput.showDelivery) {
                    deliveryTypeSelectionView.setVisibility(View.VISIBLE);
                    deliveryTypeSelectionView.setDeliveryOptions(
                            entryOutput.deliveryTypeList,
                            new DeliveryRadioButtonView.DeliverySelectedListener() {
                        @Override
                        public final void onSelected() {
                            // Saves the selector's index before reset so setupAddressSection can
                            // clear that item's selected flag when it rebuilds the list.
                            selectedAddressIndex = addressSelectorView.selectedIndex;
                            addressSelectorView.reset();
                            setupAddressSection(entryOutput);
                            addressSelectorView.setVisibility(View.VISIBLE);
                            branchPickerView.setVisibility(View.GONE);
                            branchDeliveryAddressView.setVisibility(View.GONE);
                            deliveryInfoView.setVisibility(View.GONE);
                        }
                    },
                            new DeliveryRadioButtonView.DeliverySelectedListener() {
                        @Override
                        public final void onSelected() {
                            // Clears the picker's text, data source and data object so a branch
                            // picked under an earlier choice is not kept. Then it installs the
                            // picker button listener and shows the picker.
                            branchPickerView.clearText();
                            branchPickerView.setDataSource(null);
                            branchPickerView.setDataObject(null);
                            branchPickerView.setPickerButtonClickedListener(new BaseTransactionActivity$1(DebitCardCancelNwEntryActivity.this, DebitCardCancelNwEntryActivity.this, branchPickerView));
                            branchPickerView.setVisibility(View.VISIBLE);

                            addressSelectorView.setVisibility(View.GONE);
                            branchDeliveryAddressView.setVisibility(View.GONE);
                            deliveryInfoView.setVisibility(View.GONE);

                            // The branch address is fetched when the picker loses focus, not on
                            // every edit.
                            branchPickerView.focusChangedListener = new ViewWithErrorView.FocusChangedListener() {
                                @Override
                                public final void onFocusChanged(boolean flag) {
                                    // On focus loss, an empty value clears and hides the address
                                    // view. Otherwise the delivery branch service is called: a
                                    // non-empty address is shown, and an error clears and hides
                                    // the view.
                                    if (!flag) {
                                        BranchAddressMobileInput input = new BranchAddressMobileInput();
                                        if (ActivityHelper.isEmpty(getBranchPickerView(DebitCardCancelNwEntryActivity.this).getValue())) {
                                            branchDeliveryAddressView.setValueText("");
                                            branchDeliveryAddressView.setVisibility(View.GONE);
                                        }
                                        else {
                                            input.deliveryBranch = getBranchPickerView(DebitCardCancelNwEntryActivity.this).getValue();

                                            final DebitCardCancelNwEntryActivity activity = DebitCardCancelNwEntryActivity.this;
                                            new AccountDetailNavigator(new WeakReference(activity)).launch(input, new CardApplicationsDeliveryBranchService(), new ServiceLauncher.SuccessCallback() {
                                                @Override
                                                public final void onSuccess(BaseOutputBean bean) {
                                                    CardApplicationsDeliveryBranchMobileOutput out = (CardApplicationsDeliveryBranchMobileOutput) bean;
                                                    String address = out.deliveryBranchAddress;
                                                    if (address != null && !address.isEmpty()) {
                                                        branchDeliveryAddressView.setValueText(address);
                                                        branchDeliveryAddressView.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            }, new ServiceLauncher.ErrorCallback() {
                                                @Override
                                                public final void onError(ErrorOutput errorOutput) {
                                                    branchDeliveryAddressView.setValueText("");
                                                    branchDeliveryAddressView.setVisibility(View.GONE);
                                                }
                                            }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                        }
                                    }
                                }

                            };

                        }
                    },
                            new DeliveryRadioButtonView.DeliverySelectedListener() {
                        @Override
                        public final void onSelected() {
                            // The third option shows only the info view and hides the address and
                            // branch views.
                            deliveryInfoView.setVisibility(View.VISIBLE);
                            branchPickerView.setVisibility(View.GONE);
                            addressSelectorView.setVisibility(View.GONE);
                            branchDeliveryAddressView.setVisibility(View.GONE);
                        }
                    },
                            new DeliveryRadioButtonView.DeliveryValidator() {
                        @Override
                        public final boolean validate(String msg) {
                            final DebitCardCancelNwEntryActivity activity = DebitCardCancelNwEntryActivity.this;
                            activity.getResources().getString(R.string.information_popup_title);

                            ErrorOutput errorOutput = new ErrorOutput();
                            errorOutput.setExceptionInfo(msg);

                            activity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                            return false;
                        }

                    });
                }
                else {
                    // With renew yes and no delivery allowed, every delivery view stays hidden.
                    addressSelectorView.setVisibility(View.GONE);
                    branchPickerView.setVisibility(View.GONE);
                    branchDeliveryAddressView.setVisibility(View.GONE);
                    deliveryInfoView.setVisibility(View.GONE);
                    deliveryTypeSelectionView.setVisibility(View.GONE);
                }
            }
            else if (((String) AppConnectInternal.getTag(checkedRadioButton)).equalsIgnoreCase("radio1")) {
                // Shares its hiding logic with the static helper below.
                hideDeliveryOptions(DebitCardCancelNwEntryActivity.this);
            }
        }
        
    };

    /**
     * Stores yesValue or noValue according to the checked button's tag, for onSubmit to read
     * later.
     */
    RadioGroup.OnCheckedChangeListener internetPermissionListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, id);
            final View checkedRadioButton = radioGroup.findViewById(id);
            
            if (((String) AppConnectInternal.getTag(checkedRadioButton)).equalsIgnoreCase("radio0")) {
                internetPermissionSelection = yesValue;
            }
            else if (((String) AppConnectInternal.getTag(checkedRadioButton)).equalsIgnoreCase("radio1")) {
                internetPermissionSelection = noValue;
            }
        }
    };

    /**
     * Hides the permission view only when that option is enabled, then hides the delivery type
     * view and all four delivery detail views.
     */
    static void hideDeliveryOptions(DebitCardCancelNwEntryActivity activity) {
        if (activity.internetChoiceOptionEnabled) {
            activity.internetPermissionSelectionView.setVisibility(View.GONE);
        }
        activity.deliveryTypeSelectionView.setVisibility(View.GONE);
        activity.addressSelectorView.setVisibility(View.GONE);
        activity.branchPickerView.setVisibility(View.GONE);
        activity.branchDeliveryAddressView.setVisibility(View.GONE);
        activity.deliveryInfoView.setVisibility(View.GONE);
    }

    /**
     * Single OK dialog for corporate users with no address. It carries the warning image flag when
     * arguments exist, and its only button dismisses it.
     */
    static void showNoAddressErrorDialog(DebitCardCancelNwEntryActivity activity) {
        final GTDialog dialog = GTDialog.newInstance(
                activity.getResources().getString(R.string.warning),
                activity.getResources().getString(R.string.corporate_err_no_address),
                GTDialog.GTDialogContentType.TYPE_OK,
                GTDialog.GTDialogType.DEFAULT);

        if (dialog.getArguments() != null) {
            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
        }
        dialog.buttonListener = new GTDialog.ButtonListener() {
            @Override
            public void onButtonClick(final int id) {
                dialog.dismiss();
            }
        };
        if (activity != null) dialog.show(activity.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
    }
}
