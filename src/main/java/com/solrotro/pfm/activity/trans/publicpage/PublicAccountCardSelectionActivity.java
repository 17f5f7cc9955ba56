/*
 * Lets the user pick one account or card from lists supplied in the page parameters, and hands the
 * choice back through SessionStore. determineViewType counts both lists and picks an account list,
 * a card list, two tabs, or an empty state. That choice drives the title, the tab bar, the empty
 * state and which adapter the RecyclerView shows. When both lists have items, the item already
 * flagged selected decides the opening tab and the scroll position. A click stores the item and
 * its position, moves the selected flags in the parameters to the matching items, sets RESULT_OK
 * and finishes.
 */
package com.solrotro.pfm.activity.trans.publicpage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.PublicAccountCardSelectionInitializationParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.publicpage.PublicTransAccountOutput;
import com.solrotro.pfm.output.publicpage.PublicTransCardOutput;

import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.PublicAccountRowAdapter;
import app.core.PublicCardRowAdapter;
import app.core.SessionStore;

public class PublicAccountCardSelectionActivity extends BaseTransactionActivity {

    /**
     * Layout modes; determineViewType only ever returns ACCOUNT_LIST, CARD_LIST, TAB or NO_DATA.
     */
    private enum SelectionViewType {
        ACCOUNT_LIST,
        CARD_LIST,
        SECTION_LIST,
        TAB,
        NO_DATA
    }

    // View references
    private ViewGroup contentLayout;
    private RecyclerView recyclerView;
    /**
     * Cached result of determineViewType; it stays null while both lists are empty, so that case
     * is recomputed on every call.
     */
    private SelectionViewType viewType;

    // Adapters
    private BaseRecyclerViewAdapter accountAdapter;
    private BaseRecyclerViewAdapter cardAdapter;
    /**
     * Adapter attached to the RecyclerView; the click listener reads the tapped item from it, so
     * it must be updated on every adapter swap.
     */
    private BaseRecyclerViewAdapter currentAdapter;

    // Page data
    private PublicAccountCardSelectionInitializationParameters parameters;
    /**
     * Position of the preselected item within its own list, set by isAccountTabSelected; -1 means
     * none was found.
     */
    private int selectedIndex = -1;

    @Override
    public final EmptyStateModel getContentConfig() {
         // The first argument, the empty flag, is true only when neither list has items.
         SelectionViewType viewType = determineViewType();
        return new EmptyStateModel(
                SelectionViewType.NO_DATA == viewType,
                2131103040,
                2130838232,
                false
        );
    }

    @Override
    public final void applySavedData(BaseOutputBean output, BaseOutputBean computedOutput) {
         // The second bean holds the page parameters; createContentView and determineViewType read
         // them, so they need to be set before the view is built.
         this.parameters = (PublicAccountCardSelectionInitializationParameters) computedOutput;
    }

    @Override
    public final View createContentView() {
        contentLayout = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_public_account_card_selection, contentLayout);
        recyclerView = (RecyclerView) contentLayout.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        // Initialize adapters
        BaseRecyclerViewAdapter.ListContainerModel accountModel = new BaseRecyclerViewAdapter.ListContainerModel(
                false, "", parameters != null ? parameters.accountList : null, "");
        BaseRecyclerViewAdapter.ListContainerModel cardModel = new BaseRecyclerViewAdapter.ListContainerModel(
                false, "", parameters != null ? parameters.cardList : null, "");
        // Both row adapters share one click listener, which tells accounts from cards by the type
        // of the tapped item.
        accountAdapter = new BaseRecyclerViewAdapter(this, new PublicAccountRowAdapter(itemClickListener), accountModel);
        cardAdapter = new BaseRecyclerViewAdapter(this, new PublicCardRowAdapter(itemClickListener), cardModel);

        // Configure view based on type
        SelectionViewType viewType = determineViewType();
        if (viewType == SelectionViewType.TAB){
            String accTabName = getResources().getString(2131103232);
            String cardTabName = getResources().getString(2131103538);
            addTextTab(accTabName);
            addTextTab(cardTabName);
            
            // Tab 0 is accounts and tab 1 is cards, matching the addTextTab order above;
            // isAccountTabSelected also sets selectedIndex as a side effect.
            int selectedTab = isAccountTabSelected() ? 0 : 1;
            currentAdapter = selectedTab == 0 ? accountAdapter : cardAdapter;
            selectTabByIndex(selectedTab);
        } else if (viewType == SelectionViewType.ACCOUNT_LIST) {
            currentAdapter = accountAdapter;
        } else if (viewType == SelectionViewType.CARD_LIST) {
            currentAdapter = cardAdapter;
        }

        // In the NO_DATA case no branch above assigns currentAdapter, so it is still null here.
        recyclerView.setAdapter(currentAdapter);
        // selectedIndex is only set on the TAB path, so the other layouts keep -1 and the check
        // stops before touching the adapter; index 0 is already at the top. Example: five cards
        // with the fourth selected gives selectedIndex 3, which is scrolled into view.
        if (selectedIndex > 0 && selectedIndex < currentAdapter.getItemCount()) {
            recyclerView.getLayoutManager().scrollToPosition(selectedIndex);
        }

        return contentLayout;
    }

    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        // Set before the super call so the value is already in place while the base setup runs.
        this.addCloseButton = false;
        super.onLayoutReady(savedInstanceState);
    }

    @Override
    protected final void onTabChanged(String tabName, int tabIndex) {
        super.onTabChanged(tabName, tabIndex);
        // Tabs are matched by their label text, using the same string resources that created them
        // in createContentView.
        String accountsTab = getResources().getString(2131103232);
        String cardsTab = getResources().getString(2131103538);

        if (accountsTab.equals(tabName)) {
            currentAdapter = accountAdapter;
            recyclerView.setAdapter(accountAdapter);
        } else if (cardsTab.equals(tabName)) {
            currentAdapter = cardAdapter;
            recyclerView.setAdapter(cardAdapter);
        }
    }

    /**
     * Example: 0 accounts and 3 cards gives CARD_LIST; 2 and 3 gives TAB; 0 and 0 returns NO_DATA
     * without caching it, so a later call after the parameters arrive can still pick a list.
     */
    private SelectionViewType determineViewType() {
        if (viewType == null) {
            int accountCount = parameters != null && parameters.accountList != null ?
                    parameters.accountList.size() : 0;
            int cardCount = parameters != null && parameters.cardList != null ?
                    parameters.cardList.size() : 0;
            int total = accountCount + cardCount;

            if (total == 0) {
                return SelectionViewType.NO_DATA;
            } else {
                if (accountCount == 0) {
                    viewType = SelectionViewType.CARD_LIST;
                } else if (cardCount == 0) {
                    viewType = SelectionViewType.ACCOUNT_LIST;
                } else {
                    viewType = SelectionViewType.TAB;
                }
            }
        }
        return viewType;
    }

    /**
     * Decides which tab opens first. Accounts are scanned to the end, so the last selected account
     * wins; cards are scanned only if no account was selected, again keeping the last match. With
     * nothing selected it returns true and leaves selectedIndex unchanged. Example: accounts [a, b
     * selected] and cards [c selected] give true and index 1.
     */
    private boolean isAccountTabSelected() {
        boolean isAccount = true;
        boolean found = false;

        if (parameters != null && parameters.accountList != null) {
            for (int i = 0; i < parameters.accountList.size(); i++) {
                PublicTransAccountOutput accountItem = parameters.accountList.get(i);
                if (accountItem != null && accountItem.selected) {
                    isAccount = true;
                    selectedIndex = i;
                    found = true;
                }
            }
        }

        if (!found && parameters != null && parameters.cardList != null) {
            for (int i = 0; i < parameters.cardList.size(); i++) {
                PublicTransCardOutput cardItem = parameters.cardList.get(i);
                if (cardItem != null && cardItem.selected) {
                    isAccount = false;
                    selectedIndex = i;
                }
            }
        }
        return isAccount;
    }

    @Override
    public final String getDefaultTitle() {
        // TAB and NO_DATA keep the header title from the parameters; the single-list layouts
        // replace it with a fixed string resource.
        String title = parameters.headerTitle;
        SelectionViewType viewType = determineViewType();
        if (viewType == SelectionViewType.ACCOUNT_LIST) {
            title = getResources().getString(2131100808);
        } else if (viewType == SelectionViewType.CARD_LIST) {
            title = getResources().getString(2131100816);
        }
        return title;
    }

    @Override
    protected final boolean hasTabLayout(){
        // Only the mixed case, with both accounts and cards, gets a tab bar.
        return determineViewType() == SelectionViewType.TAB;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeNone;
    }

    @Override
    public final boolean requiresSession() {
        return true;
    }

    @Override
    protected final boolean hasCustomerData(){
        return false;
    }

    // Event listeners
    BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener =
            new BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener() {
        @Override
        public final void onItemClick(View view, int position, int upperCategoryPosition, int innerCategoryPosition) {
            // Clicks are ignored while no adapter has been chosen.
            if(currentAdapter != null){
                // position is relative to the adapter on screen, so it indexes the account list or
                // the card list depending on the active tab.
                Object obj = currentAdapter.items.get(position);

                // Update session
                SessionStore.put(CardSelectionKeys.SELECTED_ITEM, obj);
                // The stored index is the position within the visible list, not across both lists.
                SessionStore.put(CardSelectionKeys.SELECTED_INDEX, position);

                // Find the value of the chosen item
                String itemValue = "";
                // itemValue stays empty if the item is neither an account nor a card.
                if (obj instanceof PublicTransAccountOutput) {
                    itemValue = ((PublicTransAccountOutput) obj).itemValue;
                } else if (obj instanceof PublicTransCardOutput) {
                    itemValue = ((PublicTransCardOutput) obj).itemValue;
                }

                // Update selected state in parameters
                if (parameters != null && parameters.accountList != null) {
                    // Every account's flag is rewritten: only entries whose itemValue equals the
                    // chosen one end up selected, so the flags read by isAccountTabSelected now
                    // point at the new choice.
                    for (int i = 0; i < parameters.accountList.size(); i++) {
                        PublicTransAccountOutput account = parameters.accountList.get(i);
                        if (account != null) {
                            account.selected = account.itemValue.equals(itemValue);
                        }
                    }
                }
                // Cards get the same rewrite, so a choice made on one tab clears any earlier
                // selection on the other.
                if (parameters != null && parameters.cardList != null) {
                    for (int i = 0; i < parameters.cardList.size(); i++) {
                        PublicTransCardOutput card = parameters.cardList.get(i);
                        if (card != null) {
                            card.selected = card.itemValue.equals(itemValue);
                        }
                    }
                }

                // No Intent is attached to the result; the choice travels only through
                // SessionStore.
                setResult(RESULT_OK);
                finish();
            }
        }
    };
}
