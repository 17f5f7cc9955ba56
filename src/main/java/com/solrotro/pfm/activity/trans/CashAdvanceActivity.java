/*
 * Drives the cash advance entry screen, where the user picks a credit card, a debit account, an
 * amount and either a cash or an installment payment type, then sends a confirm request. Saved
 * entry data and the chosen card arrive through applySavedData, and createContentView builds the
 * header, selectors and amount validator from them. Choosing installment fetches the allowed
 * installment ranges into the picker. onAccountSelected applies a card chosen on the list screen
 * and refetches entry data when the card changes. onSubmit turns the current selections into the
 * confirm input and routes the response to one of two pages.
 */
package com.solrotro.pfm.activity.trans;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.CashAdvanceCalculationPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity$2;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.card.cashadvance.CardCashAdvanceInstallmentParamsMobileInfo;
import com.solrotro.pfm.input.moneytransfers.card.cashadvance.CashAdvanceInstallmentConfirmMobileInput;
import com.solrotro.pfm.input.moneytransfers.card.cashadvance.CashAdvanceInstallmentEntryAjaxMobileInput;
import com.solrotro.pfm.input.moneytransfers.card.cashadvance.CashAdvanceInstallmentEntryMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.CashAdvanceInstallmentConfirmMobileOutput;
import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.CashAdvanceInstallmentEntryAjaxMobileOutput;
import com.solrotro.pfm.output.moneytrasnfers.card.cashadvance.CashAdvanceInstallmentEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import core.AccountSelectionResultListener;
import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import app.core.NumberFormatter;
import app.core.CashAdvanceExtras;
import app.core.ComboPickerDialog;
import app.core.ConfirmResponseParser;
import app.core.EntryAjaxParser;
import app.core.SessionStore;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.TransCardListAdapter;
import app.core.ValueRangeValidator;

/**
 * Nakit Avans ekranıdır.
 */
public class CashAdvanceActivity extends BaseTransactionEntryActivity implements AccountSelectionResultListener {
    /**
     * Debit account selector; onSubmit reads its data object's itemValue as the account, and
     * refreshSelectors fills it from entryOutput.accountContainerModel.
     */
    private AccountSelectorView accountSelector;

    /**
     * Opener for the installment options page; it is visible only while installment mode is
     * checked and passes the latest ajaxOutput to that page.
     */
    private PageOpenerView      installmentOptionsOpener;

    /**
     * Holds the chosen TransCardMobileOutput as its data object and an
     * AccountCardMobileContainerOutput as its data source; the amount validator, installment
     * requests and onAccountSelected all read the card from here.
     */
    private SelectorView        cardSelector;

    /**
     * Its data source is the ComboOutputData list built by loadInstallments, and its data object
     * is the chosen entry, whose displayName becomes the installment number on submit.
     */
    private SelectorView        installmentPicker;

    private AmountView          amountView;

    /**
     * Picker dialog over the same installment list; it is created only in loadInstallments'
     * success callback and is opened by tapping installmentPicker.
     */
    private ComboPickerDialog        installmentAdapter;

    /**
     * Cash/installment choice; its items come from createPaymentTypeItems, and setting a fresh
     * list again is how the screen falls back to cash.
     */
    RadioButtonView             radioButtonView;

    /**
     * Card handed over through applySavedData; createContentView fills the header, card selector
     * and validator only when it is non-null.
     */
    private TransCardMobileOutput selectedCardOutput;

    /**
     * Entry response with the card and account containers; refreshSelectors and getContentConfig
     * read it, and onAccountSelected replaces it when another card is picked.
     */
    CashAdvanceInstallmentEntryMobileOutput entryOutput;

    /**
     * Last installment response; the options and calculation pages receive it, and it stays null
     * until loadInstallments succeeds once.
     */
    private CashAdvanceInstallmentEntryAjaxMobileOutput ajaxOutput;

    /**
     * Stores the local output as the entry response and the remote output as the selected card;
     * createContentView depends on these fields being set beforehand.
     */
    @Override
    public final void applySavedData(BaseOutputBean localOutput, BaseOutputBean remoteOutput) {
        entryOutput = (CashAdvanceInstallmentEntryMobileOutput) localOutput;
        selectedCardOutput = (TransCardMobileOutput) remoteOutput;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeCashAdvanceInstallment;
    }

    @Override
    public final View createContentView() {
        // The layout is inflated into a new LinearLayout, so every lookup below goes through
        // contentView rather than the activity's own view tree.
        final View contentView = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_credit_card_cash_advance, (ViewGroup) contentView);

        radioButtonView = (RadioButtonView) contentView.findViewById(R.id.radioButtonView);

        cardSelector = (AccountSelectorView) contentView.findViewById(R.id.cash_advance_credit_card_selector);

        accountSelector = (AccountSelectorView) contentView.findViewById(R.id.cash_advance_account_selector);
        amountView = (AmountView) contentView.findViewById(R.id.cash_advance_amountView);
        installmentPicker = (SelectorView) contentView.findViewById(R.id.cash_advance_installment_picker_view);

        // The help icon sits inside the installment picker; it is made visible here and opens the
        // calculation page further down.
        final ImageView helpIconImageView = (ImageView) installmentPicker.findViewById(R.id.helpIconImageView);
        helpIconImageView.setVisibility(View.VISIBLE);
        helpIconImageView.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_help_small));

        final PageOpenerView installmentFeeDisplayOpener = (PageOpenerView) contentView
                .findViewById(R.id.installmentCashAdvanceDisplay);
        installmentOptionsOpener = (PageOpenerView) contentView
                .findViewById(R.id.installmentCashAdvanceOptions);
        // Without a handed-over card the header, card selector, amount validator and selectors are
        // left unset.
        if (selectedCardOutput != null) {
            IdentityHeaderView identityHeaderView = (IdentityHeaderView) contentView.findViewById(R.id.cardIdentityHeader);
            final ArrayList<IdentityHeaderView.IdentityHeaderBean> identityList = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
            identityList.add(identityHeaderView.new IdentityHeaderBean(selectedCardOutput.cardProductName));
            // Limits are formatted with grouping and two decimals and suffixed with TL, so 12345.5
            // shows as "12,345.50 TL".
            identityList.add(identityHeaderView.new IdentityHeaderBean(this.getResources().getString(R.string.text_cardcashavailablelimit),
                    NumberFormatter.format(selectedCardOutput.cardCashAvailableLimit, "###,###,###,###,##0.00") + " TL"));
            identityList.add(identityHeaderView.new IdentityHeaderBean(this.getResources().getString(R.string.text_card_cash_limit),
                    NumberFormatter.format(selectedCardOutput.cardCashLimit, "###,###,###,###,##0.00") + " TL"));
            identityHeaderView.populateRows(identityList);
            cardSelector.setDataObject(selectedCardOutput);
            cardSelector.setValueText(selectedCardOutput.cardProductName, selectedCardOutput.formattedCardNum);

            final String amountError = this.getResources().getString(
                    R.string.enter_valid_amount);
            final ViewWithErrorView validatedView = amountView;
            // The amount range runs from zero to the card's available cash limit, read back from
            // cardSelector just after it was set, with one message for both error arguments.
            final ValueRangeValidator amountValidator = new ValueRangeValidator(BigDecimal.ZERO,
                    ((TransCardMobileOutput) cardSelector.getDataObject()).cardCashAvailableLimit, amountError,
                    amountError);
            // The validator list is created on demand, then the range validator is appended to it.
            if (validatedView.validators == null) {
                validatedView.validators = new ArrayList<>();
            }
            validatedView.validators.add(amountValidator);

            // Matches the handed-over card against the entry's card list and wires both selectors.
            refreshSelectors(true);
        }

        // A fresh item list with cash preselected, so the screen opens in cash mode.
        radioButtonView.setDataObject(this.createPaymentTypeItems());
        radioButtonView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                final View button = group.findViewById(checkedId);
                // The choice is read from the clicked button's tag: "radio0" hides both
                // installment views without a request.
                if (((String) button.getTag()).equalsIgnoreCase("radio0")) {
                    installmentOptionsOpener.setVisibility(View.GONE);
                    installmentPicker.setVisibility(View.GONE);

                } else if (((String) button.getTag()).equalsIgnoreCase("radio1")) {

                    // Showing the views and loading installments happen on every switch to
                    // "radio1", so the list is refetched each time installment mode is chosen.
                    installmentOptionsOpener.setVisibility(View.VISIBLE);
                    installmentPicker.setVisibility(View.VISIBLE);
                    // The selected card is passed so the counts match it.
                    loadInstallments((TransCardMobileOutput) cardSelector.getDataObject());
                }

            }
        });

        /* CASH ADVANCE TAKSİT DETAYLARI EKRANI OPEN */
        installmentFeeDisplayOpener.setOnPageOpenerClicked(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The display page is opened through launchServiceOrNavigate with no payload and a
                // true flag, unlike the other openers, which navigate with a request code.
                final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(CashAdvanceActivity.this));
                final String requestURI = "cs//crds/cashadvanceinst/display";
                navigator.launchServiceOrNavigate(requestURI, null, true);
            }
        });

        /* CASH ADVANCE TAKSİT SEÇENEKLERİ EKRANI OPEN */
        installmentOptionsOpener.setOnPageOpenerClicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(CashAdvanceActivity.this));
                final String requestURI = "cs//crds/cashadvanceinst/options";
                // The options page gets the current ajaxOutput, and its request code is looked up
                // from the same URI string.
                navigator.navigateToPage(requestURI, ajaxOutput, null, NavigationTarget.findRequestCode(requestURI));
            }
        });

        installmentPicker.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is not shown once the activity has stopped.
                if (activityStatus != ActivityStatus.STOPPED) {
                    installmentAdapter.show();
                }
            }
        });

        helpIconImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calculation page receives both the latest installment response and the card
                // currently in the selector.
                final CashAdvanceCalculationPageInitializationParameters parameters = new CashAdvanceCalculationPageInitializationParameters(
                        ajaxOutput, (TransCardMobileOutput) cardSelector.getDataObject());
                final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(CashAdvanceActivity.this));
                final String requestURI = "cs//crds/cashadvanceinst/calc";

                navigator.navigateToPage(requestURI, parameters, null, NavigationTarget.findRequestCode(requestURI));
            }
        });

        return contentView;
    }

    @Override
    protected final void onSubmit() {
        // The base submit handling runs before the confirm input is built.
        super.onSubmit();

        CashAdvanceInstallmentConfirmMobileInput confirmInput = new CashAdvanceInstallmentConfirmMobileInput();
        TransAccountMobileOutput selectedAccount = (TransAccountMobileOutput) accountSelector.getDataObject();
        confirmInput.account = selectedAccount.itemValue;
        // The amount is parsed from the amount view's text into a BigDecimal.
        confirmInput.amount = new BigDecimal(amountView.getValue());
        RadioButtonView cashAdvanceTypeSelection = radioButtonView;
        final int checkedIndex = cashAdvanceTypeSelection.getSelectedIndex();
        // With nothing checked the index is negative and the type becomes "", which falls into the
        // installment branch below.
        final String selectedType = checkedIndex >= 0
                ? cashAdvanceTypeSelection.items.get(checkedIndex).displayValue : "";

        // Only value "1" (cash) sends type "N"; any other value sends "T" with an installment
        // count.
        if (selectedType.equals("1")) {
            confirmInput.nakitAvansTipi = "N";
        } else {
            confirmInput.nakitAvansTipi = "T";
            ComboOutputData selectedInstallment = (ComboOutputData) installmentPicker.getDataObject();
            // The count comes from the chosen entry's displayName, so an entry shown as "6" sends
            // 6.
            BigDecimal instNumber = new BigDecimal(selectedInstallment.displayName);
            confirmInput.installmentNumber = instNumber;
        }
        final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(CashAdvanceActivity.this));
        // The confirm request runs with the transaction-confirm error handling; the success
        // callback decides where to go next.
        navigator.launch(confirmInput, new ConfirmResponseParser(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean output) {
                        final CashAdvanceInstallmentConfirmMobileOutput confirmOutput = (CashAdvanceInstallmentConfirmMobileOutput) output;

                        final AccountDetailNavigator transactionEntryNavigator = new AccountDetailNavigator(new WeakReference<>(CashAdvanceActivity.this));
                        final RadioButtonView paymentTypeSelection = CashAdvanceActivity.this.radioButtonView;
                        // The payment type is read again when the response arrives, so the radio
                        // state at that moment picks the target page.
                        final int paymentTypeIndex = paymentTypeSelection.getSelectedIndex();
                        final String paymentType = paymentTypeIndex >= 0
                                ? paymentTypeSelection.items.get(paymentTypeIndex).displayValue : "";

                        if (paymentType.equals("1")) {
                            // Cash goes straight to the confirm page. Installments go to
                            // the confirmation detail page with the confirm output.
                            transactionEntryNavigator.openTransactionConfirm(RowTypeConstants.cashAdvance,
                                    confirmOutput);
                        } else {

                            // Installment confirmations open the confirmation detail page, again
                            // with a request code looked up from the URI.
                            final String requestURI = "cs//crds/cashadvanceinst/confdetail";

                            transactionEntryNavigator.navigateToPage(requestURI, confirmOutput, null,
                                    NavigationTarget.findRequestCode(requestURI));
                        }
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    /**
     * Builds the two payment types: cash with value "1", selected by default, and installment with
     * value "2". onSubmit and onAccountSelected compare against these values.
     */
    private ArrayList<ComboItem> createPaymentTypeItems() {
        final ArrayList<ComboItem> list = new ArrayList<ComboItem>();

        // Each call builds new items, so passing its result to radioButtonView resets the choice
        // to cash.
        final ComboItem radio0 = new ComboItem();
        radio0.setDisplayName(this.getResources().getString(R.string.text_cash));
        radio0.setDisplayValue("1");
        radio0.setSelectedItem(true);
        list.add(radio0);

        final ComboItem radio1 = new ComboItem();
        radio1.setDisplayName(this.getResources().getString(R.string.text_installment));
        radio1.setDisplayValue("2");
        list.add(radio1);

        return list;
    }

    /**
     * Requests the installment ranges for a card, turns them into a list of distinct counts, fills
     * the picker and creates its dialog; an empty answer resets the screen to cash instead.
     */
    private void loadInstallments(final TransCardMobileOutput cardmobileOutput) {
        final CashAdvanceInstallmentEntryAjaxMobileInput ajaxInput = new CashAdvanceInstallmentEntryAjaxMobileInput();
        // The type is fixed to "T"; the card is sent only when one is given.
        ajaxInput.nakitAvansTipi = "T";
        if (cardmobileOutput != null) {
            ajaxInput.card = cardmobileOutput.itemValue;
        }

        final ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
        serviceLauncher.launch(ajaxInput, new EntryAjaxParser(),
                new ServiceLauncher.SuccessCallback() {

                    @Override
                    public void onSuccess(BaseOutputBean output) {
                        ajaxOutput = (CashAdvanceInstallmentEntryAjaxMobileOutput) output;

                        // A null or empty range list means no installments for this card: an error
                        // dialog is offered and the picker keeps its earlier contents.
                        if (ajaxOutput.installmentModel.installmentList == null
                                || ajaxOutput.installmentModel.installmentList.size() == 0) {

                            final GTDialog dialog = GTDialog.newInstance(
                                    getResources().getString(R.string.error_dialog_error_code),
                                    getResources().getString(R.string.error_dialog_non_installment_text),
                                    GTDialog.GTDialogContentType.TYPE_OK,
                                    GTDialog.GTDialogType.ERROR_DIALOG);
                            dialog.buttonListener = new GTDialog.ButtonListener() {

                                @Override
                                public void onButtonClick(int buttonKey) {
                                    dialog.dismiss();
                                    // Closing the dialog puts the payment type back on cash.
                                    radioButtonView.setDataObject(createPaymentTypeItems());
                                }
                            };

                            // The dialog is shown only while the activity is not stopped. If
                            // showing it throws, the choice is put back on cash directly.
                            if (ActivityStatus.STOPPED != activityStatus) {
                                try {
                                    dialog.show(((FragmentActivity) CashAdvanceActivity.this)
                                            .getSupportFragmentManager(), "COMMON_INFO_DIALOG");
                                } catch (Throwable e) {
                                    // the dialog is not shown when the fragment manager refuses it
                                    radioButtonView.setDataObject(createPaymentTypeItems());
                                }
                            }
                            // Returning here leaves ajaxOutput set but the picker and
                            // installmentAdapter unchanged.
                            return;
                        }

                        final ArrayList<ComboOutputData> installmentArrayList = new ArrayList<ComboOutputData>();
                        // The flag adds the very first count, and unequal counts how many listed
                        // entries differ from the current count.
                        boolean addinfirsrtime = true;
                        int unequal = 0;
                        for (int i = 0; i < ajaxOutput.installmentModel.installmentList
                                .size(); i++) {
                            final CardCashAdvanceInstallmentParamsMobileInfo cardCashAdvanceInfo = ajaxOutput.installmentModel.installmentList
                                    .get(i);
                            int maxNumber = cardCashAdvanceInfo.maxInstNumber
                                    .intValue();

                            int minNumber = cardCashAdvanceInfo.minInstNumber.intValue();

                            // Both bounds are inclusive, so a 2-to-4 range gives 2, 3 and 4; a
                            // range whose minimum exceeds its maximum adds nothing.
                            for (int j = minNumber; j <= maxNumber; j++) {
                                final ComboOutputData installmentNumber = new ComboOutputData();
                                installmentNumber.displayName = Integer.toString(j);
                                // Every generated entry carries displayValue "N"; only displayName
                                // is read later.
                                installmentNumber.displayValue = "N";

                                // only add numbers not already in the list
                                for (int q = 0; q < installmentArrayList.size(); q++) {
                                    // A count is added only when it differs from every listed
                                    // entry. For ranges 2-4 and 3-6: 2 goes in through the
                                    // first-time flag, 3 and 4 differ from all entries, the second
                                    // range's 3 and 4 match one entry each and are skipped, and 5
                                    // and 6 are added, giving 2,3,4,5,6.
                                    if (!((ComboOutputData) installmentArrayList.get(q)).displayName
                                            .equals(installmentNumber.displayName)) {
                                        unequal = unequal + 1;
                                    }
                                }
                                if (unequal == installmentArrayList.size()
                                        && unequal != 0) {
                                    installmentArrayList.add(installmentNumber);
                                }

                                if (addinfirsrtime) {
                                    installmentArrayList.add(installmentNumber);
                                    addinfirsrtime = false;
                                }

                                // The counter is reset for the next count.
                                unequal = 0;
                            }
                        }

                        // The first distinct count becomes the preselected value in both the
                        // picker and its dialog.
                        installmentPicker.setDataSource(installmentArrayList);
                        installmentPicker.setSelectedIndex(0);
                        installmentPicker.setDataObject(installmentArrayList.get(0));
                        installmentPicker.setValueText(installmentArrayList.get(0).displayName);

                        // A new dialog is built on each load, so it always lists the latest
                        // counts.
                        installmentAdapter = new ComboPickerDialog(CashAdvanceActivity.this, installmentArrayList);
                        installmentAdapter.selectedIndex = 0;
                        installmentAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

                            @Override
                            public void onItemSelected(int position, Object data) {
                                // Focus is cleared from the content layout before the picker text
                                // changes.
                                BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));

                                // The chosen entry is taken by position from the picker's data
                                // source, which is the same list the dialog was built from.
                                final ComboOutputData selectedOutputData = (ComboOutputData) ((List) installmentPicker.getDataSource())
                                        .get(position);
                                installmentPicker.setValueText(selectedOutputData.displayName);
                                installmentPicker.setDataObject(selectedOutputData);
                                installmentPicker.setSelectedIndex(position);
                            }
                        });
                    }
                }, null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Corporate and individual users get the same empty-state model except for the page title
        // string.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return new EmptyStateModel(entryOutput.hasNoAvailableAccountInfo,
                    R.string.page_title_credit_card_cash_advance_corp,
                    R.drawable.icon_credit_card_headline, true);
        } else {
            return new EmptyStateModel(entryOutput.hasNoAvailableAccountInfo,
                    R.string.page_title_credit_card_cash_advance,
                    R.drawable.icon_credit_card_headline, true);

        }
    }

    /**
     * Links the card selector to the entry's card list and the account selector to its account
     * list; nothing happens when the flag is false, and both calls pass true.
     */
    private void refreshSelectors(boolean restoreSelectedCard) {
        if (null != entryOutput.cardContainerModel && restoreSelectedCard) {
            // The paging model is built from the entry's card container, so the card list screen
            // opened by the selector continues from the server's offset and session key.
            final BaseRecyclerViewAdapter.ListContainerModel containerModel = new BaseRecyclerViewAdapter.ListContainerModel(
                    entryOutput.cardContainerModel.cardContainer.hasMore,
                    entryOutput.cardContainerModel.cardContainer.currentOffset,
                    entryOutput.cardContainerModel.cardContainer.transCards,
                    entryOutput.cardContainerModel.cardContainer.sessionKey);
            final TransCardListAdapter adapter = new TransCardListAdapter(RowTypeConstants.cashAdvance);
            final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                    adapter, containerModel);
            // Tapping the card selector opens the list screen with these arguments.
            cardSelector.setOnClickListener(new BaseTransactionActivity$2(this, this, listArgs));
            int requestItemIndex = -1;
            // A linear search compares the selected card's trimmed itemValue with each listed
            // card's itemValue; the first match wins and the index stays -1 without one.
            for (int i = 0; i < entryOutput.cardContainerModel.cardContainer.transCards.size(); i++) {
                if (((TransCardMobileOutput) cardSelector.getDataObject()).itemValue.trim().equals(entryOutput.cardContainerModel.cardContainer.transCards.get(i).itemValue)) {
                    requestItemIndex = i;
                    break;
                }
            }

            cardSelector.setSelectedIndex(requestItemIndex);
            // On a match the selector holds the listed card object in place of the handed-over
            // one; otherwise the old object stays.
            if (requestItemIndex != -1) {
                cardSelector.setDataObject(entryOutput.cardContainerModel.cardContainer.transCards.get(requestItemIndex));
            }

            // The data source is a new container with hasMore false sharing the entry's card list;
            // onAccountSelected later swaps in the list returned from the list screen.
            final AccountCardMobileContainerOutput cardContainer = new AccountCardMobileContainerOutput();
            final TransCardMobileModelOutput cardModel = new TransCardMobileModelOutput();
            cardModel.transCards = entryOutput.cardContainerModel.cardContainer.transCards;
            cardModel.hasMore = false;
            cardContainer.cardContainer = cardModel;
            cardSelector.setDataSource(cardContainer);

        }
        if (null != entryOutput.accountContainerModel && restoreSelectedCard) {
            // The account selector is filled with the entry's accounts for the cash advance row
            // type.
            accountSelector.setAccountCardContainer(entryOutput.accountContainerModel, RowTypeConstants.cashAdvance);
        }
    }

    /**
     * Applies the card picked on the list screen, reading the item, index and container from
     * SessionStore.
     */
    @Override
    public final void onAccountSelected() {
        // The index is unboxed from an Integer stored under the selected-index key.
        final Object selectedObject = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
        final int selectedIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
        final Object containermodel = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);

        // The previous card is captured before the selector is overwritten, so it can be compared
        // with the new one.
        final Object dataSourceContainer = cardSelector.getDataObject();

        // Without a stored selection nothing on the screen changes.
        if (selectedObject != null) {

            cardSelector.setDataObject(selectedObject);

            cardSelector.setSelectedIndex(selectedIndex);

            final AccountCardMobileContainerOutput transCardMobile = (AccountCardMobileContainerOutput) cardSelector
                    .getDataSource();
            // The card list in the current data source is replaced with the list held by the
            // returned container model, which may include pages loaded on the list screen.
            transCardMobile.cardContainer.transCards = (ArrayList<TransCardMobileOutput>) ((BaseRecyclerViewAdapter.ListContainerModel) containermodel).list;
            cardSelector.setDataSource(transCardMobile);

            cardSelector.setValueText(((TransCardMobileOutput) selectedObject).cardProductName,
                    ((TransCardMobileOutput) selectedObject).formattedCardNum);

            IdentityHeaderView identityHeaderView = (IdentityHeaderView) findViewById(
                    R.id.cardIdentityHeader);

            // Old header rows are removed first, so populateRows does not add to the previous
            // card's rows.
            if (((ViewGroup) identityHeaderView.findViewById(R.id.identity_header_container))
                    .getChildCount() > 0) {
                ((ViewGroup) identityHeaderView.findViewById(R.id.identity_header_container))
                        .removeAllViews();
            }
            final ArrayList<IdentityHeaderView.IdentityHeaderBean> identityList = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
            identityList.add(identityHeaderView.new IdentityHeaderBean(
                    ((TransCardMobileOutput) selectedObject).cardProductName));
            identityList.add(identityHeaderView.new IdentityHeaderBean(this.getResources().getString(R.string.text_cardcashavailablelimit),
                    NumberFormatter.format(((TransCardMobileOutput) selectedObject).cardCashAvailableLimit, "###,###,###,###,##0.00") + " TL"));
            identityList.add(identityHeaderView.new IdentityHeaderBean(this.getResources().getString(R.string.text_card_cash_limit),
                    NumberFormatter.format(((TransCardMobileOutput) selectedObject).cardCashLimit, "###,###,###,###,##0.00") + " TL"));
            identityHeaderView.populateRows(identityList);

            // The trimmed encrypted card numbers are compared; only a different card rebuilds the
            // amount validator and refetches the entry data.
            if (!((TransCardMobileOutput) selectedObject).cardEncryptedNum.trim().equals(((TransCardMobileOutput) dataSourceContainer).cardEncryptedNum.trim())) {
                // Validators are cleared before the new range is added, so only the new card's
                // available cash limit bounds the amount.
                amountView.clearValidators();
                final String amountError = this.getResources().getString(
                        R.string.enter_valid_amount);
                final ViewWithErrorView validatedView = amountView;
                final ValueRangeValidator amountValidator = new ValueRangeValidator(BigDecimal.ZERO,
                        ((TransCardMobileOutput) cardSelector.getDataObject()).cardCashAvailableLimit, amountError,
                        amountError);
                if (validatedView.validators == null) {
                    validatedView.validators = new ArrayList<>();
                }
                validatedView.validators.add(amountValidator);

                final TransCardMobileOutput card = (TransCardMobileOutput) cardSelector.getDataObject();
                CashAdvanceInstallmentEntryMobileInput entryInput = new CashAdvanceInstallmentEntryMobileInput();
                entryInput.card = card.itemValue;
                // The entry request is flagged as a first request for the newly chosen card.
                entryInput.firstRequest = true;

                final ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
                serviceLauncher.launch(entryInput, new CashAdvanceExtras(),
                        new ServiceLauncher.SuccessCallback() {
                            @Override
                            public void onSuccess(BaseOutputBean output) {
                                // The fresh response replaces entryOutput, and refreshSelectors
                                // rebuilds both selectors and matches the chosen card in the new
                                // list.
                                entryOutput = (CashAdvanceInstallmentEntryMobileOutput) output;
                                refreshSelectors(true);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }

            RadioButtonView radioInstallmentView = radioButtonView;
            RadioButtonView cashAdvanceTypeSelection = radioInstallmentView;
            final int checkedIndex = cashAdvanceTypeSelection.getSelectedIndex();
            final String selectedType = checkedIndex >= 0
                    ? cashAdvanceTypeSelection.items.get(checkedIndex).displayValue : "";

            // Installment counts are refetched for the new card only when value "2" (installment)
            // is checked, even if the card did not change.
            if (selectedType.equals("2")) {
                loadInstallments((TransCardMobileOutput) selectedObject);
            }
        }
    }
}
