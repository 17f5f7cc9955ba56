/*
 * Runs a screen that transfers reward bonus from one card to a chosen target credit card.
 * applySavedData stores the source card and the entry data, and it must run before
 * createContentView, which reads both fields without null checks. createContentView shows a header
 * for the source card, caps the amount at that card's available bonus and fills the target
 * selector from rewardEntry. Tapping the selector opens a selection page whose rows CardRowAdapter
 * draws, and onActivityResult takes the pick back through SessionStore. onSubmit sends the chosen
 * card's itemValue and the amount to TransactionService, then opens the confirmation page on
 * success.
 */
package com.solrotro.pfm.activity.trans.cardoperations;

import app.core.TransactionService;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CardOperationsPageInitializationParameters;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.RewardTransferConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.RewardTransferConfirmMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.RewardTransferEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.rewardtransfer.RewardTransferCardMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import app.core.NumberFormatter;
import app.core.CardNumberFormatter;
import app.core.CorporateRowItem;
import app.core.SessionStore;
import app.core.IntValued;
import app.core.MaxValueValidator;
import core.NavigationTarget;
import app.core.RowTypeConstants;

/**
 * Bonus Havuzundan Kredi Kartına Transfer
 *
 */
public class CreditCardRewardTransferEntryActivity extends BaseTransactionEntryActivity {
    /**
     * Holds the inflated layout that createContentView builds and returns, and that the view
     * lookups below search.
     */
    private View rootView = null;
    /**
     * The source card taken from the page parameters. Its availableBonus is both the header's
     * bonus value and the upper limit of the amount validator.
     */
    private TransCardMobileOutput selectedCard = null;
    /**
     * The initialization output. Its availCards.transCards is the list of target cards shown in
     * the selector and on the selection page.
     */
    private RewardTransferEntryMobileOutput rewardEntry = null;
    /**
     * The selector's data object is the chosen target card, and onSubmit reads it back as a
     * RewardTransferCardMobileOutput.
     */
    private SelectorView cardSelector = null;
    private AmountView bonusAmountView = null;
    private IdentityHeaderView identityHeader = null;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeRewardTransfer;
    }

    @Override
    public final void applySavedData(BaseOutputBean initializedData, BaseOutputBean pageParams) {
        this.selectedCard =  ((CardOperationsPageInitializationParameters) pageParams).selectedCard;
        this.rewardEntry = (RewardTransferEntryMobileOutput) initializedData;
    }

    @Override
    public final View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        this.rootView = (ViewGroup) inflater.inflate(R.layout.activity_card_reward_transfer, null);

        cardSelector = (SelectorView) rootView.findViewById(R.id.credit_card_acard_selector);

        this.bonusAmountView = (AmountView) rootView.findViewById(R.id.amountView);
        ViewWithErrorView validatedView = this.bonusAmountView;
        // The validator rejects amounts above availableBonus. Its message fills a resource format
        // with two values, zero and the available bonus, each formatted with grouping and two
        // decimals, so 1234.5 shows as "1,234.50".
        MaxValueValidator maxValidator = new MaxValueValidator(this.selectedCard.availableBonus,
                String.format(getResources().getString(2131101668), NumberFormatter.format(new BigDecimal(0), "###,###,###,###,##0.00"),
                        NumberFormatter.format(this.selectedCard.availableBonus, "###,###,###,###,##0.00")));
        // The view's validators list may still be null, so it is created here before the cap is
        // added.
        if (validatedView.validators == null) {
            validatedView.validators = new ArrayList<>();
        }
        validatedView.validators.add(maxValidator);
        // INVISIBLE hides the currency label but, unlike GONE, keeps its space in the layout.
        this.bonusAmountView.currencyView.setVisibility(View.INVISIBLE);
        
        this.identityHeader = (IdentityHeaderView) rootView.findViewById(R.id.rewardTransferIdentityHeader);
        ArrayList<IdentityHeaderView.IdentityHeaderBean> identities = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
        
        // The header beans are inner-class instances, so they are created through identityHeader.
        // The order in which they are added below sets the header rows: product name, formatted
        // card number, then the labelled bonus.
        IdentityHeaderView.IdentityHeaderBean title = this.identityHeader.new IdentityHeaderBean(this.selectedCard.cardProductName);
        IdentityHeaderView.IdentityHeaderBean maskedCardNumbers = this.identityHeader.new IdentityHeaderBean(this.selectedCard.formattedCardNum);
        IdentityHeaderView.IdentityHeaderBean bonus = this.identityHeader.new IdentityHeaderBean(getResources().getString(2131104769),
                NumberFormatter.format(this.selectedCard.availableBonus, "###,###,###,###,##0.00"));

        identities.add(title);
        identities.add(maskedCardNumbers);
        identities.add(bonus);

        this.identityHeader.populateRows(identities);

        // A null availCards gives the selector a null data source instead of failing on the
        // dereference.
        cardSelector.setDataSource(null == this.rewardEntry.availCards ? null : this.rewardEntry.availCards.transCards);

        // The same card list, or null, is wrapped for the selection page, where CardRowAdapter
        // renders each entry.
        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", null == rewardEntry.availCards ? null : rewardEntry.availCards.transCards, "");

        final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new CardRowAdapter(), listContainerModel);

        // The click opens the selection page with args. The card picked there only reaches this
        // screen through onActivityResult.
        cardSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { new AccountDetailNavigator(new WeakReference<>(CreditCardRewardTransferEntryActivity.this)).navigateToPage("cs//common/rewardtransferccselection", args, null, NavigationTarget.findRequestCode("cs//common/rewardtransferccselection")); }
        });
        
        // With exactly one target card, its text and data object are preset so the user need not
        // choose. With zero or several cards, the data object is cleared and the user must pick
        // one.
        if (null != rewardEntry.availCards 
                && null != rewardEntry.availCards.transCards
                  && 1 == rewardEntry.availCards.transCards.size()) {
            //set default
            //only one
            String text1 = rewardEntry.availCards.transCards.get(0).productName;
            String text2 = CardNumberFormatter.format(rewardEntry.availCards.transCards.get(0).cardNum, 3);
            cardSelector.setValueText(text1, text2);
            cardSelector.setDataObject(rewardEntry.availCards.transCards.get(0));
        } else {
            cardSelector.setDataObject( null );
        }
        
        return rootView;
    }
    
    @Override
    protected final void onSubmit() {
        RewardTransferConfirmMobileInput input = new RewardTransferConfirmMobileInput();
        input.selectedToCard = ((RewardTransferCardMobileOutput)cardSelector.getDataObject()).itemValue;
        input.tutar = new BigDecimal(bonusAmountView.getValue());

        // The service call runs through AccountDetailNavigator, with no extra error callback and
        // with the transaction-confirm error handling mode. On success, the response is cast to
        // RewardTransferConfirmMobileOutput and shown on the confirmation page under the
        // creditCardRewardTransfer row type.
        new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new TransactionService(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean responseObject) {
                RewardTransferConfirmMobileOutput output = (RewardTransferConfirmMobileOutput) responseObject;
                new AccountDetailNavigator(new WeakReference<>(CreditCardRewardTransferEntryActivity.this)).openTransactionConfirm(RowTypeConstants.creditCardRewardTransfer, output);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with request code 94 updates the choice. The picked card is read from
        // SessionStore, not from the Intent, and any other result keeps the current selection.
        if(Activity.RESULT_OK == resultCode && 94 == requestCode) {
            // The cast expects SessionStore to hold the same item type that the selection list
            // shows.
            RewardTransferCardMobileOutput selectedItem = (RewardTransferCardMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
            cardSelector.setValueText(selectedItem.productName, CardNumberFormatter.format(selectedItem.cardNum, 3));
            cardSelector.setDataObject(selectedItem);
        }
    }
    
    /* ************************************************* */
    /*                --------------                     */
    /*                 HELPER CLASS                      */
    /*                --------------                     */
    /* ************************************************* */
    public final class CardRowAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
        public CardRowAdapter() { }

        @Override
        public final int getItemLayoutId(int viewType) { return R.layout.corporate_row_view_plain_with_tick; }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) { return new CardRowHolder(view, adapterDelegate, onItemClickListener); }

        /**
         * Returns a fixed EmptyStateModel built from two resource ids, with its flag set to false.
         */
        @Override
        public final EmptyStateModel getCustomLayoutSpec() { return new EmptyStateModel(2130838017, 2131103010, false); }

        public final class CardRowHolder extends BaseRecyclerViewAdapter.ViewHolder {
            public View rowControl;
            public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelModels;

            /**
             * Each holder keeps the tick row control and six label/value models. The six matches
             * the six items that bindData adds in order.
             */
            public CardRowHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
                super(view, adapterDelegate, onItemClickListener);

                // Set corporate row builder layout
                this.rowControl = (View) ((CorporateRowView) view).getRowControl(CorporateRowView.RowType.PLAIN_WITH_TICK);

                // hide the plain list text view
                TextView listTextView = (TextView) view.findViewById(R.id.listTextView);
                // Only the corporate row labels show card data, so the plain text view is removed
                // from the layout.
                listTextView.setVisibility(View.GONE);

                // Generate label list
                this.labelModels = CorporateRowView.resolveLabelValueModels(view,((CorporateRowView) view).createRowIdList(6));
            }

            @Override
            public final void bindData(Context context, Object data, int adapterPosition, boolean selected, BaseRecyclerViewAdapter.ViewHolder holder) {
                String master = context.getResources().getString(2131100734);
                String nameSurname = context.getResources().getString(2131100735);
                String bonus = context.getResources().getString(2131100738);
                String cardLimit = context.getResources().getString(2131100740);
                String availableCardLimit = context.getResources().getString(2131100730);

                RewardTransferCardMobileOutput dataItem = (RewardTransferCardMobileOutput) data;
                ArrayList<CorporateRowItem> items = new ArrayList<CorporateRowItem>();

                items.add(new CorporateRowItem("", dataItem.productName.trim()));
                items.add(new CorporateRowItem(master, CardNumberFormatter.format(dataItem.cardNum, 3)));
                items.add(new CorporateRowItem(nameSurname, dataItem.customerNameFormatted));
                items.add(new CorporateRowItem(bonus, NumberFormatter.format(dataItem.bonus, "###,###,###,###,##0.00")));
                items.add(new CorporateRowItem(cardLimit, NumberFormatter.format(dataItem.cardLimit, "###,###,###,###,##0.00") + " TL"));
                items.add(new CorporateRowItem(availableCardLimit, NumberFormatter.format(dataItem.cardAvailableLimit, "###,###,###,###,##0.00") + " TL"));

                CorporateRowView.applyDataToModels(this.labelModels, items);
                // The tick follows the selected flag the adapter passes in, so each rebind marks
                // only the current choice.
                CorporateRowView.setRowSelection(this.rowControl, selected);
            }
        }
    }
}
