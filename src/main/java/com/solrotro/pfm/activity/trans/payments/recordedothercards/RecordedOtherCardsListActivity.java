/*
 * Shows the user's recorded cards in up to two sections, RecordedOtherGarantiCardMobileOutput
 * entries above RecordedOtherBankCardMobileOutput entries, with a search box that filters both
 * sections, and opens either a card's detail screen or the add-record flow. applySavedData must
 * run first. It stores the response in listOutput and builds the sections and listArgs that the
 * later calls rely on. RecordedCardsItemFactory picks row layouts, creates RecordedCardViewHolder
 * rows and filters a section. onTextAfterChanged forwards the search text to the adapter's filter,
 * which reaches filterModel. A corporate user who lacks an authorization gets a one-row
 * placeholder section instead of cards.
 */
package com.solrotro.pfm.activity.trans.payments.recordedothercards;

import app.core.ActivityTracker;
import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.SessionManager;
import app.core.SessionStore;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.input.payments.recordedcards.RecordedCardAddNewRecordEntryMobileInput;
import com.solrotro.pfm.output.payments.card.RecordedOtherBankCardMobileOutput;
import com.solrotro.pfm.output.payments.card.RecordedOtherGarantiCardMobileOutput;
import com.solrotro.pfm.output.payments.recordedcards.RecordedOtherCardsListMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import app.core.SectionedAdapter;
import app.core.CardSelectionKeys;

public class RecordedOtherCardsListActivity extends SectionedSelectionListActivity implements SearchEditText.SearchViewKeyboardListener {

    /**
     * Response kept by applySavedData and null until then. getContentConfig dereferences it
     * without a check, and createContentView can only hide the search box when it is non-null.
     */
    private RecordedOtherCardsListMobileOutput listOutput = null;

    /**
     * Adapter delegate shared by both sections. It maps items to view types and layouts, creates
     * RecordedCardViewHolder rows and filters a section's list for the search box.
     */
    static final class RecordedCardsItemFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

        private RecordedCardsItemFactory() {
        }

        @Override
        public final int getViewTypeFor(int itemType, Object item) {
            // Only the placeholder EmptyStateModel rows, which applySavedData adds for
            // unauthorized corporate users, take the no-data type. Every card object gets PLAIN.
            if (item instanceof EmptyStateModel) {
                return ViewType.PLAIN_NO_DATA.getValue();
            } else {
                return ViewType.PLAIN.getValue();
            }
        }

        @Override
        public final int getItemLayoutId(int row) {
            // row here is a view type from getViewTypeFor, not a position. A value of 1 gives the
            // no-authorization layout and any other value gives the card row layout.
            if(row == ViewType.PLAIN_NO_DATA.getValue()){
                return R.layout.row_type_no_authorization_cards;
            }

            return R.layout.row_type_recorded_card;
        }

        @Override
        public final EmptyStateModel getFallbackLayoutSpec() {
            // Used when nothing is left to display, which is why it carries the no-search-result
            // text.
            return new EmptyStateModel(R.string.no_search_result, R.drawable.no_data_accounts, false);

        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate myInterface, int itemType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener mOnItemClickListener) {
            // Every view type gets this same holder class. bindData writes text only for the two
            // card types.
            return new RecordedCardViewHolder(view, myInterface, mOnItemClickListener);
        }

        public final Object RemoteActionCompatParcelizer() {

            return new EmptyStateModel(R.string.no_search_result, R.drawable.no_data_accounts,
                    false);
        }

        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel filterModel(
                BaseRecyclerViewAdapter.ListContainerModel listContainerModel, CharSequence charSequence) {

            // The query and the fields go through the same normalize, so matching ignores case,
            // the Turkish letters and surrounding spaces. For example, typing 'Şube ' becomes
            // 'sube', which matches a nickName of 'ŞUBE MERKEZ'.
            String newText = charSequence.toString();
            newText = normalize(newText);
            // filteredList is rebuilt from list on every call. Each search therefore starts from
            // the full section rather than narrowing the previous result, and the same model
            // object is returned with its filteredList replaced.
            listContainerModel.filteredList = new ArrayList<>();
            for (int i = 0; i < listContainerModel.list.size(); i++) {

                // Items of any other type, such as the EmptyStateModel placeholder, are never
                // copied to filteredList, so they vanish from a filtered section.
                if (listContainerModel.list.get(i) instanceof RecordedOtherBankCardMobileOutput) {

                    RecordedOtherBankCardMobileOutput bankCard = (RecordedOtherBankCardMobileOutput) listContainerModel.list.get(i);

                    if (bankCard != null) {
                        String bankName = bankCard.bankName;
                        String cardName = bankCard.nickName;
                        String cardOwner = bankCard.receiver;
                        String cardMatchDetails = bankCard.formattedCardNum;

                        bankName = normalize(bankName);
                        cardName = normalize(cardName);
                        cardOwner = normalize(cardOwner);
                        cardMatchDetails = normalize(cardMatchDetails);

                        // A card is added once, on its first matching field, and null or empty
                        // fields never match. So even with an empty query, a card needs at least
                        // one non-empty field to stay listed.
                        if (bankName != null && !"".equals(bankName) && bankName.contains(newText)) {
                            listContainerModel.filteredList.add(bankCard);
                        } else if (cardName != null && !"".equals(cardName) && cardName.contains(newText)) {
                            listContainerModel.filteredList.add(bankCard);
                        } else if (cardOwner != null && !"".equals(cardOwner) && cardOwner.contains(newText)) {
                            listContainerModel.filteredList.add(bankCard);
                        } else if (cardMatchDetails != null && !"".equals(cardMatchDetails) && cardMatchDetails.contains(newText)) {
                            listContainerModel.filteredList.add(bankCard);
                        }
                    }
                } else if (listContainerModel.list.get(i) instanceof RecordedOtherGarantiCardMobileOutput) {
                    RecordedOtherGarantiCardMobileOutput garantiCard = (RecordedOtherGarantiCardMobileOutput) listContainerModel.list.get(i);
                    if (garantiCard != null) {
                        // For this type, description takes the place of bankName, matching what
                        // bindData shows as the header. Here the card number is tested before the
                        // owner, which changes nothing because any single match adds the card
                        // once.
                        String bankName = garantiCard.description;
                        String cardName = garantiCard.nickName;
                        String cardOwner = garantiCard.receiver;
                        String cardMatchDetails = garantiCard.formattedCardNum;

                        bankName = normalize(bankName);
                        cardName = normalize(cardName);
                        cardOwner = normalize(cardOwner);
                        cardMatchDetails = normalize(cardMatchDetails);

                        if (bankName != null && !"".equals(bankName) && bankName.contains(newText)) {
                            listContainerModel.filteredList.add(garantiCard);
                        } else if (cardName != null && !"".equals(cardName) && cardName.contains(newText)) {
                            listContainerModel.filteredList.add(garantiCard);
                        } else if (cardMatchDetails != null && !"".equals(cardMatchDetails) && cardMatchDetails.contains(newText)) {
                            listContainerModel.filteredList.add(garantiCard);
                        } else if (cardOwner != null && !"".equals(cardOwner) && cardOwner.contains(newText)) {
                            listContainerModel.filteredList.add(garantiCard);
                        }
                    }
                }
            }

            return listContainerModel;
        }

        /**
         * Null and empty input are returned unchanged.
         */
        private static String normalize(String s) {
            if (s != null && !"".equals(s)) {
                // 'İ' is swapped before toLowerCase because Locale.US lowers it to 'i' plus a
                // combining dot, which would not match a typed 'i'. Uppercase Ç, Ş, Ğ, Ö and Ü are
                // lowered to their small forms first and then folded by the replaces below. For
                // example, 'İstanbul Ödeme' becomes 'istanbul odeme'.
                return s.replace('İ', 'i')
                        .toLowerCase(Locale.US)
                        .replace('ç', 'c')
                        .replace('ı', 'i')
                        .replace('ü', 'u')
                        .replace('ğ', 'g')
                        .replace('ö', 'o')
                        .replace('ş', 's')
                        .trim();
            }
            return s;
        }

        /**
         * Constructor used by applySavedData. The byte argument is ignored and construction goes
         * through the private constructor.
         */
        RecordedCardsItemFactory(byte b) {
            this();
        }
    }


    /**
     * The values are the view-type ids returned by getViewTypeFor and compared in getItemLayoutId.
     */
    public enum ViewType {
        PLAIN(0), PLAIN_NO_DATA(1);

        private final int value;

        ViewType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks this activity active in ActivityTracker. onDestroy clears the mark before calling
        // super.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void applySavedData(BaseOutputBean responseOutput, BaseOutputBean pageInitParams) {
        // The cast assumes the response is a RecordedOtherCardsListMobileOutput. A null response
        // builds no sections at all.
        listOutput = (RecordedOtherCardsListMobileOutput) responseOutput;
        ArrayList<BaseRecyclerViewAdapter.ListContainerModel> listContainers = new ArrayList<>();
        // Section order is fixed, with this section added before the other-banks one.
        // currentUserInfo is read before listOutput is checked, so it must be set. A corporate
        // user without authorizedForOtherGarantiCard gets one EmptyStateModel, which renders as
        // the no-authorization row. Otherwise cards appear only when both the container and its
        // list are non-null.
        if (SessionManager.getInstance().currentUserInfo.corporate &&
                listOutput != null && !listOutput.authorizedForOtherGarantiCard) {
            ArrayList noAuthorizedGarantiCards = new ArrayList<>();
            noAuthorizedGarantiCards.add(new EmptyStateModel());
            listContainers.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", noAuthorizedGarantiCards, getResources().getString(R.string.recorded_card_others_garanti_list_header), ""));
        } else if (listOutput != null && listOutput.recordedOtherGarantiCardContainer != null && (listOutput.recordedOtherGarantiCardContainer.recordedOtherGarantiCards != null)) {
            listContainers.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0", listOutput.recordedOtherGarantiCardContainer.recordedOtherGarantiCards, getResources().getString(R.string.recorded_card_others_garanti_list_header), ""));
        }

        // The same rule applies to other-bank cards, driven by authorizedForOtherBankCard. A
        // corporate user lacking both flags sees two placeholder sections.
        if (SessionManager.getInstance().currentUserInfo.corporate &&
                listOutput != null && !listOutput.authorizedForOtherBankCard) {
            ArrayList noAuthorizedGarantiCards = new ArrayList<>();
            noAuthorizedGarantiCards.add(new EmptyStateModel());
            listContainers.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", noAuthorizedGarantiCards, getResources().getString(R.string.recorded_card_other_banks_list_header), ""));
        } else if (listOutput != null && listOutput.recordedOtherBankCardContainer != null && (listOutput.recordedOtherBankCardContainer.recordedOtherBankCards != null)) {
            listContainers.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0", listOutput.recordedOtherBankCardContainer.recordedOtherBankCards, getResources().getString(R.string.recorded_card_other_banks_list_header), ""));
        }

        // A single delegate instance is shared by both sections.
        this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new RecordedCardsItemFactory((byte) 0), listContainers);
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Needs listOutput set by applySavedData. The button type ties this empty state to
        // creating a new record.
        final EmptyStateModel noDataInfo = new EmptyStateModel(listOutput.noData, R.string.no_record_exists_msg_with_plus, R.drawable.no_data_accounts, false);
        noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.CREATE_NEW_RECORD;
        return noDataInfo;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // Goes through the options item keyed 'ADD', the tag registered in onLayoutReady,
                // rather than launching the add flow directly.
                RecordedOtherCardsListActivity.this.onOptionsItemSelected(findMenuItemByKey("ADD"));
            }
        };
    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        BaseActivity.HeaderButton addAction = new BaseActivity.HeaderButton();
        // The tag and the map key must equal the 'ADD' string checked in onHeaderButtonClicked and
        // looked up in getNoDataClickListener.
        addAction.tag = "ADD";
        addAction.iconResId = R.drawable.ic_header_add;
        headerButtons.put("ADD", addAction);
    }

    @Override
    public final void onHeaderButtonClicked(String s) {
        if ("ADD".equals(s)) {
            AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
            RecordedCardAddNewRecordEntryMobileInput recordEntryInput = new RecordedCardAddNewRecordEntryMobileInput();
            // recordTypeRequest is set before the add-record entry service is launched, and no
            // output bean is passed.
            recordEntryInput.recordTypeRequest = true;
            navigator.launchServiceAndFinish("cs//pymnt/recordedcardadd/entry", (BaseInputBean) recordEntryInput, (BaseOutputBean) null);
        }
    }

    @Override
    public final View createContentView() {
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_recorded_other_card_list, null);
        // setupRecyclerView runs on the freshly inflated root before the search view is looked up.
        setupRecyclerView(rootView);
        final SearchView searchView = (SearchView) rootView.findViewById(R.id.card_search_view);
        searchView.searchEditText.setHint(R.string.recorded_bill_payment_search_input_hint);

        // This activity receives the search callbacks, but only onTextAfterChanged acts on them.
        searchView.setiSearchViewListener(this);
        // Hidden only when a corporate user lacks both authorizations. In that case both sections
        // hold only placeholders, and filterModel would drop those.
        if (SessionManager.getInstance().currentUserInfo.corporate && listOutput != null &&
                !listOutput.authorizedForOtherBankCard && !listOutput.authorizedForOtherGarantiCard) {
            searchView.setVisibility(View.GONE);
        }


        return rootView;
    }

    @Override
    public final void onItemClick(View anchor, int topMargin,
                                                              int paddingLeft, int paddingRight) {
        super.onItemClick(anchor, topMargin, paddingLeft, paddingRight);

        // Read after the base click handling has run. Null and placeholder rows open nothing, and
        // any other object is passed to the detail screen as a BaseOutputBean.
        Object o = SessionStore.get(
                CardSelectionKeys.SELECTED_ITEM);
        if(o != null && !(o instanceof EmptyStateModel)){
            final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
            navigator.launchTransactionEntry("cs//pymnt/recordedothercard/detail", (BaseOutputBean) o);
        }
    }

    @Override
    public final void onTextAfterChanged(Editable editable) {

        if (editable != null) {
            String newText = editable.toString();
            // Filtering runs only for an empty box or for three or more characters. Typing 'ab'
            // leaves the list as it is, 'abc' filters it, and clearing the box passes an empty
            // query.
            if ((newText.length() == 0) || newText.length() > 2) {
                // Both the wrapped base adapter and its filter are checked for null. The
                // recycler's adapter itself is cast to SectionedAdapter without a check.
                if (((SectionedAdapter) recyclerView.getAdapter()).baseAdapter != null && ((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.getFilter() != null) {
                    ((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.getFilter().filter(newText);
                }
            }
        }
    }

    /**
     * This callback and the ones below are left empty; the search reacts only to
     * onTextAfterChanged.
     */
    @Override
    public final void onTextBeforeChanged(CharSequence s, int start, int before, int count) {

    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void onTouched(View arg0, MotionEvent arg1) {

    }

    @Override
    public final void onSearchCleared() {

    }

    @Override
    public final void onBackPressed2() {

    }

    @Override
    public final void onSearchConfirmed() {

    }

    /**
     * Row holder for card items. Its four text views are looked up once in the constructor and
     * filled in bindData.
     */
    static final class RecordedCardViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        TextView headerText;
        TextView nickText;
        TextView cardNoText;
        TextView ownerText;

        public RecordedCardViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate myInterface,
                                      BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener mOnItemClickListener) {

            super(itemView, myInterface, mOnItemClickListener);

            headerText = (GBTextView) AppConnectInternal
                    .findViewById(itemView, R.id.headerRowTextView);
            nickText = (GBTextView) AppConnectInternal
                    .findViewById(itemView, R.id.nickTextView);
            cardNoText = (GBTextView) AppConnectInternal
                    .findViewById(itemView, R.id.cardNoTextView);
            ownerText = (GBTextView) AppConnectInternal
                    .findViewById(itemView, R.id.cardOwnerTextView);
        }

        @Override
        public final void bindData(Context context, Object item, int position, boolean isLastItem, BaseRecyclerViewAdapter.ViewHolder previousViewHolder) {
            super.bindData(context, item, position, isLastItem, previousViewHolder);

            // After the base binding, bank cards show bankName as the header and the other type
            // shows description. Both types put the nickname, formatted card number and receiver
            // in the same three views, and any other item leaves the texts untouched.
            if (item instanceof RecordedOtherBankCardMobileOutput) {
                RecordedOtherBankCardMobileOutput bankCard = (RecordedOtherBankCardMobileOutput) item;

                nickText.setText(bankCard.nickName);
                headerText.setText(bankCard.bankName);
                cardNoText.setText(bankCard.formattedCardNum);
                ownerText.setText(bankCard.receiver);

            } else if (item instanceof RecordedOtherGarantiCardMobileOutput) {
                RecordedOtherGarantiCardMobileOutput garantiCard = (RecordedOtherGarantiCardMobileOutput) item;

                nickText.setText(garantiCard.nickName);
                headerText.setText(garantiCard.description);
                cardNoText.setText(garantiCard.formattedCardNum);
                ownerText.setText(garantiCard.receiver);
            }
        }

    }
}
