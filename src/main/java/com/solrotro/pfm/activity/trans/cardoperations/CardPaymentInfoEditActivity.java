/*
 * Lets the user edit a credit card's payment settings: a payment account per currency (TL, USD,
 * EUR), payment week, payment type, payment rate and, when allowed, the statement address. Saved
 * card details arrive through applySavedData, and createContentView builds the form; when the
 * address may change, it first fetches the customer's mail addresses, then preselects saved values
 * and wires the pickers. Selector callbacks and returns from other screens update the form and
 * keep the automatic-payment message in sync. On submit the chosen values go into one input object
 * sent to the service, and a successful reply opens the confirmation screen.
 */
package com.solrotro.pfm.activity.trans.cardoperations;

import app.core.CardPaymentInfoUpdateConfirmBinding;
import app.core.AddressListExtras;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.CardOperationsPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionHubViewInitializationParameters;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity$4;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.mycards.creditcard.CardDetailPaymentInfoEditMobileInput;
import com.solrotro.pfm.input.profile.NewEmailAddressEntryInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.CardDetailMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardDetailPaymentDebtInfoListMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.creditcard.CardPaymentInfoUpdateConfirmMobileOutput;
import com.solrotro.pfm.output.profile.AddressInformationEntryMobileOutput;
import com.solrotro.pfm.output.profile.MailAddressMobileOutput;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.ActivityHelper;
import app.core.CardSelectionKeys;
import app.core.AccountSelectedListener;
import app.core.AccountSelectionPredicate;
import app.core.ComboPickerDialog;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.RowTypeConstants;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

/**
 * @description: Kredi Karti ödeme bilgileri güncelleme işlemi
 */
public class CardPaymentInfoEditActivity extends BaseTransactionEntryActivity implements AccountSelectionPredicate, AccountSelectedListener {
    /**
     * Card chosen before this screen, taken from the initialization parameters; its product name
     * and formatted card number fill the header rows.
     */
    private TransCardMobileOutput transCardOutput;
    /**
     * Card detail reply holding the option lists, the per-currency account lists, the permission
     * flags and the current statement address text (extre). The selectors read it, and
     * addPercentPrefix edits its rate list in place.
     */
    private CardDetailMobileOutput cardDetailOutput;

    private IdentityHeaderView identityHeaderView;

    private AccountSelectorView tlAccountSelector;
    private AccountSelectorView usdAccountSelector;
    private AccountSelectorView eurAccountSelector;

    private SelectorView paymentWeekPicker;
    private SelectorView paymentTypePicker;
    private SelectorView paymentRatePicker;
    private SelectorView addressSelector;

    private PrefilledSimpleView automaticPaymentMessage;
    private ViewGroup rootView;
    /**
     * Addresses shown in the address selector, converted from the service's mail addresses. It
     * starts empty so the size checks in bindSelectors and loadAddresses work before any reply
     * arrives.
     */
    private List<CustomerAddressMobileOutput> addressList = new ArrayList<>();
    /**
     * Set from a new intent when the user comes back after adding a mail address; it sends
     * loadAddresses's callback into the refresh branch, which resets it to false.
     */
    private boolean mailAdded = false;
    public static final String className = CardPaymentInfoEditActivity.class.getName();

    /**
     * Recomputed on every onSubmit from the selected TL account; true routes submission through
     * the confirmation dialog instead of sending at once.
     */
    private boolean singleLimitExceeded = false;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeCardPaymentInfo;
    }

    /**
     * createContentView reads both fields without null checks, so this has to run before the view
     * is built. The casts throw ClassCastException if other bean types are passed.
     */
    @Override
    public final void applySavedData(BaseOutputBean response, BaseOutputBean initializationParameters) {
        cardDetailOutput = (CardDetailMobileOutput) response;
        CardOperationsPageInitializationParameters parameters = (CardOperationsPageInitializationParameters) initializationParameters;
        transCardOutput = parameters.selectedCard;
    }

    @Override
    public final View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_card_payment_info_edit, null);

        identityHeaderView = (IdentityHeaderView) rootView.findViewById(R.id.cardInfoEditIdentityHeader);
        tlAccountSelector = (AccountSelectorView) rootView.findViewById(R.id.tl_account_selection_view);
        usdAccountSelector = (AccountSelectorView) rootView.findViewById(R.id.usd_account_selection_view);
        eurAccountSelector = (AccountSelectorView) rootView.findViewById(R.id.eur_account_selection_view);

        // With deselection enabled a selector can end up with no data object, which submit and
        // updateAutomaticPaymentMessage both treat as no account chosen for that currency.
        tlAccountSelector.deselectionEnabled = true;
        usdAccountSelector.deselectionEnabled = true;
        eurAccountSelector.deselectionEnabled = true;

        paymentWeekPicker = (SelectorView) rootView.findViewById(R.id.payment_week_picker);
        paymentTypePicker = (SelectorView) rootView.findViewById(R.id.payment_type_picker);
        paymentRatePicker = (SelectorView) rootView.findViewById(R.id.payment_ratio_picker);
        addressSelector = (SelectorView) rootView.findViewById(R.id.address_selection);

        automaticPaymentMessage = (PrefilledSimpleView) rootView.findViewById(R.id.cardAutomaticPaymentControlMessage);

        tlAccountSelector.autoCloseEnabled = false;
        eurAccountSelector.autoCloseEnabled = false;
        usdAccountSelector.autoCloseEnabled = false;

        // The header shows two rows, product name first and formatted card number second.
        ArrayList<IdentityHeaderView.IdentityHeaderBean> list = new ArrayList<>();

        IdentityHeaderView.IdentityHeaderBean cardProductNameBean = identityHeaderView.new IdentityHeaderBean(transCardOutput.cardProductName);
        IdentityHeaderView.IdentityHeaderBean formattedCardNumberBean = identityHeaderView.new IdentityHeaderBean(transCardOutput.formattedCardNum);

        list.add(cardProductNameBean);
        list.add(formattedCardNumberBean);

        identityHeaderView.populateRows(list);

        // Runs before any selector is filled, so the rate picker and its restored value both show
        // the prefixed text.
        addPercentPrefix(cardDetailOutput);

        // When the address can change, selecting and binding wait for the address reply, because
        // isCurrentAddress needs the loaded addresses. Otherwise the address selector is hidden
        // and the form is set up at once. In both paths selectSavedItems runs before
        // bindSelectors.
        if (cardDetailOutput.canChangeExtreAddress) {
            loadAddresses();
        } else {
            addressSelector.setVisibility(View.GONE);
            selectSavedItems();
            bindSelectors();
        }

        return rootView;
    }

    /**
     * Prepends "%" to each rate explanation in place. For example, explanations "10" and "20"
     * become "%10" and "%20". Calling it again changes nothing, because the loop stops at the
     * first entry that already contains "%".
     */
    private static void addPercentPrefix(CardDetailMobileOutput cardDetailOutput) {
        if (cardDetailOutput.cardDetailPaymentRateListMobileOutput != null && cardDetailOutput.cardDetailPaymentRateListMobileOutput.size() > 0) {
            int size = cardDetailOutput.cardDetailPaymentRateListMobileOutput.size();
            for (int i = 0; i < size; i++) {
                String explanation = cardDetailOutput.cardDetailPaymentRateListMobileOutput.get(i).explanation;
                // Any entries after the first one containing "%" are left as they are, even if
                // they lack the sign.
                if (explanation.contains("%")) {
                    break;
                }
                cardDetailOutput.cardDetailPaymentRateListMobileOutput.get(i).explanation = "%" + explanation;
            }
        }
    }

    /**
     * Called when the running activity is reused for a new intent. A true EXTRAS_MAIL_ADDED_KEY
     * flag reloads the addresses so a newly added mail address appears. A missing key reads as
     * false, and any exception while reading also leaves the flag false.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            if (intent != null && intent.getExtras() != null) {
                mailAdded = intent.getExtras().getBoolean("EXTRAS_MAIL_ADDED_KEY");
            }
        } catch (Exception ignored) {
            mailAdded = false;
        }
        if (mailAdded) {
            loadAddresses();
        }
    }

    /**
     * Requests the customer's mail addresses and converts each one to CustomerAddressMobileOutput.
     * The reply is handled in one of two modes, chosen by mailAdded at the time the reply arrives.
     * The navigator holds this activity only through a WeakReference.
     */
    private void loadAddresses() {
        NewEmailAddressEntryInput input = new NewEmailAddressEntryInput();
        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));

        transactionLauncher.launch(input, new AddressListExtras(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean bean) {
                // Refresh mode after a mail address was added. The other selectors are already
                // bound, so only the address selector is rebuilt, and bindSelectors is not called
                // again.
                if (mailAdded) {
                    mailAdded = false;
                    AddressInformationEntryMobileOutput output = (AddressInformationEntryMobileOutput) bean;
                    if (null != output.mailAddressList) {
                        // If mailAddressList is null, addressList keeps its earlier contents, and
                        // the selector below is rebuilt from those.
                        addressList = new ArrayList<>();
                        for (MailAddressMobileOutput mailAddress : output.mailAddressList) {
                            CustomerAddressMobileOutput customerAddress = convertMailAddress(mailAddress);
                            addressList.add(customerAddress);
                        }
                        if (addressList.size() > 0) {
                            // Preselects the first address of the refreshed list, not the one that
                            // matches the statement address.
                            CustomerAddressMobileOutput customerAddress = addressList.get(0);
                            addressSelector.setDataObject(customerAddress);
                            addressSelector.selectedIndex = 0;
                            // The shown text is the type and the address joined by a space. For
                            // example, type text "Home" and address "Main St 5" give "Home Main St
                            // 5".
                            addressSelector.setValueText(String.format("%s %s", customerAddress.addressTypeText, customerAddress.address));
                        }
                    }
                    if (addressList.size() > 0) {
                        addressSelector.setDataSource(addressList);
                        BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", addressList, "");
                        ActivityHelper.populateSelector(CardPaymentInfoEditActivity.this, addressSelector, RowTypeConstants.creditCardPaymentInformationUpdate,
                                CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionCustomerAddressType.getValue(), model, "cs//cardoperations//addressSelection");
                    } else {
                        // With no addresses, tapping the selector runs this listener instead of
                        // opening a selection list.
                        addressSelector.setOnClickListener(new BaseTransactionActivity$4(CardPaymentInfoEditActivity.this, CardPaymentInfoEditActivity.this));
                    }
                } else {
                    // First-load mode: builds the list, restores the saved picks, chooses the
                    // current address and then binds every selector.
                    AddressInformationEntryMobileOutput output = (AddressInformationEntryMobileOutput) bean;
                    if (null != output.mailAddressList) {
                        addressList = new ArrayList<>();
                        for (MailAddressMobileOutput mailAddress : output.mailAddressList) {
                            CustomerAddressMobileOutput customerAddress = convertMailAddress(mailAddress);
                            addressList.add(customerAddress);
                        }
                    }
                    // Saved picks have to be set before bindSelectors, because setupSelector
                    // copies each selector's selectedIndex into its picker dialog only once, at
                    // that point.
                    selectSavedItems();
                    // A single address is selected by index alone. With several addresses, the
                    // first one matching extre is selected; for example, if the second of three
                    // matches, index 1 is selected. If none match, nothing is preselected.
                    if (addressList.size() == 1) {
                        addressSelector.setSelectedIndex(0);
                    } else {
                        int i = 0;
                        for (CustomerAddressMobileOutput customerAddress : addressList) {
                            if (isCurrentAddress(customerAddress)) {
                                addressSelector.setDataObject(customerAddress);
                                addressSelector.setSelectedIndex(i);
                                addressSelector.setValueText(String.format("%s %s", customerAddress.addressTypeText, customerAddress.address));
                                break;
                            }
                            i++;
                        }
                    }
                    bindSelectors();
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Each currency selector is hidden when its alter flag is false; otherwise it is filled from
     * that currency's account list. Each option picker is hidden when its list is null or empty.
     * Binding ends by refreshing the automatic-payment message, since the restored payment type
     * may already call for it.
     */
    private void bindSelectors() {
        if (!cardDetailOutput.alterTLAccount) {
            tlAccountSelector.setVisibility(View.GONE);
        } else {
            tlAccountSelector.setAccountCardContainer(cardDetailOutput.paymentAccountTLList, RowTypeConstants.creditCardPaymentInformationUpdate);
        }
        if (!cardDetailOutput.alterUSDAccount) {
            usdAccountSelector.setVisibility(View.GONE);
        } else {
            usdAccountSelector.setAccountCardContainer(cardDetailOutput.paymentAccountUSDList, RowTypeConstants.creditCardPaymentInformationUpdate);
        }
        if (!cardDetailOutput.alterEURAccount) {
            eurAccountSelector.setVisibility(View.GONE);
        } else {
            eurAccountSelector.setAccountCardContainer(cardDetailOutput.paymentAccountEURList, RowTypeConstants.creditCardPaymentInformationUpdate);
        }

        if (null != cardDetailOutput.cardDetailPaymentWeekListMobileOutput && cardDetailOutput.cardDetailPaymentWeekListMobileOutput.size() > 0) {
            setupSelector(paymentWeekPicker, cardDetailOutput.cardDetailPaymentWeekListMobileOutput);
        } else {
            paymentWeekPicker.setVisibility(View.GONE);
        }
        if (null != cardDetailOutput.cardDetailPaymentTypeListMobileOutput && cardDetailOutput.cardDetailPaymentTypeListMobileOutput.size() > 0) {
            setupSelector(paymentTypePicker, cardDetailOutput.cardDetailPaymentTypeListMobileOutput);
        } else {
            paymentTypePicker.setVisibility(View.GONE);
        }
        if (null != cardDetailOutput.cardDetailPaymentRateListMobileOutput && cardDetailOutput.cardDetailPaymentRateListMobileOutput.size() > 0) {
            setupSelector(paymentRatePicker, cardDetailOutput.cardDetailPaymentRateListMobileOutput);
        } else {
            paymentRatePicker.setVisibility(View.GONE);
        }

        // The address selector is filled here only if addresses were loaded. With an empty list it
        // gets the same fallback click listener as in loadAddresses.
        if (!cardDetailOutput.canChangeExtreAddress) {
            addressSelector.setVisibility(View.GONE);
        } else if (addressList.size() > 0) {
            addressSelector.setDataSource(addressList);
            BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", addressList, "");
            ActivityHelper.populateSelector(CardPaymentInfoEditActivity.this, addressSelector, RowTypeConstants.creditCardPaymentInformationUpdate,
                    CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionCustomerAddressType.getValue(), model, "cs//cardoperations//addressSelection");
        } else {
            addressSelector.setOnClickListener(new BaseTransactionActivity$4(CardPaymentInfoEditActivity.this, CardPaymentInfoEditActivity.this));
        }

        updateAutomaticPaymentMessage();
    }

    /**
     * Copies a mail address into the selector's item type. The selected flag is set when it
     * matches the statement address, so the list can mark the current one.
     */
    private CustomerAddressMobileOutput convertMailAddress(MailAddressMobileOutput mailAddress) {
        CustomerAddressMobileOutput output = new CustomerAddressMobileOutput();
        output.addressType = mailAddress.addressType;
        output.addressTypeText = mailAddress.addressTypeText;
        output.sequenceNum = mailAddress.sequenceNum;
        output.cityCodeNum = mailAddress.cityCodeNum;
        output.cityName = mailAddress.cityName;
        output.countryCode = mailAddress.countryCodeText;
        output.countryName = mailAddress.countryName;
        output.propertyType = mailAddress.propertyType;
        output.instanceId = mailAddress.instanceId;
        output.referenceId = mailAddress.referenceId;
        output.mailingAddressType = mailAddress.mailingAddressType;
        output.addressQuality = mailAddress.addressQuality;
        output.residenceStartDate = mailAddress.residenceStartDate;
        output.companyName = mailAddress.companyName;

        // These fields have different names on the two types. isCurrentAddress builds its match
        // string from exactly these pairs, so a converted address matches the same extre as the
        // mail address it came from.
        output.districtName = mailAddress.insuranceCountyName;
        output.address = mailAddress.concatAdres;
        output.zipCode = mailAddress.zipCodeNumber;
        output.confirmInd = mailAddress.confirmInd;
        output.itemValue = mailAddress.itemValue;

        if (isCurrentAddress(mailAddress))
            output.selected = true;
        else
            output.selected = false;

        return output;
    }

    /**
     * Joins address, district, zip code, city and country in that order and strips all whitespace
     * from both sides before a prefix test. For example, "Main St 5", "Center", "12345", "City"
     * and "Land" give "MainSt5Center12345CityLand"; the result is true when the stripped extre
     * starts with it. A null part adds the text "null". The result is false when extre is null or
     * the object is neither type.
     */
    private boolean isCurrentAddress(BaseGsonOutput address) {
        if (address instanceof CustomerAddressMobileOutput) {
            CustomerAddressMobileOutput selectedAddress = (CustomerAddressMobileOutput) address;
            String addStr = selectedAddress.address + selectedAddress.districtName + selectedAddress.zipCode + selectedAddress.cityName + selectedAddress.countryName;

            if (null != cardDetailOutput.extre) {
                String insLine = cardDetailOutput.extre.replaceAll("\\s", "");
                return insLine.startsWith(addStr.replaceAll("\\s", ""));
            }
        } else if (address instanceof MailAddressMobileOutput) {
            MailAddressMobileOutput selectedAddress = (MailAddressMobileOutput) address;
            String insAdress = selectedAddress.concatAdres + selectedAddress.insuranceCountyName + selectedAddress.zipCodeNumber + selectedAddress.cityName + selectedAddress.countryName;
            if (null != cardDetailOutput.extre) {
                return cardDetailOutput.extre.replaceAll("\\s", "").startsWith(insAdress.replaceAll("\\s", ""));
            }
        }

        return false;
    }

    /**
     * Creates one picker dialog per selector and copies the selector's current index into it once.
     * Picking an item sets the selector's text and data object. Only the payment type picker
     * refreshes the automatic-payment message, because only the payment type is read there.
     */
    private void setupSelector(final SelectorView selector, List<CardDetailPaymentDebtInfoListMobileOutput> outputContainer) {
        final ComboPickerDialog picker = new ComboPickerDialog(this, outputContainer);
        picker.selectedIndex = selector.selectedIndex;
        picker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public void onItemSelected(int position, Object item) {
                if (item instanceof CardDetailPaymentDebtInfoListMobileOutput) {
                    CardDetailPaymentDebtInfoListMobileOutput output = (CardDetailPaymentDebtInfoListMobileOutput) item;
                    selector.setValueText(output.explanation);
                    selector.setDataObject(output);
                }
                if (selector.getId() == R.id.payment_type_picker)
                    updateAutomaticPaymentMessage();
            }
        });
        selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs clearFocusOnlyComponents on the content layout before the picker opens.
                clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                // Once the activity is stopped, a tap does not show the dialog.
                if (activityStatus != ActivityStatus.STOPPED) {
                    picker.show();
                }
            }
        });
    }

    /**
     * Restores the saved choice for each non-empty option list; an empty or null list leaves its
     * picker untouched.
     */
    private void selectSavedItems() {
        if (null != cardDetailOutput.cardDetailPaymentWeekListMobileOutput && cardDetailOutput.cardDetailPaymentWeekListMobileOutput.size() > 0) {
            selectSavedItem(paymentWeekPicker, cardDetailOutput.cardDetailPaymentWeekListMobileOutput);
        }
        if (null != cardDetailOutput.cardDetailPaymentTypeListMobileOutput && cardDetailOutput.cardDetailPaymentTypeListMobileOutput.size() > 0) {
            selectSavedItem(paymentTypePicker, cardDetailOutput.cardDetailPaymentTypeListMobileOutput);
        }
        if (null != cardDetailOutput.cardDetailPaymentRateListMobileOutput && cardDetailOutput.cardDetailPaymentRateListMobileOutput.size() > 0) {
            selectSavedItem(paymentRatePicker, cardDetailOutput.cardDetailPaymentRateListMobileOutput);
        }
    }

    /**
     * Applies every entry flagged selected, so with several flagged the last one wins. For
     * example, flags false, true, true leave index 2 selected. With none flagged, the picker keeps
     * its current state.
     */
    private static void selectSavedItem(SelectorView picker, List<CardDetailPaymentDebtInfoListMobileOutput> outputContainer) {
        int i = 0;
        for (CardDetailPaymentDebtInfoListMobileOutput output : outputContainer) {
            if (output.selected) {
                picker.setDataObject(output);
                picker.setSelectedIndex(i);
                picker.setValueText(output.explanation);
            }
            i++;
        }
    }

    /**
     * Asks for confirmation when the selected TL account has a non-null single limit other than
     * zero and a non-null usage flag other than "Y". For example, a limit of 500 with usage "N"
     * opens the dialog, while a zero limit or usage "Y" submits directly. With no TL account
     * chosen, it submits directly.
     */
    @Override
    protected final void onSubmit() {
        if (null != tlAccountSelector.getDataObject()) {
            TransAccountMobileOutput o = (TransAccountMobileOutput) tlAccountSelector.getDataObject();
            singleLimitExceeded = (o != null && o.singleAccountLimit != null && o.singleAccountLimit.compareTo(BigDecimal.ZERO) != 0 && o.singleLimitUsage != null && o.singleLimitUsage.compareTo("Y") != 0);
            if (singleLimitExceeded) {
                final GTDialog gtDialog = GTDialog.newInstanceWithButtons("De\u011fi\u015fiklikleri onayl\u0131yor musunuz?",
                        getResources().getString(R.string.payment_info_edit_confirm),
                        GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                        GTDialog.GTDialogType.DEFAULT,
                        getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                // Adds a flag to the dialog's arguments asking it to show a warning image, but
                // only when an arguments bundle exists.
                if (gtDialog.getArguments() != null)
                    gtDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                gtDialog.buttonListener = new GTDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(int which) {
                        // Only the positive button sends the request; any other button just
                        // dismisses the dialog.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            submit();
                        } else {
                            gtDialog.dismiss();
                        }
                    }
                };
                // The dialog is shown only while the activity is not stopped, and any throwable
                // from show is swallowed. In both of those cases the method still returns without
                // submitting.
                if (activityStatus != ActivityStatus.STOPPED) {
                    try {
                        gtDialog.show(getSupportFragmentManager(), "CONFIRM_SINGLE_LIMIT");
                    } catch (Throwable ignored) {
                    }
                }
                // Returns so that sending waits for the user's confirmation.
                return;
            }
        }
        submit();
    }

    /**
     * Builds the update input from the current selections. Each field is set only when its
     * selector holds a data object, so hidden or cleared selectors leave their fields unset. On
     * success, the reply is shown on the confirmation screen; errors use the transaction-confirm
     * handling behaviour.
     */
    final void submit() {
        CardDetailPaymentInfoEditMobileInput input = new CardDetailPaymentInfoEditMobileInput();
        if (null != tlAccountSelector.getDataObject()) {
            TransAccountMobileOutput o = (TransAccountMobileOutput) tlAccountSelector.getDataObject();
            input.selectedAccountTL = o.itemValue;
        }
        if (null != usdAccountSelector.getDataObject()) {
            TransAccountMobileOutput o = (TransAccountMobileOutput) usdAccountSelector.getDataObject();
            input.selectedAccountUSD = o.itemValue;
        }
        if (null != eurAccountSelector.getDataObject()) {
            TransAccountMobileOutput o = (TransAccountMobileOutput) eurAccountSelector.getDataObject();
            input.selectedAccountEUR = o.itemValue;
        }
        CardDetailPaymentDebtInfoListMobileOutput week = (CardDetailPaymentDebtInfoListMobileOutput) paymentWeekPicker.getDataObject();
        if (week != null) {
            input.paymentWeek = week.itemValue;
        }
        CardDetailPaymentDebtInfoListMobileOutput pType = (CardDetailPaymentDebtInfoListMobileOutput) paymentTypePicker.getDataObject();
        if (pType != null) {
            input.paymentType = pType.itemValue;
        }
        CardDetailPaymentDebtInfoListMobileOutput pRate = (CardDetailPaymentDebtInfoListMobileOutput) paymentRatePicker.getDataObject();
        if (pRate != null) {
            input.paymentRate = pRate.itemValue;
        }
        CustomerAddressMobileOutput customerAddress = (CustomerAddressMobileOutput) addressSelector.getDataObject();
        if (customerAddress != null) {
            input.address = customerAddress.itemValue;
        }

        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));

        transactionLauncher.launch(input, new CardPaymentInfoUpdateConfirmBinding(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean bean) {
                CardPaymentInfoUpdateConfirmMobileOutput output = (CardPaymentInfoUpdateConfirmMobileOutput) bean;
                // The success path creates its own navigator, again holding the activity through a
                // weak reference.
                AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(CardPaymentInfoEditActivity.this));
                transactionLauncher.openTransactionConfirm(RowTypeConstants.creditCardPaymentInformationUpdate, output);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);

    }


    /**
     * A selection that is not a TransAccountMobileOutput, null included, clears the source
     * selector. A real account selection refreshes the automatic-payment message, since that
     * message depends on which currencies have accounts.
     */
    @Override
    public final void onEvent(AccountSelectorView source, Object selected, int eventType, Object extra, List<Integer> activityEventList) {
        if (!(selected instanceof TransAccountMobileOutput))
            source.clear();
        if (null != selected && selected instanceof TransAccountMobileOutput)
            updateAutomaticPaymentMessage();
    }


    /**
     * Clears whichever currency selector raised the callback and then refreshes the message, since
     * the TL-only and all-currencies conditions may have changed.
     */
    @Override
    public final void onAccountSelected(AccountSelectorView source) {
        if (source == tlAccountSelector)
            tlAccountSelector.clear();
        else if (source == usdAccountSelector)
            usdAccountSelector.clear();
        else if (source == eurAccountSelector)
            eurAccountSelector.clear();

        updateAutomaticPaymentMessage();
    }


    /**
     * When the selector's container has no transferable accounts, it opens the transaction sub-hub
     * in card-operations mode so an account can be added. It returns true in every case, whether
     * or not it navigates.
     */
    @Override
    public final boolean shouldSelectAccount(AccountSelectorView source) {
        if (source.getDataSource() instanceof AccountCardMobileContainerOutput) {

            AccountCardMobileContainerOutput selector = (AccountCardMobileContainerOutput) source.getDataSource();
            if (selector.accountContainer == null || selector.accountContainer.transAccounts == null || selector.accountContainer.transAccounts.size() == 0) {

                TransactionHubViewInitializationParameters TransactionSubHub = new TransactionHubViewInitializationParameters();
                TransactionSubHub.hubType = TransactionsHubActivity.HubType.TransactionHubTypeCardOperations;
                TransactionSubHub.parentHubItemKey = 53;
                TransactionSubHub.fromCards = true;
                // The card and its detail reply travel with the parameters to the sub-hub page.
                TransactionSubHub.transCardOutput = transCardOutput;
                TransactionSubHub.cardDetailOutput = cardDetailOutput;
                TransactionSubHub.customPageTitle = getResources().getString(R.string.pageTitleAddNewAccountForCardOperations);

                AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(this));
                // The request code is looked up for the same route string that is navigated to.
                transactionLauncher.navigateToPage("cs//transactionsubhubview", TransactionSubHub, null,
                        NavigationTarget.findRequestCode("cs//transactionsubhubview"));
            }
        }
        return true;
    }

    /**
     * Only successful results are handled, and only the request code 13 case. It reads the chosen
     * address, its index and its container from SessionStore and applies them to the address
     * selector when both the item and the container are present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 13: {
                    CustomerAddressMobileOutput selectedItem = (CustomerAddressMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                    int selectedIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                    Object dataSource = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
                    if (selectedItem != null && dataSource != null) {
                        addressSelector.setDataSource(dataSource);
                        addressSelector.setDataObject(selectedItem);
                        addressSelector.setSelectedIndex(selectedIndex);
                        addressSelector.setValueText(String.format("%s %s", selectedItem.addressTypeText, selectedItem.address));
                    }
                    break;
                }
            }
        }
    }

    /**
     * For payment type code "5", the message shows unless TL, USD and EUR accounts are all chosen;
     * with only TL and USD chosen, for example, it shows. For code "1", it shows only when no TL
     * account is chosen. For any other code, or when no type is picked, it stays hidden.
     */
    private void updateAutomaticPaymentMessage() {
        CardDetailPaymentDebtInfoListMobileOutput pType = (CardDetailPaymentDebtInfoListMobileOutput) paymentTypePicker.getDataObject();

        if (pType != null && pType.code.equals("5")) {
            if (null != tlAccountSelector.getDataObject() && null != usdAccountSelector.getDataObject() && null != eurAccountSelector.getDataObject()) {
                automaticPaymentMessage.setVisibility(View.GONE);
            } else {
                automaticPaymentMessage.setVisibility(View.VISIBLE);
            }
        } else if (pType != null && pType.code.equals("1")) {
            if (null == tlAccountSelector.getDataObject()) {
                automaticPaymentMessage.setVisibility(View.VISIBLE);
            } else {
                automaticPaymentMessage.setVisibility(View.GONE);
            }
        } else {
            automaticPaymentMessage.setVisibility(View.GONE);
        }

    }

}
