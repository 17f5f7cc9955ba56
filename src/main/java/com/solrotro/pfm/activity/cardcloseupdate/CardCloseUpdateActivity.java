/*
 * Collects input for a card close/update request (the cards to act on, a delivery address and a
 * notification reason) and then opens the confirm page. applySavedData only stores the entry
 * output, which createContentView and the other methods read, so it must run first. The card and
 * address pickers open other screens. Their choices come back through onActivityResult, which
 * reads them from SessionStore under fixed keys and updates the selectors and the selection
 * fields. Results carrying a refreshed address list rebuild the address selector. onSubmit turns
 * the current selections into a CardCloseUpdateConfirmMobileInput.
 */
package com.solrotro.pfm.activity.cardcloseupdate;

import app.core.AccountDetailNavigator;
import app.core.IntValued;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.InstantNewAddressPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.CardCloseUpdateConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.CardCloseUpdateEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantAddressUpdateMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput;
import com.solrotro.pfm.output.profile.AddressEntryOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.ActivityHelper;
import app.core.AddressEntryBinding;
import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.SessionStore;

public class CardCloseUpdateActivity extends BaseTransactionEntryActivity {
    /**
     * Maps a card id to its e-commerce choice; replaced by the map read back after card selection
     * and consulted in onSubmit only when internet choice is enabled.
     */
    HashMap<String, Boolean> cardEcommerceIndicators = new HashMap<>();
    /**
     * Copied from the entry output in createContentView. onSubmit tests it as a boolean both
     * inside its loop and after it.
     */
    Boolean internetChoiceEnabled;
    List<TransCardMobileOutput> cardList;
    /**
     * Starts empty and is replaced by the id list read back from the card selection screen;
     * onSubmit sizes its arrays and loop from it.
     */
    List<String> selectedCardIds = new ArrayList<>();
    /**
     * Tracks the chosen address: set from the entry list's selected flag or from a returned
     * selection. onSubmit reads the address from the selector's data object instead.
     */
    private CustomerAddressMobileOutput selectedAddress;
    private RadioButtonView notificationReasonView;
    private SelectorView cardSelector;
    private SelectorView addressSelector;
    private ViewGroup contentView;
    private CardCloseUpdateEntryMobileOutput entryOutput;

    @Override
    public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
        entryOutput = (CardCloseUpdateEntryMobileOutput) baseOutputBean;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_CARD_CLOSE_UPDATE;
    }

    @Override
    public final View createContentView() {
        ((PrefilledSimpleView) (contentView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_card_close_update, null)).
                findViewById(R.id.card_close_update_prefilled_view)).setValueText(getResources().getString(R.string.card_close_update_prefilled_text));

        notificationReasonView = contentView.findViewById(R.id.notification_reason_type_radio_button_view);

        addressSelector = contentView.findViewById(R.id.card_close_update_address_selector_view);

        cardSelector = contentView.findViewById(R.id.card_close_update_avail_cards);

        // The available card list is kept so it can be passed to the card selection screen.
        cardList = entryOutput.getAvailCardsATM().cardContainer.transCards;
        internetChoiceEnabled = entryOutput.isInternetChoiceOptionEnabled();

        // Runs after the selector views are found because it configures addressSelector.
        setupAddressSelector();

        cardSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // The current selections are passed so the selection screen opens with them. Its
                // result is read back in onActivityResult. The page needs no service: it shows what
                // these arguments hold.
                new AccountDetailNavigator(new WeakReference<>(CardCloseUpdateActivity.this)).launchServiceOrNavigate("cs//cards/cardclosure/cardselection", new CardClosureCardSelectionActivity.CardClosureCardSelectionArgs(selectedCardIds, cardList, cardEcommerceIndicators, internetChoiceEnabled), false);
            }
        });

        return contentView;
    }

    @Override
    public final EmptyStateModel getContentConfig() {

        // True when any link in the chain is null or the card list has no items, so the
        // empty-state message replaces the form.
        final boolean isEmpty = entryOutput.getAvailCardsATM() == null || entryOutput.getAvailCardsATM().cardContainer == null || entryOutput.getAvailCardsATM().cardContainer.transCards == null || entryOutput.getAvailCardsATM().cardContainer.transCards.size() == 0;

        return new EmptyStateModel(isEmpty, R.string.card_close_update_no_card_msg, R.drawable.no_data_accounts, false);
    }

    private void setupAddressSelector() {
        addressSelector.setVisibility(View.VISIBLE);
        // The full address list becomes the selector's data source even when it is null or empty.
        addressSelector.setDataSource(entryOutput.getCustomerAddressList());
        if (entryOutput.getCustomerAddressList() != null && entryOutput.getCustomerAddressList().size() > 0) {
            // Each address is checked, and a later one marked selected overwrites an earlier one,
            // so the last selected address wins.
            for (int i = 0; i < entryOutput.getCustomerAddressList().size(); i++) {
                CustomerAddressMobileOutput temp = (CustomerAddressMobileOutput) entryOutput.getCustomerAddressList().get(i);
                if (temp.selected) {
                    selectedAddress = temp;
                }
            }
            // The address list is wrapped for the selection screen, which
            // ActivityHelper.setupSelector binds to the selector along with its route.
            BaseRecyclerViewAdapter.ListContainerModel listArgs = new BaseRecyclerViewAdapter.
                    ListContainerModel(false, "", entryOutput.getCustomerAddressList(), "");
            ActivityHelper.setupSelector(this, addressSelector, null, CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(),
                    listArgs, "cs//applications/kmhchangeentry/addressSelection");

        } else {
            // No saved address: offer to define a new one
            addressSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    AppConnectInternal.collectButtonClickEvent(v);
                    CardCloseUpdateActivity.this.clearContentFocus();
                    final GTDialog instance = GTDialog.newInstanceWithButtons(CardCloseUpdateActivity.this.
                                    getResources().getString(R.string.warning),
                            CardCloseUpdateActivity.this.getResources().getString(R.string.err_no_address_define_address_hgs),
                            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                            CardCloseUpdateActivity.this.getResources().getString(R.string.ok),
                            CardCloseUpdateActivity.this.getResources().getString(R.string.cancel));
                    if (instance.getArguments() != null) {
                        instance.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }
                    instance.buttonListener = new GTDialog.ButtonListener() {
                        @Override
                        public final void onButtonClick(final int n) {
                            // Button value -1 first loads the address entry data through
                            // AddressEntryBinding, then opens the new-address page with that
                            // output. Any other value only closes the dialog.
                            if (n == -1) {
                                new AccountDetailNavigator(new WeakReference<>(CardCloseUpdateActivity.this)).
                                        launch(null, new AddressEntryBinding(), new ServiceLauncher.SuccessCallback() {
                                            @Override
                                            public final void onSuccess(final BaseOutputBean baseOutputBean) {
                                                final AddressEntryOutput addressEntryOutput = (AddressEntryOutput) baseOutputBean;
                                                final InstantNewAddressPageInitializationParameters instantNewAddressPageInitializationParameters = new InstantNewAddressPageInitializationParameters();
                                                instantNewAddressPageInitializationParameters.entryOutput = addressEntryOutput;
                                                new AccountDetailNavigator(new WeakReference<>(CardCloseUpdateActivity.this)).launchServiceOrNavigate("cs//instant/address/new", instantNewAddressPageInitializationParameters, false);
                                            }
                                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            } else {
                                instance.dismiss();
                            }
                        }
                    };
                    final CardCloseUpdateActivity cardCloseUpdateActivity = CardCloseUpdateActivity.this;
                    if (cardCloseUpdateActivity != null) {
                        instance.show(cardCloseUpdateActivity.
                                getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultState, Intent data) {
        super.onActivityResult(requestCode, resultState, data);
        // Only a successful result (RESULT_OK, -1) is handled; cancelled returns leave every
        // selection unchanged.
        if (resultState != -1) {
            return;
        }
        // This branch takes the chosen address, its index and the container from SessionStore.
        // When no index is stored, it defaults to 0.
        if (requestCode == 13) {
            final CustomerAddressMobileOutput customerAddressMobileOutput =
                    (CustomerAddressMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
            final Object write = SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
            int integerValue = 0;
            if (write != null) {
                integerValue = (int) write;
            }
            final Object dataSource = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);

            // The data source is replaced only when a container was returned, so the current list
            // is kept otherwise.
            if (dataSource != null) {
                addressSelector.setDataSource(dataSource);
            }
            if (customerAddressMobileOutput != null) {
                addressSelector.setDataObject(customerAddressMobileOutput);
                addressSelector.setSelectedIndex(integerValue);
                // Shows the address type text and the address joined by one space, for example
                // "Home" and "Main St 5" give "Home Main St 5".
                addressSelector.setValueText(String.format("%s %s", customerAddressMobileOutput.addressTypeText,
                        customerAddressMobileOutput.address));
                selectedAddress = customerAddressMobileOutput;
            }
        } else {
            // Codes 97 and 96 return a refreshed address list from the instant address pages; it
            // replaces the entry output's list and the selector is rebuilt so a newly added
            // address can be picked.
            if (requestCode == 97) {
                final InstantAddressUpdateMobileOutput address = (InstantAddressUpdateMobileOutput)
                        SessionStore.get("INSTANT_ADDRESS_UPDATE_OUTPUT_OP_TAG");

                entryOutput.setCustomerAddressList(address.addressList);
                setupAddressSelector();
            } else if (requestCode == 96) {
                final InstantNewAddressMobileOutput address = (InstantNewAddressMobileOutput)
                        SessionStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG");
                entryOutput.setCustomerAddressList(address.addressList);
                setupAddressSelector();
            } else if (requestCode == 1996) {
                // Selected ids, e-commerce choices and the display text are all read back from
                // SessionStore under the keys the card selection screen uses.
                selectedCardIds = (List<String>) SessionStore.get("SELECTED_ACCOUNT_OR_CARD_ITEMS");

                cardEcommerceIndicators = (HashMap<String, Boolean>) SessionStore.get("CARD_E_COMMERCE_IND");

                final String s = (String) SessionStore.get("SELECTED_ACCOUNT_OR_CARD_VALUES");
                if (selectedCardIds != null && !selectedCardIds.isEmpty()) {
                    cardSelector.setDataObject(selectedCardIds);
                    // A single card shows its returned text; several show the count followed by a
                    // resource string, for example 3 followed by the "cards selected" text.
                    if (selectedCardIds.size() == 1) {
                        cardSelector.setValueText(s);
                    } else {
                        cardSelector.setValueText(selectedCardIds.size() + getResources().getString(R.string.number_of_card_selected));
                    }
                } else {
                    // A null or empty selection clears the selector.
                    cardSelector.clear();
                }
                cardSelector.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public final void onSubmit() {
        super.onSubmit();
        CardCloseUpdateConfirmMobileInput confirmMobileInput = new CardCloseUpdateConfirmMobileInput();
        // Both arrays are indexed by position in selectedCardIds, so the i-th internet choice
        // belongs to the i-th card id.
        Boolean[] internetChoiceList = new Boolean[selectedCardIds.size()];
        String[] cardList = new String[((ArrayList<?>) cardSelector.getDataObject()).size()];
        for (int i = 0; i < selectedCardIds.size(); i++) {
            cardList[i] = selectedCardIds.get(i);
            if (internetChoiceEnabled) {
                // A true indicator gives TRUE, and a missing or false one gives FALSE. For
                // example, ids A and B with the map {A: true} give TRUE, FALSE.
                if (cardEcommerceIndicators.get(selectedCardIds.get(i)) != null && cardEcommerceIndicators.get(selectedCardIds.get(i))) {
                    internetChoiceList[i] = Boolean.TRUE;
                } else if (cardEcommerceIndicators.get(selectedCardIds.get(i)) == null || !cardEcommerceIndicators.get(selectedCardIds.get(i))) {
                    internetChoiceList[i] = Boolean.FALSE;
                }
            }

        }
        // When internet choice is off the choices array is sent as null rather than an array of
        // nulls.
        if (!internetChoiceEnabled) {
            internetChoiceList = null;
        }
        confirmMobileInput.cardList = cardList;
        confirmMobileInput.internetChoicesList = internetChoiceList;

        // The address value is taken from the selector's current data object, which is set on
        // selection or through its data source.
        confirmMobileInput.address = ((CustomerAddressMobileOutput) addressSelector.getDataObject()).itemValue;
        // The radio index is zero-based and the request expects it plus one, so the first option
        // is sent as "1".
        confirmMobileInput.notificationReason = Integer.toString(notificationReasonView.getSelectedIndex() + 1);

        new AccountDetailNavigator(new WeakReference<>(this)).launchConfirmPage(
                "cs//crds/card/closeupdate/entry/confirm", null, confirmMobileInput, null, null, null, true);
    }

}
