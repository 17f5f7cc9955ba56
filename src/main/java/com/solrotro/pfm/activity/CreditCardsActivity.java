/*
 * Shows the user's credit cards in a tabbed list. The first tab holds regular cards. A second tab
 * with virtual cards appears unless the login is card-based. Each tab keeps its own paging state:
 * card list, offset, session key, hasMore, loading and loaded flags. fetchCards fills that state
 * page by page through AccountDetailNavigator.launch, and onCardsLoaded merges each response and
 * rebuilds the adapter. Scrolling near the end of a list asks for the next page. Corporate users
 * also get a card-number search that formats what they type and replaces the first tab's list with
 * the results. CardListAdapter picks a line count per card so CardRowViewHolder builds the right
 * number of label/value rows, and tapping a row opens a detail page.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.accountsandproducts.CardDetailMobileInput;
import com.solrotro.pfm.input.accountsandproducts.CardPackageDetailInput;
import com.solrotro.pfm.input.accountsandproducts.CardSearchMobileInput;
import com.solrotro.pfm.input.accountsandproducts.TransCardsMobileInput;
import com.solrotro.pfm.output.accountsandproducts.CardDetailPoseidonCustomArgs;
import com.solrotro.pfm.output.accountsandproducts.CardPackageInfoWithTotalDebtMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CreditCardListPackagesOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.NumberFormatter;
import app.core.AnalyticsTracker;
import core.CardPackageDetailTask;
import app.core.CreditCardsExtras;
import app.core.CorporateEventListener;
import app.core.CorporateRowItem;
import app.core.CreditCardLoginKeys;
import app.core.CreditCardsExtras;
import app.core.SessionStore;
import app.core.NoDataViews;
import app.core.PoseidonCardChecks;
import app.core.SessionManager;
import app.core.SubMenuItem;

public class CreditCardsActivity extends BaseAppStepActivity implements SearchEditText.SearchViewKeyboardListener {
    /**
     * Card list handed in through applySavedData. The first tab shows it without a network call
     * when the page is not refreshable and nothing has loaded yet.
     */
    private TransCardMobileModelOutput cardModel;
    private String pageTitle;
    /**
     * Paging cursor returned by the last first-tab response. The empty string means the next
     * request is the first page, and several checks use that to tell an initial load from a
     * continuation.
     */
    private String currentOffset = "";
    private String virtualCurrentOffset = "";
    /**
     * Copied from each first-tab response. The scroll listener fetches more only while it is true,
     * and a successful search sets it to false to stop paging.
     */
    private boolean hasMore = false;
    private boolean virtualHasMore = false;
    /**
     * Session key from the last first-tab response, sent back with each following page request.
     */
    private String sessionKey = "";
    private String virtualSessionKey = "";
    LinearLayout listContainer;
    /**
     * True only while a continuation page for the first tab is pending. fetchCards sets it when
     * the offset is non-empty, and onCardsLoaded or the error callback clears it.
     */
    private boolean loadingMore = false;
    private boolean virtualLoadingMore = false;
    ArrayList<TransCardMobileOutput> cards = new ArrayList<>();
    private ArrayList<TransCardMobileOutput> virtualCards = new ArrayList<>();
    RecyclerView cardRecyclerView;
    /**
     * Tracks which tab is selected. The click listener uses it to decide which list a tapped
     * position refers to.
     */
    private boolean virtualTab = false;
    private LinearLayout virtualListContainer;
    /**
     * Set by every onCardsLoaded call. onTabChanged checks it so the handed-in cardModel is
     * displayed only once.
     */
    private boolean loaded = false;
    /**
     * The virtual tab fetches its first page only while this is false. onPageResume resets it on
     * refresh so the tab loads again.
     */
    private boolean virtualLoaded = false;
    private RecyclerView virtualCardRecyclerView;
    /**
     * No-data view created in createTabContentViews and reused. It is added to listContainer when
     * the first tab has no cards.
     */
    View emptyView = null;
    private SearchView searchView = null;
    /**
     * True after a search has replaced the list. While it is set, an empty search field makes
     * searchCards reload the full first page.
     */
    boolean searchPending = false;
    /**
     * Guard for fetchCards, set before a request starts and cleared in onCardsLoaded or onError. A
     * fetchCards call made while it is true is dropped, not queued.
     */
    private boolean requesting = false;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        this.cardModel = (TransCardMobileModelOutput) baseOutputBean;
    }

    @Override
    protected final boolean hasTabLayout() {
        return true;
    }

    @Override
    protected final boolean usesViewPager() {
        return true;
    }

    @Override
    protected final void onTabChanged(String tabName, int position) {
        super.onTabChanged(tabName, position);
        if (position == 0) {
            this.virtualTab = false;
            if (this.refreshable) {
                fetchCards(true, this.cardRecyclerView, this.virtualTab);
            } else if (!this.loaded) {
                // Passes true as greaterThan so the saved model is treated as a first page and
                // onCardsLoaded does not scroll the list.
                onCardsLoaded(this.cardModel, this.cardRecyclerView, this.virtualTab, true);
            }
            // Moves focus from the search field to the card list, so the search box is not focused
            // after a tab switch.
            if (this.searchView != null) {
                this.searchView.searchEditText.clearFocus();
            }
            if (this.cardRecyclerView != null) {
                this.cardRecyclerView.requestFocus();
            }
            this.pageTitle = getResources().getString(2131103538) + " : " + getResources().getString(2131103479);
        } else if (position == 1) {
            this.virtualTab = true;
            if (!this.virtualLoaded) {
                fetchCards(true, this.virtualCardRecyclerView, this.virtualTab);
            }
            this.pageTitle = getResources().getString(2131103538) + " : " + getResources().getString(2131104222);
        }
        AnalyticsTracker.trackScreen(CreditCardsActivity.this, getPageNameWithCaller());
    }

    @Override
    public final String getCustomTitle() {
        return this.pageTitle;
    }

    @Override
    public final View[] createTabContentViews() {
        this.emptyView = NoDataViews.createNoData(this, 2130838017, 2131103020);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService("layout_inflater");
        // Corporate users get a layout with a search view. Its row, the edit text's grandparent,
        // starts hidden, and onCardsLoaded shows it only when the service reports more pages.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            this.listContainer = (LinearLayout) layoutInflater.inflate(R.layout.activity_content_credit_cards_list_corporate,
                null);
            this.searchView = (SearchView) this.listContainer.findViewById(R.id.search_view);
            // Numeric keyboard only; the spaces between digit groups are added by
            // onTextAfterChanged, not typed.
            this.searchView.searchEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            ((View) this.searchView.searchEditText.getParent().getParent()).setVisibility(View.GONE);
            this.searchView.searchEditText.setHint(getResources().getString(2131104879));
            // Registers this activity as the search listener for onSearchConfirmed,
            // onSearchCleared, onTextAfterChanged and onBackPressed2.
            this.searchView.setiSearchViewListener(this);
        } else {
            this.listContainer = (LinearLayout) layoutInflater.inflate(R.layout.activity_content_credit_cards_list, null);
        }
        // The virtual tab always uses the plain layout, so it never has a search view.
        this.virtualListContainer = (LinearLayout) layoutInflater.inflate(R.layout.activity_content_credit_cards_list,
            null);
        this.cardRecyclerView = (RecyclerView) this.listContainer.findViewById(R.id.recyclerView);
        this.cardRecyclerView.setLayoutManager(new LinearLayoutManager(CreditCardsActivity.this));
        this.virtualCardRecyclerView = (RecyclerView) this.virtualListContainer.findViewById(R.id.recyclerView);
        this.virtualCardRecyclerView.setLayoutManager(new LinearLayoutManager(CreditCardsActivity.this));
        this.cardRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                // Asks for the next page once layoutManager.findLastVisibleItemPosition() reaches the item count minus two;
                // with 20 items that is 18 or more. hasMore and loadingMore stop repeated calls,
                // since onScrolled fires many times during one scroll.
                if (layoutManager.findLastVisibleItemPosition() >= (totalItemCount - 1) - 1
                        && CreditCardsActivity.this.hasMore
                        && !CreditCardsActivity.this.loadingMore) {
                    // The list is disabled while the next page loads. onCardsLoaded re-enables it
                    // for continuation pages, and the error callback re-enables both lists.
                    CreditCardsActivity.this.cardRecyclerView.setEnabled(false);
                    CreditCardsActivity.this.fetchCards(false, CreditCardsActivity.this.cardRecyclerView, false);
                }
            }
        });
        this.virtualCardRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                // Same near-end rule as the first tab, but checked against the virtual flags. For
                // example, with 10 virtual cards a last visible position of 8 or more triggers the
                // fetch.
                if (layoutManager.findLastVisibleItemPosition() >= (totalItemCount - 1) - 1
                        && CreditCardsActivity.this.virtualHasMore
                        && !CreditCardsActivity.this.virtualLoadingMore) {
                    CreditCardsActivity.this.virtualCardRecyclerView.setEnabled(false);
                    CreditCardsActivity.this.fetchCards(false, CreditCardsActivity.this.virtualCardRecyclerView, true);
                }
            }
        });
        View[] views;
        // A card-based login sees only the regular-card tab. Other logins see both, and views[i]
        // lines up with the i-th addTextTab call.
        if (!SessionManager.getInstance().currentUserInfo.loginTypeCreditCard) {
            views = new View[2];
            views[0] = this.listContainer;
            views[1] = this.virtualListContainer;
            addTextTab(getResources().getString(2131101164));
            addTextTab(getResources().getString(2131105683));
        } else {
            views = new View[1];
            views[0] = this.listContainer;
            addTextTab(getResources().getString(2131101164));
        }
        selectTabByIndex(0);
        return views;
    }

    @Override
    public final View createContentView() {
        return null;
    }

    @Override
    public final void onPageResume() {
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//crds"));
        SessionStore.put("SUB_MENU_TITLE", getResources().getString(2131102322));
        if (this.refreshable) {
            this.virtualLoaded = false;
            this.virtualTab = false;
            this.searchPending = false;
            this.currentOffset = "";
            this.virtualCurrentOffset = "";
            this.hasMore = false;
            this.virtualHasMore = false;
            this.loadingMore = false;
            this.virtualLoadingMore = false;
            this.cards = new ArrayList<>();
            this.virtualCards = new ArrayList<>();
            if (getSelectedTabPosition2() != 0) {
                selectTabByIndex(0);
            } else {
                onTabChanged("", 0);
            }
            // Cleared only after onTabChanged has run. onTabChanged reads refreshable, so clearing
            // it earlier would show the saved cardModel again instead of fetching a fresh page.
            this.refreshable = false;
        } else {

            // Without a refresh, resuming only moves focus back from the search field to the list.
            if (this.searchView != null) {
                this.searchView.searchEditText.clearFocus();
            }
            if (this.cardRecyclerView != null) {
                this.cardRecyclerView.requestFocus();
            }
        }
    }

    @Override
    public final void onBundleReady(Bundle bundle) {
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//crds"));
        SessionStore.put("SUB_MENU_TITLE", getResources().getString(2131102322));
    }

    /**
     * Opens the detail page straight away only when the session value under creditCardDetailFlag
     * equals "YES" and a card is given. The input carries the card's itemValue, and the card
     * itself goes along as the extra argument. onCardsLoaded calls this with the first card of
     * each regular-tab page it loads.
     */
    private void openCardDetails(TransCardMobileOutput transCardMobileOutput) {
        String str = (String) SessionStore.get(CreditCardLoginKeys.creditCardDetailFlag);
        if (str != null && str.equals("YES") && transCardMobileOutput != null) {
            CardDetailMobileInput cardDetailMobileInput = new CardDetailMobileInput();
            cardDetailMobileInput.card = transCardMobileOutput.itemValue;
            new AccountDetailNavigator(new WeakReference(this)).launchPage("cs//crds/details",
                cardDetailMobileInput, transCardMobileOutput);
        }
    }

    /**
     * z selects the list (true means virtual) and greaterThan is the firstRequest flag of the
     * fetch. It clears requesting and searchPending, handles empty responses and merges new cards
     * into the tab's list. Then it builds a new adapter over the whole list, stores the response's
     * paging state and scrolls continuation pages back near where the user was.
     */
    private void onCardsLoaded(TransCardMobileModelOutput cardCurrencyModelOutput, RecyclerView recyclerView,
                               boolean z, boolean greaterThan) {
        this.loaded = true;
        this.requesting = false;
        this.searchPending = false;
        int size;
        // The search row is shown only for a corporate user on the first tab when the response
        // says more pages exist. If all cards fit in one page, search stays hidden.
        if (SessionManager.getInstance().currentUserInfo.corporate && !z && cardCurrencyModelOutput != null && cardCurrencyModelOutput.hasMore && this.searchView != null) {
            ((View) this.searchView.searchEditText.getParent().getParent()).setVisibility(View.VISIBLE);
        }
        // size is the list length before this page is appended; the scroll step at the end uses
        // it. The list is re-enabled only for continuation pages, where the offset is non-empty.
        if (!z) {
            size = this.cards.size();
            if (this.currentOffset == null || !this.currentOffset.equals("")) {
                this.cardRecyclerView.setEnabled(true);
                this.loadingMore = false;
            }
        } else {
            size = this.virtualCards.size();
            this.virtualLoaded = true;
            if (this.virtualCurrentOffset == null || !this.virtualCurrentOffset.equals("")) {
                this.virtualCardRecyclerView.setEnabled(true);
                this.virtualLoadingMore = false;
            }
        }
        // A null or empty response shows a no-data view only when it is the first page of an empty
        // list. For the virtual tab, virtualLoaded was set just above. An empty continuation page
        // returns here, leaving the list, offset and hasMore as they were.
        if (cardCurrencyModelOutput == null || ((cardCurrencyModelOutput != null && cardCurrencyModelOutput.transCards == null) || (cardCurrencyModelOutput != null && cardCurrencyModelOutput.transCards != null && cardCurrencyModelOutput.transCards.size() == 0))) {
            if (!z && ((this.cards == null || (this.cards != null && this.cards.size() == 0)) && this.currentOffset != null && this.currentOffset.equals(""))) {
                if (this.listContainer.getChildCount() > 0) {
                    this.listContainer.removeAllViews();
                }
                this.listContainer.addView(this.emptyView);
                return;
            } else if (z && ((this.virtualCards == null || (this.virtualCards != null && this.virtualCards.size() == 0)) && this.virtualCurrentOffset != null && this.virtualCurrentOffset.equals("") && this.virtualLoaded)) {
                if (this.virtualListContainer.getChildCount() > 0) {
                    this.virtualListContainer.removeAllViews();
                }
                this.virtualListContainer.addView(NoDataViews.createNoData(this, 2130838017, 2131103071));
                return;
            } else {
                return;
            }
        }
        // The first page takes the response list itself as the backing list, and later pages are
        // appended to it. The cast requires the response list to be an ArrayList, or a
        // ClassCastException is thrown.
        if (!z) {
            if (this.cards == null || this.cards.size() <= 0) {
                this.cards = (ArrayList) cardCurrencyModelOutput.transCards;
            } else {
                this.cards.addAll(cardCurrencyModelOutput.transCards);
            }
            recyclerView.setAdapter(new CardListAdapter(this, this.cards));
            // The empty view is detached if it was shown, and the RecyclerView is put back if
            // removeAllViews had taken it out for the empty state.
            if (null != this.emptyView.getParent()) {
                this.listContainer.removeView(this.emptyView);
            }
            if (null == this.cardRecyclerView.getParent()) {
                this.listContainer.addView(this.cardRecyclerView);
            }
            // Passes the first card of this page to openCardDetails, which opens it only when the
            // session flag allows.
            if (cardCurrencyModelOutput != null && cardCurrencyModelOutput.transCards != null) {
                openCardDetails(cardCurrencyModelOutput.transCards.get(0));
            }
        } else {
            if (this.virtualCards == null || this.virtualCards.size() <= 0) {
                this.virtualCards = (ArrayList) cardCurrencyModelOutput.transCards;
            } else {
                this.virtualCards.addAll(cardCurrencyModelOutput.transCards);
            }
            recyclerView.setAdapter(new CardListAdapter(this, this.virtualCards));
            this.virtualLoaded = true;
        }
        // Stores the response's cursor, more-pages flag and session key, which the next fetchCards
        // call sends back.
        if (!z) {
            this.currentOffset = cardCurrencyModelOutput.currentOffset;
            this.hasMore = cardCurrencyModelOutput.hasMore;
            this.sessionKey = cardCurrencyModelOutput.sessionKey;
            // Continuation pages scroll to two before the old length. For example, 20 cards before
            // plus 20 new gives position 18, so the view stays where the user was reading.
            if (!greaterThan) {
                ((LinearLayoutManager) this.cardRecyclerView.getLayoutManager()).scrollToPosition(size - 2);
                return;
            }
            return;
        }
        // The virtual tab stores its own paging state and scrolls to size minus two on every load,
        // first page included.
        this.virtualCurrentOffset = cardCurrencyModelOutput.currentOffset;
        this.virtualHasMore = cardCurrencyModelOutput.hasMore;
        this.virtualSessionKey = cardCurrencyModelOutput.sessionKey;
        ((LinearLayoutManager) this.virtualCardRecyclerView.getLayoutManager()).scrollToPosition(size - 2);
    }

    /**
     * Synchronized and skipped entirely while a request is running. On a first request, the
     * regular tab resets its offset and clears its list, and both tabs send a fixed starting
     * session key. Later requests send the stored offset and session key of that tab. The success
     * callback hands the response to onCardsLoaded with firstRequest passed through.
     */
    private synchronized void fetchCards(boolean firstRequest, final RecyclerView recyclerView, final boolean z) {
        if (!this.requesting) {
            TransCardsMobileInput transCardsMobileInput = new TransCardsMobileInput();
            if (!z) {
                if (firstRequest) {
                    this.currentOffset = "";
                    this.cards.clear();
                    transCardsMobileInput.sessionKey = "ANDROIDtransCARDkey";
                } else {
                    transCardsMobileInput.sessionKey = this.sessionKey;
                }
                transCardsMobileInput.currentOffset = this.currentOffset;
            } else if (firstRequest) {
                transCardsMobileInput.currentOffset = "";
                transCardsMobileInput.sessionKey = "ANDROIDtransVIRTUALCARDkey";
            } else {
                transCardsMobileInput.currentOffset = this.virtualCurrentOffset;
                transCardsMobileInput.sessionKey = this.virtualSessionKey;
            }
            // totalLimitNeed is always requested, and virtualCardList tells the service which list
            // to return.
            transCardsMobileInput.firstRequest = firstRequest;
            transCardsMobileInput.totalLimitNeed = true;
            transCardsMobileInput.virtualCardList = z;
            // Only continuation requests, those with a non-empty stored offset, mark loadingMore
            // and disable the list. A first load leaves both untouched.
            if (!z) {
                if (!"".equals(this.currentOffset)) {
                    this.loadingMore = true;
                    this.cardRecyclerView.setEnabled(false);
                }
            } else if (!"".equals(this.virtualCurrentOffset)) {
                this.virtualLoadingMore = true;
                this.virtualCardRecyclerView.setEnabled(false);
            }
            // Set just before the launch so that scroll events arriving while the call runs cannot
            // start a second request.
            this.requesting = true;
            new AccountDetailNavigator(new WeakReference(this)).launch(transCardsMobileInput,
                new CreditCardsExtras(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        onCardsLoaded((TransCardMobileModelOutput) baseOutputBean, recyclerView, z, firstRequest);
                    }
                }, new ServiceLauncher.ErrorCallback() {
                    @Override
                    public final void onError(ErrorOutput errorOutput) {
                        // On failure both lists are re-enabled and the loading flag of the
                        // requesting tab is cleared. Offsets and lists are kept, so the next
                        // scroll asks for the same page again.
                        requesting = false;
                        cardRecyclerView.setEnabled(true);
                        virtualCardRecyclerView.setEnabled(true);
                        if (!z) {
                            loadingMore = false;
                        } else {
                            virtualLoadingMore = false;
                        }
                    }
                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourBackAfterDismiss);
        }
    }

    /**
     * Maps row line counts of five to nine to view type ids 0 to 4. getItemViewType turns a card
     * into one of these ids, and CardRowViewHolder turns the id back into a line count.
     */
    public enum ViewType {
        PLAIN_FIVE_LINE(0),
        PLAIN_SIX_LINE(1),
        PLAIN_SEVEN_LINE(2),
        PLAIN_EIGHT_LINE(3),
        PLAIN_NINE_LINE(4),
        ;

        private final int value;

        ViewType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    /**
     * Adapter over a card list the activity also holds. Each row is a CorporateRowView filled with
     * label/value items whose count matches the view type chosen for that card.
     */
    public final class CardListAdapter extends BaseRecyclerViewAdapter {
        private Context context2;
        private List<TransCardMobileOutput> items4;
        /**
         * Looks up the tapped position in the activity's cards or virtualCards, chosen by
         * virtualTab. This lines up with the rows because each adapter is built over that same
         * list.
         */
        BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener = new BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener() {
            @Override
            public final void onItemClick(View view, int position, int first, int second) {
                CardDetailMobileInput cardDetailMobileInput = new CardDetailMobileInput();
                if (!CreditCardsActivity.this.virtualTab) {
                    cardDetailMobileInput.card = (CreditCardsActivity.this.cards.get(position)).itemValue;
                    TransCardMobileOutput card = CreditCardsActivity.this.cards.get(position);
                    // For cards where PoseidonCardChecks reports both network packs or only the
                    // close-network pack, package details are loaded first. The detail page then
                    // receives the card, the package list and the list's size. No error callback
                    // is passed.
                    if (PoseidonCardChecks.hasBothNetworkPacks(card)
                            || PoseidonCardChecks.isOnlyCloseNetworkPack(card)) {
                        CardPackageDetailInput poseidonCardPackageDetailInput = new CardPackageDetailInput();
                        poseidonCardPackageDetailInput.card = card.itemValue;
                        new ServiceLauncher(new WeakReference(CreditCardsActivity.this)).launch(poseidonCardPackageDetailInput,
                            new CardPackageDetailTask(), new ServiceLauncher.SuccessCallback() {
                                @Override
                                public final void onSuccess(BaseOutputBean baseOutputBean) {
                                    CardDetailPoseidonCustomArgs poseidonCardDetailCustomArgs = new CardDetailPoseidonCustomArgs();
                                    poseidonCardDetailCustomArgs.card = card;
                                    poseidonCardDetailCustomArgs.packageList = ((CardPackageInfoWithTotalDebtMobileOutput)
                                        baseOutputBean).packageList;
                                    poseidonCardDetailCustomArgs.numberOfPack = ((CardPackageInfoWithTotalDebtMobileOutput)
                                        baseOutputBean).packageList.size();
                                    new AccountDetailNavigator(new WeakReference(CreditCardsActivity.this)).launchPage("cs//crds/details", cardDetailMobileInput, poseidonCardDetailCustomArgs);
                                }
                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                    } else {
                        // Other regular cards open the detail page directly with the card as its
                        // argument.
                        new AccountDetailNavigator(new WeakReference(CreditCardsActivity.this)).launchPage("cs//crds/details",
                            cardDetailMobileInput, card);
                    }
                } else {
                    // Virtual cards open a separate virtual-card detail page.
                    cardDetailMobileInput.card = (CreditCardsActivity.this.virtualCards.get(position)).itemValue;
                    TransCardMobileOutput virtualCard = CreditCardsActivity.this.virtualCards.get(position);
                    new AccountDetailNavigator(new WeakReference(CreditCardsActivity.this)).launchPage("cs//crds/virtualdetail",
                        cardDetailMobileInput, virtualCard);
                }
            }
        };
        private CorporateEventListener helper;

        /**
         * Hands binding to bindRow, whose row layout was sized by createRowHolder.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            this.bindRow(((BaseRecyclerViewAdapter.ViewHolder) holder), position);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return this.createRowHolder(parent, viewType);
        }

        /**
         * Keeps the given list by reference, so rows reflect that list's contents.
         */
        public CardListAdapter(Context context, List<TransCardMobileOutput> items) {
            this.helper = this.helper;
            this.items4 = items;
            this.context2 = context;
        }

        /**
         * A null list counts as zero rows.
         */
        @Override
        public final int getItemCount() {
            if (this.items4 == null) {
                return 0;
            }
            return this.items4.size();
        }

        /**
         * Counts the lines bindRow will add. A regular card starts at six: product, number,
         * holder, bonus, limit and available limit. A virtual card has no limit line. One is added
         * for the package-count line and one for the TL debt line. One more is added if any shown
         * USD or EUR debt is positive. Example: a plain regular card with a positive USD debt
         * gives 6+1+1 = 8, which is PLAIN_EIGHT_LINE. Totals outside 5 to 9 fall back to
         * PLAIN_SEVEN_LINE.
         */
        @Override
        public final int getItemViewType(int position) {
            int returnData = ViewType.PLAIN_SEVEN_LINE.getValue();
            TransCardMobileOutput item = this.items4.get(position);
            // Virtual cards start with five rows, other cards with six
            int listSize = 6;
            if (item.cardVirtualOrNot == true) {
                listSize--;
            }
            boolean isPoseidonCardCondition = PoseidonCardChecks.isOnlyCloseNetworkPack(item) || PoseidonCardChecks.hasBothNetworkPacks(item);
            if (isPoseidonCardCondition) {
                listSize++;
            }

            // Debt rows are counted unless the card is virtual and its debt is hidden
            if (item.cardVirtualOrNot == false || item.isVirtualCardsDebtShown) {
                // Check if any foreign currency debts are positive
                boolean isPositiveUsd = false;
                // Only entries marked displayRmnStDebt with a strictly positive remaining debt
                // count as positive. compareTo returns 1 only when the amount is above zero.
                boolean isPositiveEur = false;
                for (int i = 0; i < item.cardFinanceInfoList.size(); i++) {
                    if (item.cardFinanceInfoList.get(i).displayRmnStDebt == true) {
                        if (item.cardFinanceInfoList.get(i).currencyCode.equals("TL") == false) {
                            if (item.cardFinanceInfoList.get(i).currencyCode.equals("USD") == true) {
                                if (item.cardFinanceInfoList.get(i).remainingStatementDebt.compareTo(BigDecimal.ZERO) == 1) {
                                    isPositiveUsd = true;
                                }
                            } else if (item.cardFinanceInfoList.get(i).currencyCode.equals("EUR") == true) {
                                if (item.cardFinanceInfoList.get(i).remainingStatementDebt.compareTo(BigDecimal.ZERO) == 1) {
                                    isPositiveEur = true;
                                }
                            }
                        }
                    }
                }

                // TL debt row
                listSize++;
                // Each branch adds exactly one line, so USD and EUR together still take a single
                // line, matching the combined "USD / EUR" row in bindRow.
                if (isPositiveUsd == true && isPositiveEur == true) {
                    if (item.isRedEurAmount == false || item.isRedUsdAmount == false) {
                        listSize++;
                    } else {
                        listSize++;
                    }
                } else if (isPositiveEur == true && isPositiveUsd == false) {
                    if (item.isRedEurAmount == false) {
                        listSize++;
                    } else {
                        listSize++;
                    }
                } else if (isPositiveEur == false && isPositiveUsd == true) {
                    if (item.isRedUsdAmount == false) {
                        listSize++;
                    } else {
                        listSize++;
                    }
                }
            }

            if (listSize == 5) {
                returnData = ViewType.PLAIN_FIVE_LINE.getValue();
            } else if (listSize == 6) {
                returnData = ViewType.PLAIN_SIX_LINE.getValue();
            } else if (listSize == 7) {
                returnData = ViewType.PLAIN_SEVEN_LINE.getValue();
            } else if (listSize == 8) {
                returnData = ViewType.PLAIN_EIGHT_LINE.getValue();
            } else if (listSize == 9) {
                returnData = ViewType.PLAIN_NINE_LINE.getValue();
            }
            return returnData;
        }

        /**
         * Every view type inflates the same layout; only the number of label/value rows the holder
         * creates differs.
         */
        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createRowHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.corporate_row_view_plain_with_arrow,
                parent, false);
            BaseRecyclerViewAdapter.ViewHolder returnData = new CardRowViewHolder(v, viewType, this.delegate, this.clickListener);
            return returnData;
        }

        /**
         * Adds items in a fixed order: product line, card number, holder name, bonus, limit lines,
         * package count, then debt lines. setDataList receives the finished list. A null card
         * leaves the row unbound.
         */
        @Override
        public final void bindRow(BaseRecyclerViewAdapter.ViewHolder holder, int position) {
            TransCardMobileOutput card = this.items4.get(position);
            CardRowViewHolder rowHolder = ((CardRowViewHolder) holder);
            CorporateRowView rowView = (CorporateRowView) rowHolder.itemView;
            ((TextView) rowView.findViewById(R.id.listTextView)).setVisibility(View.GONE);
            if (card != null) {
                String cardNumberLabel = this.context2.getResources().getString(2131100734);
                String holderNameLabel = this.context2.getResources().getString(2131100735);
                String bonusLabel = this.context2.getResources().getString(2131100738);
                String limitLabel = this.context2.getResources().getString(2131100733);
                String availableLimitLabel = this.context2.getResources().getString(2131100730);
                String debtLabel = this.context2.getResources().getString(2131100737);
                String closedLabel = this.context2.getResources().getString(2131100825);
                String packageCountLabel = this.context2.getResources().getString(2131104341);
                ArrayList data2 = new ArrayList();
                // Closed cards show the product name as the label beside the closed text and
                // switch the row to its two-label mode. Open cards show the product name alone.
                if (card.showAsClosed) {
                    data2.add(new CorporateRowItem(card.cardProductName, closedLabel));
                    rowView.setNoTitleWithTwoLabel(true);
                } else {
                    data2.add(new CorporateRowItem("", card.cardProductName));
                    rowView.setNoTitleWithTwoLabel(false);
                }
                data2.add(new CorporateRowItem(cardNumberLabel, card.formattedCardNum));
                data2.add(new CorporateRowItem(holderNameLabel, card.name + " " + card.surname));
                data2.add(new CorporateRowItem(bonusLabel, NumberFormatter.format(card.availableBonus,
                    "###,###,###,###,##0.00")));
                // Virtual cards show only the available limit, not a total limit.
                if (card.cardVirtualOrNot) {
                    data2.add(new CorporateRowItem(availableLimitLabel, (NumberFormatter.format(card.cardAvailableLimit,
                        "###,###,###,###,##0.00") + " TL"), -1, -14606047));
                } else if (card.isPoseidonCard && PoseidonCardChecks.isOnlyCloseNetworkPack(card)) {
                    CreditCardListPackagesOutput packageItem = card.packageItems.get(0);
                    if (packageItem != null) {
                        String limitText = NumberFormatter.format(packageItem.cardFirmLimit, "###,###,###,###,##0.00") + " TL";
                        data2.add(new CorporateRowItem(limitLabel, limitText));
                        String availableLimitText = NumberFormatter.format(packageItem.cardFirmAvailLimit, "###,###,###,###,##0.00") + " TL";
                        data2.add(new CorporateRowItem(availableLimitLabel, availableLimitText, -1, -14606047));
                    }
                } else {
                    String limitText = NumberFormatter.format(card.cardLimit, "###,###,###,###,##0.00") + " TL";
                    data2.add(new CorporateRowItem(limitLabel, limitText));
                    String availableLimitText = NumberFormatter.format(card.cardAvailableLimit, "###,###,###,###,##0.00") + " TL";
                    data2.add(new CorporateRowItem(availableLimitLabel, availableLimitText, -1, -14606047));
                }

                if (PoseidonCardChecks.isOnlyCloseNetworkPack(card) || PoseidonCardChecks.hasBothNetworkPacks(card)) {
                    data2.add(new CorporateRowItem(packageCountLabel, (Integer.toString(card.numberOfPackage) + " " + CreditCardsActivity.this.getResources().getString(2131104358))));
                }

                // Debt lines are shown for regular cards without an only-close-network pack, and
                // for virtual cards whose debt is shown. The loop reads only displayable entries.
                // The TL line is always added, showing zero text if no TL entry is displayable,
                // and it is red only when a TL entry exists and isRedTlAmount is set.
                if ((card.cardVirtualOrNot == false && PoseidonCardChecks.isOnlyCloseNetworkPack(card) == false) || card.isVirtualCardsDebtShown) {
                    int isPositiveTl = 0;
                    int isPositiveUsd = 0;
                    int isPositiveEur = 0;

                    String TLText = NumberFormatter.format(BigDecimal.ZERO, "###,###,###,###,##0.00");
                    String USDText = TLText;
                    String EURText = TLText;

                    for (int i = 0; i < card.cardFinanceInfoList.size(); i++) {
                        if (card.cardFinanceInfoList.get(i).displayRmnStDebt == true) {
                            if (card.cardFinanceInfoList.get(i).currencyCode.equals("TL") == true) {
                                isPositiveTl = 1;
                                TLText = NumberFormatter.format(card.cardFinanceInfoList.get(i).remainingStatementDebt,
                                "###,###,###,###,##0.00") + " " + card.cardFinanceInfoList.get(i).currencyCode;
                            } else if (card.cardFinanceInfoList.get(i).currencyCode.equals("USD") == true) {
                                if (card.cardFinanceInfoList.get(i).remainingStatementDebt.compareTo(BigDecimal.ZERO) == 1) {
                                    isPositiveUsd = 1;
                                }
                                USDText = NumberFormatter.format(card.cardFinanceInfoList.get(i).remainingStatementDebt,
                                        "###,###,###,###,##0.00") + " " + card.cardFinanceInfoList.get(i).currencyCode;
                            } else if (card.cardFinanceInfoList.get(i).currencyCode.equals("EUR") == true) {
                                if (card.cardFinanceInfoList.get(i).remainingStatementDebt.compareTo(BigDecimal.ZERO) == 1) {
                                    isPositiveEur = 1;
                                }
                                EURText = NumberFormatter.format(card.cardFinanceInfoList.get(i).remainingStatementDebt,
                                        "###,###,###,###,##0.00") + " " + card.cardFinanceInfoList.get(i).currencyCode;
                            }
                        }
                    }

                    if (isPositiveTl == 1 && card.isRedTlAmount == true) {
                        data2.add(new CorporateRowItem(debtLabel, TLText, -3407872));
                    } else {
                        data2.add(new CorporateRowItem(debtLabel, TLText));
                    }

                    // USD and EUR share one unlabelled line. It is red only when both red flags
                    // are set. With just one currency positive, that currency's own flag decides.
                    if (isPositiveUsd == 1 && isPositiveEur == 1) {
                        if (card.isRedEurAmount == true && card.isRedUsdAmount == true) {
                            data2.add(new CorporateRowItem("", USDText+" / "+EURText, -3407872));
                        } else {
                            data2.add(new CorporateRowItem("", USDText+" / "+EURText));
                        }
                    } else if (isPositiveEur == 1 && isPositiveUsd == 0) {
                        if(card.isRedEurAmount == true) {
                            data2.add(new CorporateRowItem("", EURText, -3407872));
                        } else {
                            data2.add(new CorporateRowItem("", EURText));
                        }
                    } else if(isPositiveEur == 0 && isPositiveUsd == 1) {
                        if(card.isRedUsdAmount == true) {
                            data2.add(new CorporateRowItem("", USDText, -3407872));
                        } else {
                            data2.add(new CorporateRowItem("", USDText));
                        }
                    }

                    // Only this branch applies the items to the holder's label models before
                    // setDataList.
                    CorporateRowView.applyDataToModels(rowHolder.labelValues, data2);
                } else if (PoseidonCardChecks.isOnlyCloseNetworkPack(card) == true) {
                    CreditCardListPackagesOutput packageItem = card.packageItems.get(0);
                    if (packageItem != null) {
                        String debtText = NumberFormatter.format(packageItem.currentDebt, "###,###,###,###,##0.00") + " TL";
                        data2.add(new CorporateRowItem(debtLabel, debtText));
                    }
                }

                rowView.setDataList(data2);
            }
        }
    }

    public final class CardRowViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        /**
         * One label/value model per line, built once when the holder is created.
         */
        public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelValues;

        /**
         * Turns the view type back into a line count, so the row view creates exactly that many
         * label/value rows. An unknown type gives zero rows.
         */
        public CardRowViewHolder(View itemView, int viewType, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
                                 BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            super(itemView, adapterDelegate, onItemClickListener);
            int lineCount = 0;
            if (viewType == ViewType.PLAIN_FIVE_LINE.getValue()) {
                lineCount = 5;
            } else if (viewType == ViewType.PLAIN_SIX_LINE.getValue()) {
                lineCount = 6;
            } else if (viewType == ViewType.PLAIN_SEVEN_LINE.getValue()) {
                lineCount = 7;
            } else if (viewType == ViewType.PLAIN_EIGHT_LINE.getValue()) {
                lineCount = 8;
            } else if (viewType == ViewType.PLAIN_NINE_LINE.getValue()) {
                lineCount = 9;
            }
            ArrayList rowIds = ((CorporateRowView) itemView).createRowIdList(lineCount);
            this.labelValues = CorporateRowView.resolveLabelValueModels(itemView, rowIds);
        }
    }

    /**
     * An empty field while searchPending is true reloads the full first page. Any non-empty text
     * is stripped of whitespace and sent as a card-number search. An empty field without a pending
     * search does nothing.
     */
    private void searchCards() {
        if (searchView.searchEditText.getText().toString().length() == 0 && this.searchPending) {
            this.fetchCards(true, this.cardRecyclerView, false);
        } else if (searchView.searchEditText.getText().toString().length() > 0) {
            String cardNumber = searchView.searchEditText.getText().toString();
            cardNumber = cardNumber.replaceAll("\\s+", "");
            final CardSearchMobileInput cardSearchMobileInput = new CardSearchMobileInput();
            cardSearchMobileInput.cardNumber = cardNumber;
            new AccountDetailNavigator(new WeakReference(this))
                .launch(cardSearchMobileInput, new CreditCardsExtras(),
                    new ServiceLauncher.SuccessCallback() {
                        @Override
                        public void onSuccess(final BaseOutputBean baseOutput) {
                            TransCardMobileModelOutput searchModel = (TransCardMobileModelOutput) baseOutput;
                            // The count before clearing tells whether the empty view was showing
                            // and needs removing.
                            int oldCount = cards.size();
                            // Only a non-empty result replaces the list, and paging stops because
                            // hasMore is set to false. Empty results leave the list as it was, and
                            // no error callback is given.
                            if (searchModel != null && searchModel.transCards != null && searchModel.transCards.size() > 0) {
                                cards.clear();
                                searchPending = true;
                                hasMore = false;
                                if (oldCount == 0) {
                                    listContainer.removeView(emptyView);
                                }
                                cards.addAll(searchModel.transCards);
                                cardRecyclerView.setAdapter(new CardListAdapter(CreditCardsActivity.this, cards));
                                if (cardRecyclerView.getParent() == null) {
                                    listContainer.addView(cardRecyclerView);
                                }
                            }
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    /**
     * Confirming, clearing and the back action all move focus to the list and run searchCards.
     */
    @Override
    public final void onSearchConfirmed() {
        searchView.searchEditText.clearFocus();
        cardRecyclerView.requestFocus();
        searchCards();
    }

    /**
     * Touch and before-change events are not used.
     */
    @Override
    public final void onTouched(View v, MotionEvent mEvent) { }

    @Override
    public final void onTextBeforeChanged(CharSequence charSequence, int i, int i2, int i3) { }

    // Groups the typed card number into blocks of four digits and keeps the cursor in place.
    @Override
    public final void onTextAfterChanged(Editable editable) {
        // Counts the spaces before the cursor in the old text. It then rebuilds the digits, adding
        // a space before every fourth one, for at most 16 digits. spaceAfterCount counts inserted
        // spaces whose digit index is below the old cursor. Example: "12345" with the cursor at 5
        // gives "1234 5" and spaceAfterCount 1, so the cursor moves to 5+1-0 = 6, the end.
        int spaceCount = 0;
        int spaceAfterCount = 0;
        int currentCursorPostion = searchView.searchEditText.getSelectionEnd();
        for (int i = 0; i < currentCursorPostion; i++) {
            if (editable.toString().charAt(i) == ' ') {
                spaceCount++;
            }
        }
        String newItem = "";
        String cardNumber = editable.toString();
        cardNumber = cardNumber.replaceAll("\\s+", "");
        String digit = "";
        int counter = 0;
        for (int i = 0; i < cardNumber.length() && counter < 16; counter++) {
            if (i <= 0 || i % 4 != 0) {
                digit = String.valueOf(cardNumber.charAt(i));
            } else {
                digit = String.valueOf(cardNumber.charAt(i));
                if (i < currentCursorPostion) {
                    spaceAfterCount++;
                }
                newItem += " ";
            }
            newItem += digit;
            i++;
        }
        // The text is set only when it differs, so once the text is already formatted, the rewrite
        // does not repeat.
        if (0 != editable.toString().compareTo(newItem)) {
            searchView.searchEditText.setText(newItem);
        }
        // The corrected cursor is clamped to the text length, so it never falls past the end after
        // digits beyond 16 are dropped.
        if (currentCursorPostion + spaceAfterCount - spaceCount < newItem.length()) {
            searchView.searchEditText.setSelection(currentCursorPostion + spaceAfterCount - spaceCount);
        } else {
            searchView.searchEditText.setSelection(newItem.length());
        }
    }

    /**
     * Clearing the field runs searchCards, which reloads the full list when a search had replaced
     * it.
     */
    @Override
    public final void onSearchCleared() {
        searchView.searchEditText.clearFocus();
        cardRecyclerView.requestFocus();
        searchCards();
    }

    /**
     * The back action does the same refocus and search as confirming.
     */
    @Override
    public final void onBackPressed2() {
        searchView.searchEditText.clearFocus();
        cardRecyclerView.requestFocus();
        searchCards();
    }
}
