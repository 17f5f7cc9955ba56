/*
 * Drives the entry screen for moving money between a virtual debit card and an account.
 * applySavedData has to run before createContentView, which reads entryOutput and selectedCard to
 * build the card header, the card list, the sender accounts and the validators. The radio listener
 * keeps transferType in step with the chosen direction, and getSingleAccountInfo and onSubmit
 * branch on it. Choosing another card through onAccountSelected replaces selectedCard and
 * refreshes the expiry flag and text from a check-card call. onConfirmed later reads that flag to
 * decide whether the expiry dialog must be acknowledged before the limit check and submit.
 */
package com.solrotro.pfm.activity.trans.cardoperations;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.CardOperationsPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity$2;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.card.VirtualCardMoneyTransferCheckCardMobileInput;
import com.solrotro.pfm.input.moneytransfers.card.VirtualCardMoneyTransferConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.moneytransfers.card.VirtualCardMoneyTransferCheckCardMobileOutput;
import com.solrotro.pfm.output.moneytransfers.card.VirtualCardMoneyTransferConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.card.VirtualCardMoneyTransferEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountInfoProvider;
import app.core.EventListener;
import core.AccountSelectionResultListener;
import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import app.core.NumberFormatter;
import app.core.CardLimitValidator;
import app.core.CheckCardServiceRequest;
import app.core.CodeTable;
import app.core.SessionStore;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.TransCardListAdapter;
import app.core.AccountDetailNavigator;
import app.core.TransferAmountValidator;
import app.core.Validator;
import app.core.VirtualCardTransferConfirmScreen;

/**
 * Implements the account-info, event, account-selection and submit callbacks so the base entry
 * screen can query it and call back into it.
 */
public class TransactionVirtualCardMoneyTransfer extends BaseTransactionEntryActivity implements AccountInfoProvider, EventListener, AccountSelectionResultListener, BaseTransactionActivity.SubmitCallback {
    SelectorView cardSelector;
    AccountSelectorView senderAccountSelector;
    RadioButtonView transferTypeSelector;
    AmountView amountView;
    ViewGroup rootView;
    /**
     * Service result stored by applySavedData; it supplies the card list, the sender accounts and
     * the empty-state flag.
     */
    VirtualCardMoneyTransferEntryMobileOutput entryOutput;
    /**
     * Card the transfer uses. It starts from the page parameters, is replaced in
     * onAccountSelected, and onSubmit sends its itemValue.
     */
    private TransCardMobileOutput selectedCard;
    /**
     * The expiry flag and its text come first from the entry output and are then overwritten by
     * each successful check-card response; onConfirmed reads both.
     */
    boolean showExpireMessage;
    String expireMessage;
    /**
     * Of these two codes only accountToCardCode is read, as the initial transferType; other code
     * compares against the literals "AC" and "CA".
     */
    private final String cardToAccountCode = "CA";
    private final String accountToCardCode = "AC";
    /**
     * Stays "AC" until the radio listener fires. onSubmit and getSingleAccountInfo treat every value
     * other than "AC" as card-to-account.
     */
    private String transferType = accountToCardCode;

    @Override
    public final void applySavedData(BaseOutputBean serviceOutput, BaseOutputBean savedOutput) {
        // The casts require the service output to be the entry output and the saved output to be
        // the card-operations page parameters; any other type throws ClassCastException.
        this.entryOutput = (VirtualCardMoneyTransferEntryMobileOutput)serviceOutput;
        this.selectedCard = ((CardOperationsPageInitializationParameters)savedOutput).selectedCard;
        this.showExpireMessage = this.entryOutput.showExpireMessage;
        this.expireMessage = this.entryOutput.expireMessage;
    }

    @Override
    public final View createContentView() {
        Resources resources = this.getResources();
        this.rootView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.transactions_vcard_money_transfer, null);
        this.cardSelector = ((SelectorView)this.rootView.findViewById(R.id.cardSelector));
        // Passing -1 makes fillCardInfo find the selector index by matching itemValue in
        // virtualDebitCards; rootView must already be inflated because fillCardInfo looks up the
        // header inside it.
        this.fillCardInfo(this.selectedCard, -1);
        // Wraps virtualDebitCards in the container shape the selector takes, marked as having no
        // more items.
        AccountCardMobileContainerOutput openMoneyTransferContainer = new AccountCardMobileContainerOutput();
        TransCardMobileModelOutput cardMobileContainer = new TransCardMobileModelOutput();
        cardMobileContainer.transCards = this.entryOutput.virtualDebitCards;
        cardMobileContainer.hasMore = false;
        openMoneyTransferContainer.cardContainer = cardMobileContainer;
        this.cardSelector.setDataSource(openMoneyTransferContainer);
        // The drill-down list model is built from the same card container, so the list shown on
        // tap matches the selector's data source.
        BaseRecyclerViewAdapter.ListContainerModel listContainer = new BaseRecyclerViewAdapter.ListContainerModel(cardMobileContainer.hasMore, cardMobileContainer.currentOffset, cardMobileContainer.transCards, cardMobileContainer.sessionKey);
        TransCardListAdapter adapter = new TransCardListAdapter(RowTypeConstants.vCardMoneyTransfer);
        SelectorView sviiCardSelector = this.cardSelector;
        final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs drilldownEvent = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(adapter, listContainer);
        // Opens the card list when the selector is tapped
        sviiCardSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new BaseTransactionActivity$2 for this activity and the
                // drill-down event, and hands it the click.
                new BaseTransactionActivity$2(TransactionVirtualCardMoneyTransfer.this, TransactionVirtualCardMoneyTransfer.this, drilldownEvent).onClick(view);
            }
        });
        this.senderAccountSelector = ((AccountSelectorView)this.rootView.findViewById(R.id.senderAccountSelector));
        // Only accounts are supplied; the second argument is null.
        this.senderAccountSelector.setAccountCardContainer(this.entryOutput.accounts, null);
        this.amountView = ((AmountView)this.rootView.findViewById(R.id.transactionAmountView));
        // A general condition on the amount with its message from resources. Each validator list
        // is created only when null, so entries already present are kept and the later ones are
        // appended.
        Validator amountCondition = new Validator(this.getResources().getString(2131102808));
        if (this.amountView.validators == null) {
            this.amountView.validators = new ArrayList<>();
        }
        this.amountView.validators.add(amountCondition);
        // Amounts are fixed to TL, matching the currency shown for the card's available limit in
        // the header.
        this.amountView.setCurrency("TL");
        this.transferTypeSelector = ((RadioButtonView)this.rootView.findViewById(R.id.transferTypeSelector));
        // Maps the checked button's tag to transferType; see transferTypeChangeListener.
        this.transferTypeSelector.setOnCheckChangedListener(this.transferTypeChangeListener);
        RadioButtonView rbvTransferTypeSelector = this.transferTypeSelector;
        // Two options in this order: card-to-account, marked as selected, then account-to-card.
        ArrayList<ComboItem> transTypes = new ArrayList<ComboItem>();
        ComboItem cardToAccountItem = new ComboItem();
        cardToAccountItem.setDisplayName(resources.getString(2131105614));
        cardToAccountItem.setDisplayValue(CodeTable.CARD_TO_ACCOUNT);
        cardToAccountItem.setSelectedItem(true);
        transTypes.add(cardToAccountItem);
        ComboItem accToCardItem = new ComboItem();
        accToCardItem.setDisplayName(resources.getString(2131105615));
        accToCardItem.setDisplayValue(CodeTable.ACCOUNT_TO_CARD);
        transTypes.add(accToCardItem);
        rbvTransferTypeSelector.setDataObject(transTypes);
        AmountView avvAmountView = this.amountView;
        // Holds weak references to the card selector and the radio view, so the validator reads
        // the current card and direction when it runs without keeping the views alive.
        CardLimitValidator validator = new CardLimitValidator(new WeakReference<>(this.cardSelector), new WeakReference<>(this.transferTypeSelector), resources.getString(2131105611));
        if (avvAmountView.validators == null) {
            avvAmountView.validators = new ArrayList<>();
        }
        avvAmountView.validators.add(validator);
        AccountSelectorView asvSenderAccountSelector = this.senderAccountSelector;
        // This validator is attached to the sender account selector, not the amount view, and
        // reads direction, amount and account through weak references.
        TransferAmountValidator v
                = new TransferAmountValidator(resources.getString(2131105607), new WeakReference<>(this.transferTypeSelector), new WeakReference<>(this.amountView), new WeakReference<>(this.senderAccountSelector));
        if (asvSenderAccountSelector.validators == null) {
            asvSenderAccountSelector.validators = new ArrayList<>();
        }
        asvSenderAccountSelector.validators.add(v);
        return this.rootView;
    }

    /**
     * Tag "radio0" sets "AC" and "radio1" sets "CA"; any other tag leaves transferType unchanged.
     * The tag is cast to String, so a button without a tag throws NullPointerException.
     */
    RadioGroup.OnCheckedChangeListener transferTypeChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public final void onCheckedChanged(RadioGroup group, int checkedId) {
            View radioButton = group.findViewById(checkedId);
            if(((String)radioButton.getTag()).equalsIgnoreCase("radio0")) {
                TransactionVirtualCardMoneyTransfer.this.transferType = "AC";
            }
            else if(((String)radioButton.getTag()).equalsIgnoreCase("radio1")) {
                TransactionVirtualCardMoneyTransfer.this.transferType = "CA";
            }
            // Errors raised under the previous direction are cleared, since both views carry
            // validators that read the direction selector.
            TransactionVirtualCardMoneyTransfer.this.senderAccountSelector.hideError();
            TransactionVirtualCardMoneyTransfer.this.amountView.hideError();
        }
    };

    @Override
    public final EmptyStateModel getContentConfig() {
        // Both branches pass hasNoAvailableAccount and the same image; corporate users get a
        // different message and false as the last argument, all others true.
        return SessionManager.getInstance().currentUserInfo.corporate ?
                new EmptyStateModel(this.entryOutput.hasNoAvailableAccount, 2131102816, 2130838232, false) :
                new EmptyStateModel(this.entryOutput.hasNoAvailableAccount, 2131103196, 2130838232, true);

    }

    @Override
    public final SingleAccountInfo getSingleAccountInfo() {
        // Only for "AC" does the base screen get account info: the sender account if the selector
        // holds a TransAccountMobileOutput, otherwise null, plus the current amount. Any other
        // direction returns null.
        return (this.transferType.equals("AC")) ? new SingleAccountInfo(this.senderAccountSelector.getDataObject() instanceof TransAccountMobileOutput
                ? (TransAccountMobileOutput)this.senderAccountSelector.getDataObject() : null, this.amountView.getAmount(), null, false, null, false) : null;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeVirtualCardMoneyTransfer;
    }

    @Override
    public final void onConfirmed() {
        // When the current card is flagged as expiring, the user must first acknowledge the
        // message. The submit then runs from the OK button, and only if showLimitDialogIfExceeded
        // returns false.
        if(this.showExpireMessage) {
            // Title from resources; the body is expireMessage from the entry output or from the
            // latest check-card response.
            final GTDialog dialog = GTDialog.newInstance(this.getResources().getString(2131101455), this.expireMessage, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
            dialog.buttonListener = (new GTDialog.ButtonListener() {
                @Override
                public final void onButtonClick(int buttonNo) {
                    dialog.dismiss();
                    if(!TransactionVirtualCardMoneyTransfer.this.showLimitDialogIfExceeded()) {
                        TransactionVirtualCardMoneyTransfer.this.onSubmit();
                    }

                }
            });
            // The dialog is shown only when the activity is not STOPPED. Any throwable from show
            // is swallowed, and in both cases no submit follows, since it runs only from the OK
            // button.
            if(this.activityStatus != ActivityStatus.STOPPED) {
                try {
                    dialog.show(this.getSupportFragmentManager(), "VIRTUAL_CARD_MONEY_TRANS_EXPIRE_ERROTR_DIALOG");
                } catch (Throwable ex) {
                    ;
                }
            }
        } else if(!showLimitDialogIfExceeded()) {
            this.onSubmit();
        }

    }

    @Override
    protected final void onSubmit() {
        VirtualCardMoneyTransferConfirmMobileInput input = new VirtualCardMoneyTransferConfirmMobileInput();
        // Requires a selected TransAccountMobileOutput: a null selection throws
        // NullPointerException and another type throws ClassCastException.
        input.account = ((TransAccountMobileOutput)this.senderAccountSelector.getDataObject()).itemValue;
        input.amount = this.amountView.getAmount();
        input.card = this.selectedCard.itemValue;
        // Service codes: "1" account to card, "2" card to account
        if(this.transferType.equals("AC")) {
            input.transferType = "1";
        } else {
            input.transferType = "2";
        }

        // The confirm call goes through AccountDetailNavigator with transaction-confirm error
        // handling. On success a second navigator opens the confirmation screen for the
        // vCardMoneyTransfer row type with the response.
        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
        launcher.launch(input, new VirtualCardTransferConfirmScreen(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean response) {
                VirtualCardMoneyTransferConfirmMobileOutput confirmOutput = (VirtualCardMoneyTransferConfirmMobileOutput)response;
                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(TransactionVirtualCardMoneyTransfer.this));
                launcher.openTransactionConfirm(RowTypeConstants.vCardMoneyTransfer, confirmOutput);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    /**
     * Does nothing; account selector events are ignored here.
     */
    @Override
    public final void onEvent(AccountSelectorView src_view, Object value, int transaction_button_id, Object dataObject, List<Integer> indexList) {
    }

    @Override
    public final void onAccountSelected() {
        // Reads the choice the card list stored in SessionStore. The index is unboxed before the
        // null check, so a missing index throws NullPointerException even when no item was chosen.
        Object selectedObj = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
        int selectedIndex = (Integer)SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
        Object selectedContainerObj = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
        // With no selected item nothing changes and no check-card call is made.
        if(selectedObj != null) {
            this.cardSelector.setDataObject(selectedObj);
            this.cardSelector.setSelectedIndex(selectedIndex);
            // Passes the real index, so fillCardInfo skips its lookup.
            this.fillCardInfo(selectedObj, selectedIndex);
            this.selectedCard = (TransCardMobileOutput)selectedObj;
            AccountCardMobileContainerOutput newDataSource = (AccountCardMobileContainerOutput)this.cardSelector.getDataSource();
            // The selector's existing data source is reused, with its card list replaced by the
            // list from the drill-down container the user picked from.
            newDataSource.cardContainer.transCards = (ArrayList)((BaseRecyclerViewAdapter.ListContainerModel)selectedContainerObj).list;

            this.cardSelector.setDataSource(newDataSource);

            // Checks the newly chosen card. On success the expiry flag and text are replaced, so
            // onConfirmed acts on this card; until then the previous card's values remain.
            VirtualCardMoneyTransferCheckCardMobileInput input = new VirtualCardMoneyTransferCheckCardMobileInput();
            input.card = this.selectedCard.itemValue;
            CheckCardServiceRequest checkCardServiceRequest = new CheckCardServiceRequest();
            AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
            launcher.launch(input, checkCardServiceRequest, new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean response) {
                    VirtualCardMoneyTransferCheckCardMobileOutput checkCardMobileOutput = (VirtualCardMoneyTransferCheckCardMobileOutput)response;
                    TransactionVirtualCardMoneyTransfer.this.showExpireMessage = checkCardMobileOutput.showExpireMessage;
                    TransactionVirtualCardMoneyTransfer.this.expireMessage = checkCardMobileOutput.expireMessage;
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    /**
     * Shows a card on the selector and in the identity header; card must be a
     * TransCardMobileOutput, and selectedIndex is either a known position or -1.
     */
    private void fillCardInfo(Object card, int selectedIndex) {
        TransCardMobileOutput cardOutput = (TransCardMobileOutput)card;
        this.cardSelector.setDataObject(card);
        // The lookup runs only for -1: the first card whose itemValue matches sets the index, so a
        // match on the third entry sets 2. With no match, or a null list, the index is left as it
        // was.
        if(selectedIndex == -1 && null != this.entryOutput.virtualDebitCards) {
            for(int i = 0; i < this.entryOutput.virtualDebitCards.size(); ++i) {
                if(this.entryOutput.virtualDebitCards.get(i).itemValue.equals(cardOutput.itemValue)) {
                    this.cardSelector.setSelectedIndex(i);
                    break;
                }
            }
        }

        this.cardSelector.setValueText(cardOutput.cardProductName, cardOutput.formattedCardNum);
        IdentityHeaderView cardInfoView = (IdentityHeaderView)this.rootView.findViewById(R.id.vcardMoneyTransferIdentityHeader);
        // Existing header rows are removed first, so repeated calls after card changes do not
        // stack rows.
        if (((ViewGroup)cardInfoView.findViewById(R.id.identity_header_container)).getChildCount() > 0) {
            ((ViewGroup)cardInfoView.findViewById(R.id.identity_header_container)).removeAllViews();
        }

        ArrayList<IdentityHeaderView.IdentityHeaderBean> viewList = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
        IdentityHeaderView.IdentityHeaderBean cardNoBean = cardInfoView.new IdentityHeaderBean(cardOutput.cardProductName);
        // The second row shows a resource label and cardAvailableLimit formatted with digit
        // grouping and two decimals, in TL.
        IdentityHeaderView.IdentityHeaderBean availableBalanceBean = cardInfoView.new IdentityHeaderBean(this.getResources().getString(2131102907), NumberFormatter.format(cardOutput.cardAvailableLimit, "###,###,###,###,##0.00"), "TL");
        viewList.add(cardNoBean);
        viewList.add(availableBalanceBean);
        cardInfoView.populateRows(viewList);
    }
}
