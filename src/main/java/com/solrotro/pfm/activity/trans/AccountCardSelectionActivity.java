/*
 * Lets the user pick a bank account or card, or several of them in multiple-selection mode, and
 * returns the choice to the calling screen as an activity result. The opening info restored in
 * applySavedData supplies the preloaded account, credit-card, ATM-card and prepaid-card lists.
 * getSelectionViewType turns their sizes into one layout: a single list, a sectioned list, tabs or
 * a no-data view. createContentView builds that layout around the inner AccountCardAdapter. Search
 * text, company choice and scrolling to the end of the list launch service requests whose
 * callbacks write results back into the shared container and rebuild the adapter's rows.
 * buildStateBundle writes the selection state, search text and chosen layout into the result so a
 * later session can reopen the same way.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.AccountSelectionOpeningInfo;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.CardSearchMobileInput;
import com.solrotro.pfm.input.accountsandproducts.TransAccountMobileInput;
import com.solrotro.pfm.input.accountsandproducts.TransCardsMobileInput;
import com.solrotro.pfm.output.accountbalances.TransAccountAndCompanyListMobileContainer;
import com.solrotro.pfm.output.accountsandproducts.ATMCardMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.ATMCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;
import com.solrotro.pfm.output.common.TagMobileOutput;
import com.solrotro.pfm.view.SearchViewWithComboLayout;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import core.AccountListBinding;
import core.AccountListServiceBinding;
import app.core.CardSearchResponse;
import app.core.CreditCardsExtras;
import app.core.DecimalParser;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.NoDataViews;
import app.core.NumberFormatter;
import app.core.RowTypeConstants;
import app.core.ListItemFactory;
import app.core.Selectable;
import app.core.SessionManager;
import app.core.SessionStore;

public class AccountCardSelectionActivity extends BaseTransactionActivity {
    /**
     * Restored by applySavedData before createContentView runs. Most methods read it, and many
     * write selection, search and tab state back into it so that buildStateBundle can return that
     * state.
     */
    AccountSelectionOpeningInfo openingInfo;
    /**
     * Cached result of getSelectionViewType. It stays null until first computed. NO_DATA is
     * returned without being stored, so in that case it is recomputed on every call.
     */
    private SelectionViewType selectionViewType;

    /**
     * Adapters for the two tabs, built once in createContentView. onTabChanged swaps them on the
     * RecyclerView, so each keeps its own rows while the other tab is shown.
     */
    private AccountCardAdapter accountAdapter;
    private AccountCardAdapter cardAdapter;

    RecyclerView recyclerView;
    SearchViewWithComboLayout searchView;
    /**
     * Root view inflated in createContentView. The no-data container and the select-all row are
     * looked up inside it, so it must exist before showNoData, hideNoData or updateSelectAllIcon
     * run.
     */
    public ViewGroup contentView18;

    /**
     * Snapshot copies of the multiple selection taken in applySavedData. onBackPressed copies them
     * back over the live lists, so leaving with Back undoes the toggles made on this screen.
     */
    private ArrayList<Integer> savedSelectedIndexes = new ArrayList<Integer>();
    private ArrayList savedSelectedItems = new ArrayList();

    /**
     * Keys added to the back-press result when a single selection was cleared, so the result tells
     * which selector was reset.
     */
    public static String SELECTED_SELECTOR_ID_KEY = "SELECTED_SELECTOR_ID";
    public static String DESELECT_RETURN_FOR_BACK_KEY = "deselectreturnforback";

    boolean multipleSelection = false;
    /**
     * Parallel lists for multiple selection. The row click handler and the select-all toggle add
     * and remove an item and its adapter position together, and bindRow draws checkmarks from the
     * index list alone.
     */
    ArrayList selectedItems = new ArrayList();
    List<Integer> selectedIndexes = new ArrayList<Integer>();
    ArrayList spareItems = new ArrayList();
    List<Integer> cardSelectedIndexes = new ArrayList<Integer>();
    /**
     * Set when the user taps the already selected row while deselection is enabled. onBackPressed
     * then marks the result with "Y" and the selector id.
     */
    boolean selectionReset = false;

    /**
     * Passed to every row holder. createContentView replaces it with DISABLED for multiple
     * selection, or with the opening info's option otherwise.
     */
    private BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption clickDelayOption = BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption.ENABLED;

    /**
     * The ordinals are written by buildStateBundle and read back as prevSessionSelectionViewType.
     * Reordering these constants would change which layout a later session restores.
     */
    public enum SelectionViewType {
        ACCOUNT_LIST,
        CARD_LIST,
        SECTION_LIST,
        TAB,
        NO_DATA
    }

    /**
     * Summarises which of the account output and the credit-card output report more pages. The ATM
     * and prepaid outputs are not considered.
     */
    private enum HasMoreCondition {
        ACCOUNT_AND_CARD,
        ACCOUNT_ONLY,
        CARD_ONLY,
        NONE
    }

    /**
     * Supplies the empty-state model only for NO_DATA; every other layout gets null. A
     * caller-provided customNoData wins outright. Otherwise the button is offered only to
     * non-corporate users, a non-empty opening message replaces the default text, and the SWIFT
     * send-money and cash-advance flows drop the button. The investment type then picks the text
     * and image, and every variant sets showAddAccount. Example: a non-corporate user in card-debt
     * payment keeps the button, since only the two flows above clear it.
     */
    @Override
    public final EmptyStateModel getContentConfig() {
        EmptyStateModel emptyState;
        SelectionViewType type = getSelectionViewType();
        if (type == SelectionViewType.NO_DATA && openingInfo.customNoData != null) {
            return openingInfo.customNoData;
        }
        if (type == SelectionViewType.NO_DATA) {
            boolean showNoDataButton = false;
            String noDataMessage = null;
            // Corporate users keep both defaults (no button, no message). Without a custom message
            // they reach the last branch unless their investment type matches one of the branches
            // above it.
            if (!SessionManager.getInstance().currentUserInfo.corporate) {
                showNoDataButton = true;
                noDataMessage = getResources().getString(2131103062);
            }
            if (!TextUtils.isEmpty(openingInfo.creditCardLoginCardDeptPaymentNoDataAccountMessage)) {
                noDataMessage = openingInfo.creditCardLoginCardDeptPaymentNoDataAccountMessage;
            }

            if (RowTypeConstants.moneyTransferSwiftSendMoney.equals(openingInfo.investmentType)
                    || RowTypeConstants.cashAdvance.equals(openingInfo.investmentType)) {
                showNoDataButton = false;
            }

            if (RowTypeConstants.creditCardPaymentInformationUpdate.equals(openingInfo.investmentType)) {
                emptyState = new EmptyStateModel(true, 2131099838, 2130838234, showNoDataButton);
                emptyState.showAddAccount = true;
                return emptyState;
            } else if (RowTypeConstants.cardDebtPayment.equals(openingInfo.investmentType)) {
                if (SessionManager.getInstance().currentUserInfo.corporate) {
                    emptyState = new EmptyStateModel(true, 2131101596, 2130838232, showNoDataButton);
                    emptyState.showAddAccount = true;
                    return emptyState;
                } else {
                    emptyState = new EmptyStateModel(true, 2131099838, 2130838232, showNoDataButton);
                    emptyState.showAddAccount = true;
                    return emptyState;
                }
            } else if (RowTypeConstants.moneyTransferSwiftSendMoney.equals(openingInfo.investmentType)) {
                emptyState = new EmptyStateModel(true, 2131101052, 2130838232, showNoDataButton);
                emptyState.showAddAccount = true;
                return emptyState;
            } else if (!TextUtils.isEmpty(noDataMessage)) {
                emptyState = new EmptyStateModel(true, noDataMessage, 2130838232, showNoDataButton);
                emptyState.showAddAccount = true;
                return emptyState;
            } else {
                emptyState = new EmptyStateModel(true, 2131103010, 2130838232, showNoDataButton);
                emptyState.showAddAccount = true;
                return emptyState;
            }
        }
        return null;
    }

    /**
     * Runs before createContentView and replaces openingInfo with the saved bean. In
     * multiple-selection mode the live index and item lists become the saved lists themselves,
     * while clones are kept aside for onBackPressed to roll back. Toggles on this screen therefore
     * also change the lists held by openingInfo.
     */
    @Override
    public final void applySavedData(BaseOutputBean container, BaseOutputBean savedState) {
        openingInfo = (AccountSelectionOpeningInfo) savedState;
        if (openingInfo.multipleSelectionEnabled && openingInfo.selectedIndexes != null) {
            this.selectedIndexes = openingInfo.selectedIndexes;
            this.savedSelectedIndexes = (ArrayList<Integer>) ((ArrayList<Integer>) openingInfo.selectedIndexes).clone();
            selectedItems = (ArrayList) openingInfo.selectedAccountOrCard;
            savedSelectedItems = (ArrayList) ((ArrayList) selectedItems).clone();
        }
    }

    /**
     * Builds the whole screen in this order: inflate the layout, configure the multiple-selection
     * controls, pick the layout type, create the adapter or the two tab adapters, attach search
     * and paging, restore the scroll position, and show either the list or the no-data view. It
     * expects applySavedData to have set openingInfo already.
     */
    @Override
    public final View createContentView() {
        contentView18 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_account_list_for_trx,
                null);

        boolean deselectionEnabled = openingInfo != null && openingInfo.deselectionEnabled;
        multipleSelection = (openingInfo != null && openingInfo.multipleSelectionEnabled);
        // Multiple selection always uses DISABLED. Single selection takes the option from the
        // opening info.
        clickDelayOption = multipleSelection ? BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption.DISABLED : (openingInfo != null ? openingInfo.clickDelayOption : null);
        
        // When a previous selection exists and tabs are used, the tab is forced to match the
        // selection's type. An account opens the first tab and any of the three card types opens
        // the second, overriding the saved tab index.
        if (
        		openingInfo.selectedAccountOrCard != null
        		&&
        		getSelectionViewType() == SelectionViewType.TAB
        		&&
        		openingInfo.selectedAccountOrCard != null ) {
        	
        	if( openingInfo.selectedAccountOrCard instanceof TransAccountMobileOutput ) {
        		if( openingInfo != null )
        		openingInfo.selectedTabIndex = 0;
            	
            }
            else if(
            		(openingInfo.selectedAccountOrCard instanceof TransCardMobileOutput
                    ||
                    openingInfo.selectedAccountOrCard instanceof TransPrepaidCardMobileOutput
                    ||
                    openingInfo.selectedAccountOrCard instanceof ATMCardMobileOutput) && openingInfo != null ) {
            	openingInfo.selectedTabIndex = 1;
            }
            
        }
        
        int rowLayout = R.layout.row_type_account_card_selection;
        // Multiple selection swaps in a row layout with checkmark images and reveals the
        // select-all row and the done button, which are hidden otherwise.
        if (multipleSelection) {
            rowLayout = R.layout.row_type_account_card_multiple_selection;
            LinearLayout allAccountsLayout = (LinearLayout) contentView18.findViewById(R.id.trans_all_accunts_layout);
            allAccountsLayout.setVisibility(View.VISIBLE);
            allAccountsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // toggles between selecting every row and selecting none
                    AccountCardAdapter accountCardAdapter = (AccountCardAdapter) recyclerView.getAdapter();
                    // The flag is true when not every row is selected; in that case every row is
                    // added back, otherwise both lists stay cleared. Example with 3 rows and 1
                    // selected: 1 < 3, so all three items and indexes 0 to 2 are added and the
                    // icon turns to selected. Pressing again with 3 of 3 selected clears
                    // everything.
                    boolean allSelected = selectedIndexes.size() < accountCardAdapter.items8.size();
                    selectedItems.clear();
                    selectedIndexes.clear();
                    if (allSelected) {
                        for (int i = 0; i < accountCardAdapter.items8.size(); i++) {
                            selectedItems.add(accountCardAdapter.items8.get(i));
                            selectedIndexes.add(i);
                        }
                    }
                    accountCardAdapter.notifyDataSetChanged();
                    updateSelectAllIcon(allSelected);
                }
            });
            GBButton doneButton = (GBButton) contentView18.findViewById(R.id.selection_completed_button);
            doneButton.setVisibility(View.VISIBLE);
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Done returns the state bundle with RESULT_OK. When applySavedData shared the
                    // lists, openingInfo.selectedAccountOrCard is the same list as selectedItems,
                    // so the chosen items reach SessionStore through buildStateBundle.
                    Bundle returnData = buildStateBundle();
                    Intent changed = new Intent();
                    changed.putExtras(returnData);
                    setResult(RESULT_OK, changed);
                    finish();
                }
            });
        }
        recyclerView = (RecyclerView) contentView18.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        // The previous selection is handed to every adapter. bindRow later swaps it for the
        // matching row object.
        Object selectedItem = openingInfo != null ? openingInfo.selectedAccountOrCard : null;
        AccountCardAdapter adapter = null;
        SelectionViewType type = getSelectionViewType();
        // Tab mode builds both adapters up front. Only the adapter for the saved tab index is kept
        // in the local variable, which the scroll-position and no-data checks below use.
        if (type == SelectionViewType.TAB) {
            // prepare adapters for tab usage
            String accountTabName = getResources().getString(2131103232);
            String cardTabName = getResources().getString(2131103538);
            addTextTab(accountTabName);
            addTextTab(cardTabName);
            accountAdapter = new AccountCardAdapter(rowLayout, getAccountOutput(), null, null, null, selectedItem,
                    deselectionEnabled, ListType.ACCOUNT);
            cardAdapter = new AccountCardAdapter(rowLayout, null, getCardOutput(), getAtmCardOutput(),
                    getPrepaidCardOutput(), selectedItem, deselectionEnabled, ListType.CARD);

            int selectedTabId = openingInfo != null ? openingInfo.selectedTabIndex : 0;
            if (selectedTabId == 0) {
                adapter = accountAdapter;
            } else if (selectedTabId == 1) {
                adapter = cardAdapter;
            }
            selectTabByIndex(selectedTabId);
        } else if (type == SelectionViewType.SECTION_LIST) {
            // treat cards and accounts as one, use sections
            adapter = new AccountCardAdapter(rowLayout, getAccountOutput(), getCardOutput(), getAtmCardOutput(),
                    getPrepaidCardOutput(), selectedItem, deselectionEnabled, ListType.ACCOUNT_AND_CARD);
        } else if (type == SelectionViewType.ACCOUNT_LIST) {
            adapter = new AccountCardAdapter(rowLayout, getAccountOutput(), null, null, null, selectedItem,
                    deselectionEnabled, ListType.ACCOUNT);
        } else if (type == SelectionViewType.CARD_LIST) {
            adapter = new AccountCardAdapter(rowLayout, null, getCardOutput(), getAtmCardOutput(),
                    getPrepaidCardOutput(), selectedItem, deselectionEnabled, ListType.CARD);
        }

        // Outside tab mode the adapter is attached here. SECTION_LIST passes null, which makes
        // updateSearchView hide any existing search view.
        if (type != SelectionViewType.TAB) {
            recyclerView.setAdapter(adapter);

            // update the search and company views for the list shown (tabs do this on tab change)
            ListType viewType = type == SelectionViewType.ACCOUNT_LIST ? ListType.ACCOUNT
                    : (type == SelectionViewType.CARD_LIST) ? ListType.CARD : null;
            updateSearchView(viewType);
        }

        // create scroll listener for more button
        if (getHasMoreCondition() != HasMoreCondition.NONE) {
            updateScrollListener();
        }

        // Reads the adapter attached to the RecyclerView, not the local one, so in tab mode it
        // reflects whichever tab adapter is attached by then. Example: 4 rows with 4 saved indexes
        // show the select-all icon as selected.
        boolean allSelected = ((AccountCardAdapter) recyclerView.getAdapter()).items8.size() == selectedIndexes.size();
        updateSelectAllIcon(allSelected);

        // Position 0 needs no scrolling, and out-of-range saved indexes are ignored. For example,
        // a saved index of 7 in a 5-row list leaves the list at the top.
        int selectedIndex = openingInfo != null ? openingInfo.selectedIndex : -1;
        if (selectedIndex > 0 && selectedIndex < adapter.getItemCount()) {
            recyclerView.getLayoutManager().scrollToPosition(selectedIndex);
        }

        // The decision uses the local adapter, which in tab mode is the saved tab's adapter.
        if (adapter.getItemCount() == 0) {
            showNoData();
        } else {
            hideNoData();
        }

        return contentView18;
    }

    /**
     * Hides and disables the list and replaces anything in the no-data container with a freshly
     * built view. Disabling the RecyclerView also stops LoadMoreScrollListener, which requests
     * pages only while the list is enabled.
     */
    final void showNoData() {
        recyclerView.setEnabled(false);
        recyclerView.setVisibility(View.GONE);

        LinearLayout noDataLayout = NoDataViews.createNoData(this, 2130838232, 2131103040);

        LinearLayout linearLayout = (LinearLayout) contentView18.findViewById(R.id.noDataLayout);
        linearLayout.setVisibility(View.VISIBLE);

        // Clearing first keeps repeated calls, such as switching tabs, from stacking several
        // no-data views.
        if (linearLayout.getChildCount() > 0) {
            linearLayout.removeAllViews();
        }
        linearLayout.addView(noDataLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Reverses showNoData and empties the container so that no old no-data view remains behind the
     * list.
     */
    final void hideNoData() {
        recyclerView.setEnabled(true);
        recyclerView.setVisibility(View.VISIBLE);

        LinearLayout linearLayout = (LinearLayout) contentView18.findViewById(R.id.noDataLayout);
        linearLayout.setVisibility(View.GONE);

        if (linearLayout.getChildCount() > 0) {
            linearLayout.removeAllViews();
        }
    }

    /**
     * Appends the search view as the last child of the app bar with the scroll and enter-always
     * flags. Under the standard AppBarLayout behaviour it therefore scrolls away with the list and
     * reappears as soon as the user scrolls back up. The layout is made focusable, also in touch
     * mode, and onBackPressed clears that focus.
     */
    private void addSearchViewToAppBar(SearchViewWithComboLayout searchViewWithComboLayout) {
        AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);

        searchViewWithComboLayout.setFocusable(true);
        searchViewWithComboLayout.setFocusableInTouchMode(true);

        ((AppBarLayout) findViewById(R.id.fragment_rotate_header_with_view_group_frame)
                .findViewById(R.id.app_bar_layout)).addView(searchViewWithComboLayout,
                        ((AppBarLayout) findViewById(R.id.fragment_rotate_header_with_view_group_frame)
                                .findViewById(R.id.app_bar_layout)).getChildCount(), params);
    }

    /**
     * addCloseButton is cleared before the superclass sets up the layout. The add-account header
     * button is registered under its tag only for non-corporate users whose opening info asks for
     * it.
     */
    @Override
    protected final void onLayoutReady(Bundle state) {
        addCloseButton = false;
        super.onLayoutReady(state);
        // The selector asked for the open-account button in the header (it opens cs//appl/currentAccountopen/entry).
        if (openingInfo != null && openingInfo.addAccountOpenButtonToHeader && !SessionManager.getInstance().currentUserInfo.corporate) {
            HeaderButton addAccountButton = new HeaderButton();
            addAccountButton.tag = "HEADER_BUTTON_ADD_ACCOUNT_TAG";
            addAccountButton.iconResId = 2130837978;
            headerButtons.put(addAccountButton.tag, addAccountButton);
        }
    }

    /**
     * Identifies the tab by its label, compared with the same two string resources used when the
     * tabs were added. The no-data view is updated before the adapter is swapped. The search view
     * is then reconfigured for the list type, and the paging listener is rebuilt for the new
     * adapter. A label that matches neither tab only rebuilds the listener.
     */
    @Override
    protected final void onTabChanged(String tabText, int viewPagerNewPosition) {
        super.onTabChanged(tabText, viewPagerNewPosition);
        String accountTabName = getResources().getString(2131103232);
        String cardTabName = getResources().getString(2131103538);
        if (accountTabName.equals(tabText)) {
            if (accountAdapter.items8.size() == 0) {
                showNoData();
            } else {
                hideNoData();
            }
            recyclerView.setAdapter(accountAdapter);
            updateSearchView(ListType.ACCOUNT);
        } else if (cardTabName.equals(tabText)) {
            if (cardAdapter.items8.size() == 0) {
                showNoData();
            } else {
                hideNoData();
            }
            recyclerView.setAdapter(cardAdapter);
            updateSearchView(ListType.CARD);
        }
        updateScrollListener();
    }

    /**
     * The kind of rows an adapter holds. Paging, search and the search listener all branch on it,
     * and ACCOUNT_AND_CARD gets neither paging nor search.
     */
    private enum ListType {
        ACCOUNT,
        CARD,
        ACCOUNT_AND_CARD
    }

    /**
     * Shows, configures or hides the shared search view for the given list type. It stores in
     * openingInfo whether the view was shown, which buildStateBundle returns for the next session.
     * Both null and ACCOUNT_AND_CARD fall through to the final hide.
     */
    private void updateSearchView(ListType viewType) {
        if (ListType.ACCOUNT == viewType) {
            HasMoreCondition condition = getHasMoreCondition();
            // Account search appears when accounts have more pages or a previous session showed
            // it. The company dropdown appears independently whenever hasMultipleCompanies holds.
            // Example: a corporate user with 3 companies and a single page of accounts gets the
            // dropdown with the search field hidden.
            boolean searchVisible = condition == HasMoreCondition.ACCOUNT_AND_CARD || condition == HasMoreCondition.ACCOUNT_ONLY;
            boolean hasMultipleCompanies = hasMultipleCompanies();
            if (openingInfo != null && openingInfo.searchAndFirmSelectionViewMustBeShownForAccounts) {
                searchVisible = true;
            }
            if (searchVisible || hasMultipleCompanies) {
                // prepareSearchView detaches the listener, so restoring the saved text below does
                // not start a search. The listener is attached again only at the end of this
                // branch.
                prepareSearchView();
                if (searchVisible) {
                    searchView.searchVisible = true;
                    searchView.showSearchView();
                    searchView.setSearchText(openingInfo != null ? openingInfo.lastSearchTextForAccounts : null);
                    if (openingInfo != null) {
                        // Once the search view has been shown, the flag stays true, so the next
                        // session forces it visible even after paging has finished.
                        openingInfo.searchAndFirmSelectionViewMustBeShownForAccounts = true;
                    }
                } else {
                    searchView.searchVisible = false;
                    searchView.hideSearchView();
                    if (openingInfo != null) {
                        openingInfo.searchAndFirmSelectionViewMustBeShownForAccounts = false;
                    }
                }
                if (hasMultipleCompanies) {
                    searchView.dropDownVisible = true;
                    searchView.showDropDown();
                    fillCompanyCombo();
                } else {
                    searchView.dropDownVisible = false;
                    searchView.hideDropDown();
                }
                searchView.setOnSearchViewListener(searchViewListener);
                return;
            }
            // Neither search nor dropdown is needed here. The flag is cleared, and the code after
            // the branches hides the view.
            if (openingInfo != null) {
                openingInfo.searchAndFirmSelectionViewMustBeShownForAccounts = false;
            }
        } else if (ListType.CARD == viewType) {
            // Card search never has a dropdown. The saved search text is restored with the cursor
            // moved to its end.
            if (shouldShowCardSearch()) {
                prepareSearchView();
                if (openingInfo != null) {
                    openingInfo.searchAndFirmSelectionViewMustBeShownForCards = true;
                }
                searchView.searchVisible = true;
                searchView.showSearchView();
                searchView.setOnSearchViewListener(null);
                searchView.setSearchText(openingInfo != null ? openingInfo.lastSearchTextForCards : null);
                if (!TextUtils.isEmpty(openingInfo != null ? openingInfo.lastSearchTextForCards : null)) {
                    searchView.searchView.searchEditText.setSelection((openingInfo != null ? openingInfo.lastSearchTextForCards : null).length());
                }

                // set listener after setting the search text so that restoring the text does not fire it
                searchView.setOnSearchViewListener(searchViewListener);
                searchView.dropDownVisible = false;
                searchView.hideDropDown(); // search view for cards has no dropdown.
                return;
            }
            if (openingInfo != null) {
                openingInfo.searchAndFirmSelectionViewMustBeShownForCards = false;
            }
        }
        // by default hide search view
        if (searchView != null) {
            searchView.setVisibility(View.GONE);
            searchView.setOnSearchViewListener(null);
        }
    }

    /**
     * Creates the search view once and adds it to the app bar; later calls reuse it. Each call
     * makes the view visible and removes its listener, so callers must set the listener again
     * after changing the text.
     */
    private void prepareSearchView() {
        if (searchView == null) {
            searchView = new SearchViewWithComboLayout(this);
            addSearchViewToAppBar(searchView);
        }
        searchView.setVisibility(View.VISIBLE);
        searchView.setOnSearchViewListener(null);
    }

    /**
     * Fills the company dropdown from the opening info's company list and selects the entry whose
     * tag code equals the stored group number. BigDecimal.compareTo ignores scale, so a stored 10
     * matches a tag code of "10.00". Position 0 is selected when no group number is stored, and
     * also when a stored number matches nothing, because selectedItem stays 0. A null company list
     * leaves the dropdown unchanged.
     */
    private void fillCompanyCombo() {
        List<ComboItem> comboItems = new ArrayList<ComboItem>();
        int selectedItem = 0;
        List<TagMobileOutput> companies = null;
        TransAccountAndCompanyListMobileContainer container = (openingInfo != null) ? (openingInfo.accountAndCompanyListContainer)
                : null;
        if (container != null && container.companyListContainer != null) {
            companies = container.companyListContainer.companyList;
        }
        if (companies != null) {
            for (int i = 0; i < companies.size(); i++) {
                ComboItem comboItem = new ComboItem();
                comboItem.setDisplayName(companies.get(i).tagName);
                comboItem.setDisplayValue(companies.get(i).itemValue);
                comboItem.setLongDisplayText(companies.get(i).tagName);
                if ((openingInfo != null ? openingInfo.selectedCorporationGroupNumber : null) != null
                        && (openingInfo != null ? openingInfo.selectedCorporationGroupNumber : null)
                                .compareTo(new BigDecimal(companies.get(i).tagCode)) == 0) {
                    comboItem.setSelectedItem(true);
                    selectedItem = i;
                }
                comboItems.add(comboItem);
            }
            if ((openingInfo != null ? openingInfo.selectedCorporationGroupNumber : null) == null) {
                comboItems.get(0).setSelectedItem(true);
                searchView.dropDown.setData(comboItems);
                searchView.dropDown.setSelectedItem(0);
            } else {
                searchView.dropDown.setData(comboItems);
                searchView.dropDown.setSelectedItem(selectedItem);
            }
        }
    }

    /**
     * Removes every scroll listener and adds the load-more listener back only when the attached
     * adapter's list type has more pages. Accounts use the account output's flag, cards use the
     * credit-card output's flag, and ACCOUNT_AND_CARD never pages. Calling this after each
     * response stops paging once a page reports no more.
     */
    final void updateScrollListener() {
        // decide hasmore for view type
        boolean hasMore = false;
        ListType viewType = ((AccountCardAdapter) recyclerView.getAdapter()).listType;
        if (viewType == ListType.ACCOUNT && getAccountOutput() != null) {
            hasMore = getAccountOutput().hasMore;
        } else if (viewType == ListType.CARD && getCardOutput() != null) {
            hasMore = getCardOutput().hasMore;
        }
        recyclerView.clearOnScrollListeners();
        if (hasMore) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Handler bound to the thread that creates the activity. It delays searches so that a burst of
     * keystrokes sends a single request.
     */
    Handler handler = new Handler();
    /**
     * The last restoreFillWidth task, kept so that a new search action can cancel one that is
     * still pending.
     */
    Runnable pendingRunnable;
    /**
     * A single reusable runnable, so removeCallbacks can cancel the pending account search before
     * the new input is posted.
     */
    private AccountSearchRunnable accountSearchTask = new AccountSearchRunnable();

    /**
     * Installed on the search view by updateSearchView. Text changes are routed by the list type
     * of the attached adapter.
     */
    SearchViewWithComboLayout.OnSearchViewListener searchViewListener = new SearchViewWithComboLayout.OnSearchViewListener() {
        @Override
        public void onTextChanged(String value) {
            ListType listType = ((AccountCardAdapter) recyclerView.getAdapter()).listType;
            if (ListType.ACCOUNT == listType) {
                // Account text changes build a first-page request from offset "0" with the current
                // session key and company, and post it after 1000 ms. A new keystroke within that
                // time cancels the pending request, so typing "abc" quickly sends only the request
                // for "abc".
                final TransAccountMobileInput input = new TransAccountMobileInput();
                input.searchText = value;
                input.firstRequest = true;
                input.sessionKey = getAccountOutput().sessionKey;
                input.currentOffset = "0";
                input.corporationGroupNumber = openingInfo != null ? openingInfo.selectedCorporationGroupNumber : null;
                // delay the request until typing pauses
                handler.removeCallbacks(accountSearchTask);
                accountSearchTask.pendingInput = input;
                handler.postDelayed(accountSearchTask, 1000);
                if (openingInfo != null) {
                    openingInfo.lastSearchTextForAccounts = value;
                }
            } else if (ListType.CARD == listType) {

                // groups of at most four digits are formatted like a card number, longer input is cleared
                boolean stopCardSearch = true;
                EditText editText = searchView.searchView.searchEditText;
                String str = editText.getText().toString();
                String[] strArray = str.split(" ");
                for (int i = 0; i < strArray.length; i++) {
                    if (strArray[i].length() > 4) {
                        stopCardSearch = false;
                    }
                }

                // The key listener is reinstalled on every change and only records a backspace, so
                // that the next change skips the auto-spacing. Example: backspacing "1234 " to
                // "1234" would otherwise satisfy 4+1=5 and get its space back at once.
                if (stopCardSearch) {
                    editText.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                // this is for backspace
                                deleteKeyPressed = true;
                            }
                            return false;
                        }
                    });

                    // Without a backspace, a space is appended when the length plus one is a
                    // multiple of five and there are at most three groups. Example: "1234" gives
                    // 4+1=5 and becomes "1234 "; "1234 5678 9012" gives 15 and gets a third space.
                    // "1234 5678 9012 3456" gives 20 but has four groups, so nothing is added.
                    if (!deleteKeyPressed) {
                        if (((editText.getText().length() + 1) % 5) == 0
                                && editText.getText().toString().split(" ").length <= 3) {
                            editText.setText(editText.getText() + " ");
                            editText.setSelection(editText.getText().length());
                        }
                        editText.getText();
                    } else {
                        editText.getText();
                        deleteKeyPressed = false;
                    }
                } else {
                    // Any group longer than four characters, such as a pasted "12345678", clears
                    // the field.
                    editText.setText("");
                }


                // Spaces are stripped from the searched value, so "1234 5678" is searched as
                // "12345678". The stripped value is also what gets saved as the last card search
                // text.
                if (value.contains(" ")) {
                    value = value.replace( " ", "");
                }
                // Uses the same debounce as accounts: the pending card search is replaced and
                // posted again after 1000 ms.
                handler.removeCallbacks(cardSearchTask);
                cardSearchTask.searchText = value;
                handler.postDelayed(cardSearchTask, 1000);
                if (openingInfo != null) {
                    openingInfo.lastSearchTextForCards = value;
                }
            }
        }

        // Touching the field and submitting a search switch it between two different hint strings.
        @Override
        public void onTouched() {
            if (searchView != null && searchView.searchView != null
                    && searchView.searchView.searchEditText != null) {
                searchView.searchView.searchEditText
                        .setHint(getResources().getString(2131104880));
            }
        }

        @Override
        public void onSearchAction() {
            if (searchView != null && searchView.searchView != null
                    && searchView.searchView.searchEditText != null) {
                searchView.searchView.searchEditText
                        .setHint(getResources().getString(2131104879));
            }
            // With a company dropdown, the layout width is restored on the next handler turn,
            // replacing any restore that is still pending.
            if (hasMultipleCompanies()) {
                handler.removeCallbacks(pendingRunnable);
                handler.post(pendingRunnable = new Runnable() {
                    @Override
                    public void run() {
                        searchView.restoreFillWidth();
                    }
                });
            }
        }

        // A company choice starts a first-page account request at once, without the debounce,
        // using the selected company's tag code as the group number and keeping the current search
        // text. The position indexes the opening info's company list, in the same order in which
        // fillCompanyCombo built the items.
        @Override
        public void onItemSelected2(int position) {
            // fire company change
            final TransAccountMobileInput input = new TransAccountMobileInput();
            input.firstRequest = true;
            input.sessionKey = getAccountOutput().sessionKey;
            input.currentOffset = "0";
            TransAccountAndCompanyListMobileContainer container = (openingInfo != null) ? (openingInfo.accountAndCompanyListContainer)
                    : null;
            List<TagMobileOutput> companies = (container != null && container.companyListContainer != null) ? container.companyListContainer.companyList
                    : null;
            BigDecimal selectedGroupNumber = new BigDecimal(companies.get(position).tagCode);
            input.corporationGroupNumber = selectedGroupNumber;
            input.searchText = searchView.searchView.searchEditText.getText().toString().toString();
            requestAccounts(input);
            if (openingInfo != null) {
                // Stored after the request is launched, so later searches and fillCompanyCombo use
                // the new company.
                openingInfo.selectedCorporationGroupNumber = selectedGroupNumber;
            }
        }
    };

    // card list search task
    boolean deleteKeyPressed = false;
    /**
     * A single runnable whose text is overwritten on every keystroke, so only the newest text is
     * searched when it finally runs.
     */
    private SearchTextRunnable cardSearchTask = new SearchTextRunnable();

    /**
     * Empty text reloads the first page of the full card list; any other text runs a card-number
     * search. The session key is read before the request because the success handler puts it back
     * on a response that lacks one, and loadMoreCards needs it for the next page.
     */
    private final class SearchTextRunnable implements Runnable {
        String searchText = null;

        @Override
        public final void run() {
            final String sessionKey = getCardOutput().sessionKey;
            ListItemFactory binding;
            BaseGsonInput input;
            if (TextUtils.isEmpty(searchText)) {
                binding = new CreditCardsExtras();
                TransCardsMobileInput cardInput = new TransCardsMobileInput();
                // The offset is empty for this reload, whereas loadMoreCards sends the stored
                // offset.
                cardInput.currentOffset = "";
                cardInput.firstRequest = true;
                cardInput.sessionKey = sessionKey;
                cardInput.totalLimitNeed = true;
                cardInput.virtualCardList = false;
                input = cardInput;
            } else {
                binding = new CardSearchResponse();
                CardSearchMobileInput input2 = new CardSearchMobileInput();
                input2.cardNumber = searchText;
                input = input2;
            }
            ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(AccountCardSelectionActivity.this));
            launcher.launch(input, binding, new ServiceLauncher.SuccessCallback() {
                @Override
                public void onSuccess(BaseOutputBean targetBaseOutputBean) {
                    AccountCardMobileContainerOutput container = openingInfo != null ? openingInfo.accountCardContainer : null;
                    // Only a credit-card model response replaces the stored card container. Other
                    // response types leave it untouched, and the rows are still rebuilt from what
                    // is stored.
                    if (container != null && targetBaseOutputBean instanceof TransCardMobileModelOutput) {
                        TransCardMobileModelOutput output = (TransCardMobileModelOutput) targetBaseOutputBean;
                        if (output.sessionKey == null) {
                            output.sessionKey = sessionKey;
                        }
                        // The response replaces the stored card container. Its list, followed by
                        // the ATM and prepaid cards, becomes the adapter's items.
                        container.cardContainer = output;
                    }
                    // Rows are rebuilt from the stored lists rather than from the response, so ATM
                    // and prepaid cards stay listed after a card search.
                    AccountCardAdapter cardListAdapter = (AccountCardAdapter) recyclerView.getAdapter();
                    cardListAdapter.items8 = getAllCardRows();
                    recyclerView.setEnabled(true);
                    cardListAdapter.notifyDataSetChanged();
                    if (cardListAdapter.getItemCount() == 0) {
                        showNoData();
                    } else {
                        hideNoData();
                    }
                    // Re-evaluates paging, since a search result can report a different hasMore.
                    updateScrollListener();
                }
            }, new ServiceLauncher.ErrorCallback() {
                // called when the card request fails
                @Override
                public void onError(ErrorOutput errorOutput) {
                    // Re-enabling the list lets LoadMoreScrollListener request pages again.
                    recyclerView.setEnabled(true);
                }
            }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    // loads the next page when the list is scrolled to its end
    private LoadMoreScrollListener scrollListener = new LoadMoreScrollListener();

    /**
     * Fires a page request when the last row becomes visible. The RecyclerView's enabled flag
     * guards against overlapping requests: it is cleared before the request and set again by the
     * success and error callbacks, so scroll events during a request start nothing. If the list
     * type has no more pages, the flag is restored at once.
     */
    final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public final void onScrolled(RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
            layoutManager.findFirstVisibleItemPosition();
            // With 20 rows the last position is 19, and a request starts only when row 19 is the
            // last visible row.
            int lastItemPosition = view.getAdapter().getItemCount() - 1;
            if (((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition() == lastItemPosition
                    && recyclerView.isEnabled()) {
                recyclerView.setEnabled(false);
                ListType listType = ((AccountCardAdapter) recyclerView.getAdapter()).listType;
                if (listType == ListType.ACCOUNT && getAccountOutput() != null && getAccountOutput().hasMore) {
                    loadMoreAccounts();
                } else if (listType == ListType.CARD && getCardOutput() != null && getCardOutput().hasMore) {
                    loadMoreCards();
                } else {
                    recyclerView.setEnabled(true);
                }
            }
        }
    }

    /**
     * Carries the newest account search input to requestAccounts when the debounce delay ends.
     */
    private final class AccountSearchRunnable implements Runnable {
        TransAccountMobileInput pendingInput = null;

        @Override
        public final void run() {
            requestAccounts(pendingInput);
        }
    }

    /**
     * On success, replaces the stored account container with the response. It then points the
     * attached adapter at the stored account list and refreshes paging and the no-data view. The
     * binding depends on forAccountListService. Because the adapter now shares the stored list,
     * pages appended to that list later appear in it directly.
     */
    private void requestAccounts(TransAccountMobileInput input) {
        ListItemFactory binding = ((openingInfo != null && openingInfo.forAccountListService) ? new AccountListBinding()
                : new AccountListServiceBinding());
        ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(AccountCardSelectionActivity.this));
        launcher.launch(input, binding, new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean targetBaseOutputBean) {
                TransAccountMobileModelOutput output = (TransAccountMobileModelOutput) targetBaseOutputBean;
                AccountCardMobileContainerOutput container = openingInfo != null ? openingInfo.accountCardContainer : null;
                if (container != null && output != null) {
                    container.accountContainer = output;
                }
                AccountCardAdapter accountListAdapter = (AccountCardAdapter) recyclerView.getAdapter();
                accountListAdapter.items8 = getAccountList();
                recyclerView.setEnabled(true);
                accountListAdapter.notifyDataSetChanged();
                if (accountListAdapter.getItemCount() == 0) {
                    showNoData();
                } else {
                    hideNoData();
                }
                updateScrollListener();
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Requests the next credit-card page using the stored offset and session key. A non-empty page
     * is appended to the stored list, and its offset, key and hasMore are copied over. An empty or
     * missing page ends paging by clearing the offset and hasMore. In both cases the rows are
     * rebuilt with getAllCardRows and the paging listener is re-evaluated.
     */
    private synchronized void loadMoreCards() {
        TransCardMobileModelOutput cardMobileModelOutput = getCardOutput();
        TransCardsMobileInput input = new TransCardsMobileInput();
        input.sessionKey = cardMobileModelOutput.sessionKey;
        input.currentOffset = cardMobileModelOutput.currentOffset;
        input.firstRequest = false;
        input.totalLimitNeed = false;
        input.virtualCardList = false;

        ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(AccountCardSelectionActivity.this));
        launcher.launch(input, new CreditCardsExtras(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean targetBaseOutputBean) {
                TransCardMobileModelOutput source = (TransCardMobileModelOutput) targetBaseOutputBean;
                TransCardMobileModelOutput cardOutput = getCardOutput();
                if (source != null && source.transCards != null && source.transCards.size() > 0) {
                    // Pages are appended to the stored list itself, and the adapter rows are
                    // rebuilt from it below.
                    cardOutput.transCards.addAll(source.transCards);
                    cardOutput.currentOffset = source.currentOffset;
                    cardOutput.sessionKey = source.sessionKey;
                    cardOutput.hasMore = source.hasMore;
                } else {
                    cardOutput.currentOffset = null;
                    cardOutput.hasMore = false;
                }
                ((AccountCardAdapter) recyclerView.getAdapter()).items8 = getAllCardRows();
                recyclerView.setEnabled(true);
                recyclerView.getAdapter().notifyDataSetChanged();
                updateScrollListener();
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public void onError(ErrorOutput errorOutput) {
                recyclerView.setEnabled(true);
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Follows the same flow as loadMoreCards, but for accounts. The binding is chosen as in
     * requestAccounts, and the adapter is pointed back at the stored account list.
     */
    private synchronized void loadMoreAccounts() {
        TransAccountMobileInput input = new TransAccountMobileInput();
        input.currentOffset = getAccountOutput().currentOffset;
        input.sessionKey = getAccountOutput().sessionKey;
        ListItemFactory binding = ((openingInfo != null && openingInfo.forAccountListService) ? new AccountListBinding()
                : new AccountListServiceBinding());
        ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(AccountCardSelectionActivity.this));
        launcher.launch(input, binding, new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean targetBaseOutputBean) {
                TransAccountMobileModelOutput src = (TransAccountMobileModelOutput) targetBaseOutputBean;
                TransAccountMobileModelOutput accountOutput = getAccountOutput();
                if (src != null && src.transAccounts != null && src.transAccounts.size() > 0) {
                    accountOutput.transAccounts.addAll(src.transAccounts);
                    accountOutput.currentOffset = src.currentOffset;
                    accountOutput.sessionKey = src.sessionKey;
                    accountOutput.hasMore = src.hasMore;
                } else {
                    accountOutput.currentOffset = null;
                    accountOutput.hasMore = false;
                }
                ((AccountCardAdapter) recyclerView.getAdapter()).items8 = getAccountList();
                recyclerView.setEnabled(true);
                recyclerView.getAdapter().notifyDataSetChanged();
                updateScrollListener();
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public void onError(ErrorOutput errorOutput) {
                recyclerView.setEnabled(true);
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    // corporate users with more than two companies get a company selector
    final boolean hasMultipleCompanies() {
        // Non-corporate users never get the company selector. Corporate users need at least three
        // companies in the list, so two companies give false.
        if(!(SessionManager.getInstance().currentUserInfo.corporate)) {
            return false;
        }
        TransAccountAndCompanyListMobileContainer source = (openingInfo != null) ? (openingInfo.accountAndCompanyListContainer)
                : null;
        return
            source != null
            && source.companyListContainer != null && source.companyListContainer.companyList != null
            && source.companyListContainer.companyList.size() > 2;
    }

    /**
     * Returns the account output from the shared container, first giving it an empty list if its
     * list is null, so callers can call size or addAll without checking. It returns null only when
     * there is no container, although the account output itself may still be null.
     */
    final TransAccountMobileModelOutput getAccountOutput() {
        if ((openingInfo != null ? openingInfo.accountCardContainer : null) != null) {
            if ((openingInfo != null ? openingInfo.accountCardContainer : null).accountContainer != null
                    && (openingInfo != null ? openingInfo.accountCardContainer : null).accountContainer.transAccounts == null) {
                (openingInfo != null ? openingInfo.accountCardContainer : null).accountContainer.transAccounts = new ArrayList<TransAccountMobileOutput>();
            }
            return (openingInfo != null ? openingInfo.accountCardContainer : null).accountContainer;
        }
        return null;
    }

    /**
     * Does the same as getAccountOutput for the credit-card output and its card list.
     */
    final TransCardMobileModelOutput getCardOutput() {
        if ((openingInfo != null ? openingInfo.accountCardContainer : null) != null) {
            if ((openingInfo != null ? openingInfo.accountCardContainer : null).cardContainer != null
                    && (openingInfo != null ? openingInfo.accountCardContainer : null).cardContainer.transCards == null) {
                (openingInfo != null ? openingInfo.accountCardContainer : null).cardContainer.transCards = new ArrayList<TransCardMobileOutput>();
            }
            return (openingInfo != null ? openingInfo.accountCardContainer : null).cardContainer;
        }
        return null;
    }

    /**
     * Does the same as getAccountOutput for the ATM-card output.
     */
    private ATMCardMobileModelOutput getAtmCardOutput() {
        if ((openingInfo != null ? openingInfo.accountCardContainer : null) != null) {
            if ((openingInfo != null ? openingInfo.accountCardContainer : null).atmCardContainer != null
                    && (openingInfo != null ? openingInfo.accountCardContainer : null).atmCardContainer.transCards == null) {
                (openingInfo != null ? openingInfo.accountCardContainer : null).atmCardContainer.transCards = new ArrayList<ATMCardMobileOutput>();
            }
            return (openingInfo != null ? openingInfo.accountCardContainer : null).atmCardContainer;
        }
        return null;
    }

    /**
     * Does the same as getAccountOutput for the prepaid-card output and its prepaid list.
     */
    private TransPrepaidCardMobileModelOutput getPrepaidCardOutput() {
        if ((openingInfo != null ? openingInfo.accountCardContainer : null) != null) {
            if ((openingInfo != null ? openingInfo.accountCardContainer : null).prepaidCardContainer != null
                    && (openingInfo != null ? openingInfo.accountCardContainer : null).prepaidCardContainer.transPrepaidCards == null) {
                (openingInfo != null ? openingInfo.accountCardContainer : null).prepaidCardContainer.transPrepaidCards = new ArrayList<TransPrepaidCardMobileOutput>();
            }
            return (openingInfo != null ? openingInfo.accountCardContainer : null).prepaidCardContainer;
        }
        return null;
    }

    /**
     * Gives the same guarantee at list level. A non-null result is the stored list itself, so
     * changing it changes the container.
     */
    final List<TransAccountMobileOutput> getAccountList() {
        if (getAccountOutput() != null) {
            if (getAccountOutput().transAccounts == null) {
                getAccountOutput().transAccounts = new ArrayList<TransAccountMobileOutput>();
            }
            return getAccountOutput().transAccounts;
        } else {
            return null;
        }
    }

    final List<TransCardMobileOutput> getCardList() {
        if (getCardOutput() != null) {
            if (getCardOutput().transCards == null) {
                getCardOutput().transCards = new ArrayList<TransCardMobileOutput>();
            }
            return getCardOutput().transCards;
        } else {
            return null;
        }
    }

    private List<ATMCardMobileOutput> getAtmCardList() {
        if (getAtmCardOutput() != null) {
            if (getAtmCardOutput().transCards == null) {
                getAtmCardOutput().transCards = new ArrayList<ATMCardMobileOutput>();
            }
            return getAtmCardOutput().transCards;
        } else {
            return null;
        }
    }

    private List<TransPrepaidCardMobileOutput> getPrepaidCardList() {
        if (getPrepaidCardOutput() != null) {
            if (getPrepaidCardOutput().transPrepaidCards == null) {
                getPrepaidCardOutput().transPrepaidCards = new ArrayList<TransPrepaidCardMobileOutput>();
            }
            return getPrepaidCardOutput().transPrepaidCards;
        } else {
            return null;
        }
    }

    /**
     * Builds a new list of credit cards, then ATM cards, then prepaid cards. This is the same
     * order the CARD adapter constructor uses, so positions stay consistent after a rebuild.
     */
    private List getAllCardRows() {
        List rows = new ArrayList();
        if (getCardList() != null) {
            rows.addAll(getCardList());
        }
        if (getAtmCardList() != null) {
            rows.addAll(getAtmCardList());
        }
        if (getPrepaidCardList() != null) {
            rows.addAll(getPrepaidCardList());
        }
        return rows;
    }

    /**
     * Computes the layout once and caches it. A valid saved ordinal from the previous session is
     * reused, except in three bill and registration flows, which always recompute. Otherwise the
     * product counts decide, and a type that has no rows but a saved search text is treated as
     * present.
     */
    private SelectionViewType getSelectionViewType() {
        if (selectionViewType == null) {
            // try to reuse the view type of the previous session of the same operation
            SelectionViewType previousSessionViewType = null;
            if (openingInfo != null && openingInfo.prevSessionSelectionViewType != -1
                    && openingInfo.investmentType != null && !openingInfo.investmentType.equals(RowTypeConstants.billUpdateContract)
                    && !openingInfo.investmentType.equals(RowTypeConstants.sgkNewRecord) && !openingInfo.investmentType.equals(RowTypeConstants.billAddContract)) {
                // The saved value is an ordinal written by buildStateBundle. values() maps it
                // back, so 3 means TAB in the current constant order.
                previousSessionViewType = SelectionViewType.values()[openingInfo.prevSessionSelectionViewType];
            }

            if (previousSessionViewType != null) {
                selectionViewType = previousSessionViewType;
            } else { // calculate new view type for new activity session
                int accountCount = 0;
                int cardCount = 0;
                int atmCardCount = 0;
                int prepaidCardCount = 0;

                if (getAccountList() != null) {
                    accountCount = getAccountList().size();
                }
                if (getCardList() != null) {
                    cardCount = getCardList().size();
                }
                if (getAtmCardList() != null) {
                    atmCardCount = getAtmCardList().size();
                }
                if (getPrepaidCardList() != null) {
                    prepaidCardCount = getPrepaidCardList().size();
                }
                int dataCount = accountCount + cardCount + atmCardCount + prepaidCardCount;
                boolean isActivityFirstSessionForAccount = openingInfo.lastSearchTextForAccounts == null
                        || openingInfo.lastSearchTextForAccounts.equals("");
                boolean isActivityFirstSessionForCard = openingInfo.lastSearchTextForCards == null
                        || openingInfo.lastSearchTextForCards.equals("");
                // Worked cases with no saved search: 2 accounts and 1 card total 3 and have both
                // types, giving SECTION_LIST. 3 accounts and no cards fail the card test, giving
                // ACCOUNT_LIST. 3 accounts and 3 cards total 6, which is above 4, giving TAB. 5
                // cards and no accounts give CARD_LIST.
                if (dataCount == 0 && isActivityFirstSessionForAccount && isActivityFirstSessionForCard) {
                    // no account or card and no search made before
                    return SelectionViewType.NO_DATA;
                } else if (
                dataCount <= 4
                        // has account data or a previous account search
                        && (accountCount > 0 || !isActivityFirstSessionForAccount)
                        // has card data or a previous card search
                        && (cardCount > 0 || atmCardCount > 0 || prepaidCardCount > 0 || !isActivityFirstSessionForCard)) {
                    // little data of both types, shown in one sectioned list
                    selectionViewType = SelectionViewType.SECTION_LIST;
                } else if (
                accountCount == 0 && isActivityFirstSessionForAccount) {
                    // has no account data and not searched before
                    selectionViewType = SelectionViewType.CARD_LIST;
                } else if (
                (cardCount == 0 && atmCardCount == 0 && prepaidCardCount == 0) && isActivityFirstSessionForCard) {
                    // has no card data and not searched before
                    selectionViewType = SelectionViewType.ACCOUNT_LIST;
                } else {
                    // many products or a search was used before
                    selectionViewType = SelectionViewType.TAB;
                }
            }
        }
        return selectionViewType;
    }

    /**
     * Card paging here counts only credit cards, because the ATM and prepaid outputs have no
     * hasMore check.
     */
    private HasMoreCondition getHasMoreCondition() {
        HasMoreCondition condition = HasMoreCondition.NONE;
        boolean accountHasMore = (getAccountOutput() != null && getAccountOutput().hasMore);
        boolean cardHasMore = (getCardOutput() != null && getCardOutput().hasMore);
        if (accountHasMore && cardHasMore) {
            condition = HasMoreCondition.ACCOUNT_AND_CARD;
        } else if (accountHasMore) {
            condition = HasMoreCondition.ACCOUNT_ONLY;
        } else if (cardHasMore) {
            condition = HasMoreCondition.CARD_ONLY;
        }
        return condition;
    }

    /**
     * Card search stays visible when a previous session showed it with non-empty text. Otherwise
     * it depends on credit cards having more pages, either alone or together with accounts.
     */
    private boolean shouldShowCardSearch() {
        getHasMoreCondition();
        if ((this.openingInfo != null && this.openingInfo.searchAndFirmSelectionViewMustBeShownForCards)
                && !TextUtils.isEmpty(this.openingInfo != null ? this.openingInfo.lastSearchTextForCards : null)) {
            return true;
        }
        HasMoreCondition condition1 = getHasMoreCondition();
        return condition1 == HasMoreCondition.ACCOUNT_AND_CARD || condition1 == HasMoreCondition.CARD_ONLY;
    }

    /**
     * In multiple mode, the selection is rolled back to the snapshot from applySavedData before
     * the result is built. RESULT_OK is returned for a single selection that has indexes, for an
     * empty multiple selection, or for an empty selection when deselection is enabled. Every other
     * case is RESULT_CANCELED, with an extra flag in multiple mode. Example: reopening with two
     * saved accounts and pressing Back restores two indexes, so the result is RESULT_CANCELED with
     * the full-back flag.
     */
    @Override
    public void onBackPressed() {
        // restore the multiple selection made before this screen was opened
        if (multipleSelection) {
            this.selectedIndexes.clear();
            this.selectedIndexes.addAll(savedSelectedIndexes);
            this.selectedItems.clear();
            this.selectedItems.addAll(savedSelectedItems);
        }
        
        Bundle returnData = buildStateBundle();

        Intent changed = new Intent();
        changed.putExtra("BACK_PRESSED", true);
        // A cleared single selection is reported with "Y" and the selector id; any other case gets
        // "N".
        if (selectionReset) {
            returnData.putString(DESELECT_RETURN_FOR_BACK_KEY, "Y");
            returnData.putInt(SELECTED_SELECTOR_ID_KEY,
                    (this.openingInfo != null ? this.openingInfo.accountSelectorViewId : 0));
        } else {
            returnData.putString(DESELECT_RETURN_FOR_BACK_KEY, "N");
        }
        changed.putExtras(returnData);
        if (
        (!multipleSelection && selectedIndexes.size() > 0)

                || (multipleSelection && selectedIndexes.size() == 0)) {
            setResult(RESULT_OK, changed);
        } else if ((this.openingInfo != null && this.openingInfo.deselectionEnabled) && selectedIndexes.size() == 0) {
            setResult(RESULT_OK, changed);
        } else {
            if (multipleSelection) {
                changed.putExtra("MULTIPLE_SELECTION_FULL_BACK_PRESSED", true);
            }
            setResult(RESULT_CANCELED, changed);
        }

        // Focus is cleared from the search view before the activity finishes.
        if (searchView != null) {
            searchView.clearFocus();
        }
        super.onBackPressed();
    }

    /**
     * Publishes the selection index, the selected item and the shared container through
     * SessionStore. Everything else goes into the returned bundle: the selector id, investment
     * type, layout ordinal, company group number as a decimal string, both search-view flags and
     * both last search texts, plus the tab index in tab mode.
     */
    final Bundle buildStateBundle() {
        Bundle returnData = new Bundle();

        SessionStore.put("SELECTED_ACCOUNT_OR_CARD_INDEX", Integer.valueOf(
                (this.openingInfo != null ? this.openingInfo.selectedIndex : -1)));
        SessionStore
                .put("SELECTED_ACCOUNT_OR_CARD_ITEM", (this.openingInfo != null ? this.openingInfo.selectedAccountOrCard : null));
        SessionStore.put("ACCOUNT_CARD_CONTAINER", (this.openingInfo != null ? this.openingInfo.accountCardContainer : null));
        returnData.putInt("ACCOUNT_CARD_SELECTOR_VIEW_ID",
                (this.openingInfo != null ? this.openingInfo.accountSelectorViewId : 0));
        returnData.putString("ACCOUNT_CARD_INVESTMENT_TYPE",
                (this.openingInfo != null ? this.openingInfo.investmentType : null));

        // Computing the type here also caches it if it is still unset.
        SelectionViewType currentSessionsSelectionViewType = getSelectionViewType();
        if (currentSessionsSelectionViewType != null) {
            returnData.putInt("PREV_SESSION_SELECTION_VIEW_TYPE", currentSessionsSelectionViewType.ordinal());
        } else {
            // put default, nullable value if value can not determined.
            returnData.putInt("PREV_SESSION_SELECTION_VIEW_TYPE", -1);
        }

        BigDecimal groupNumber = (this.openingInfo != null ? this.openingInfo.selectedCorporationGroupNumber : null);
        // The group number is written only when it is set, so a missing key means no company was
        // chosen.
        if (groupNumber != null) {
            String string = DecimalParser.toDecimalString(groupNumber);
            returnData.putString("SELECTED_GROUP_NUMBER", string);
        }

        returnData.putBoolean("PREV_SESSION_SEARCH_AND_FIRM_SELECTION_VIEW_MUST_BE_SHOWN_FOR_ACCOUNTS",
                (this.openingInfo != null && this.openingInfo.searchAndFirmSelectionViewMustBeShownForAccounts));
        returnData.putBoolean("PREV_SESSION_SEARCH_AND_FIRM_SELECTION_VIEW_MUST_BE_SHOWN_FOR_CARDS",
                (this.openingInfo != null && this.openingInfo.searchAndFirmSelectionViewMustBeShownForCards));

        returnData.putString("PREV_SESSION_LAST_SEARCH_TEXT_FOR_ACCOUNTS",
                (this.openingInfo != null ? this.openingInfo.lastSearchTextForAccounts : null));
        returnData.putString("PREV_SESSION_LAST_SEARCH_TEXT_FOR_CARDS",
                (this.openingInfo != null ? this.openingInfo.lastSearchTextForCards : null));

        if (currentSessionsSelectionViewType == SelectionViewType.TAB) {
            returnData.putInt("PREV_SESSION_SELECTED_TAB_INDEX",
                    (this.openingInfo != null ? this.openingInfo.selectedTabIndex : 0));
        }

        return returnData;
    }

    /**
     * Maps the investment type to a title string resource. Several groups of types share one
     * string, and null or unknown types fall to the last branch.
     */
    @Override
    public final String getDefaultTitle() {
        String investmentType = (this.openingInfo != null ? this.openingInfo.investmentType : null);
        if (RowTypeConstants.currentAccountOpen.equals(investmentType)) {
            return getResources().getString(2131100816);
        } else if (RowTypeConstants.topUp.equals(investmentType)) {
            return getResources().getString(2131100810);
        } else if (RowTypeConstants.mtvTax.equals(investmentType) || RowTypeConstants.commission.equals(investmentType)) {
            return getResources().getString(2131100810);
        } else if (RowTypeConstants.postponeInstallmentCash.equals(investmentType)
                || RowTypeConstants.fundBuySell.equals(investmentType)
                || RowTypeConstants.arbitrage.equals(investmentType)
                || RowTypeConstants.exchangeBuy.equals(investmentType)
                || RowTypeConstants.accountOperation.equals(investmentType)
                || RowTypeConstants.exchangeBuySell.equals(investmentType)
                || RowTypeConstants.myCardsDebitAddAccount.equals(investmentType)
                || RowTypeConstants.myCardsDebitRemoveAccount.equals(investmentType)
                || RowTypeConstants.etimeDepositOpeningAccount.equals(investmentType)
                || RowTypeConstants.etimeDepositOpeningAccountExtention.equals(investmentType)
                || RowTypeConstants.etimeDepositPullMoney.equals(investmentType)
                || RowTypeConstants.etimeDepositInvestMoney.equals(investmentType)
                || RowTypeConstants.etimeDepositCloseAccount.equals(investmentType)
                || RowTypeConstants.moneyTransferSwiftSendMoney.equals(investmentType)
                || RowTypeConstants.moneyTransferSwiftCashPaymentForImport.equals(investmentType)
                || RowTypeConstants.moneyTransferSwiftAgainstGoodsForImport.equals(investmentType)) {
            return getResources().getString(2131100808);
        } else if (RowTypeConstants.moneyTransferBetweenMyAccountsReceiver.equals(investmentType)) {
            return getResources().getString(2131100811);
        } else if (RowTypeConstants.moneyTransferBetweenMyAccounts.equals(investmentType)
                || RowTypeConstants.moneyTransferToPhone.equals(investmentType)
                || RowTypeConstants.creditCardPaymentInformationUpdate.equals(investmentType)
                || RowTypeConstants.salaryPaymentTransfer.equals(investmentType)
                || RowTypeConstants.cardDebtPayment.equals(investmentType)
                || RowTypeConstants.cashAdvance.equals(investmentType)
                || RowTypeConstants.transferOperation.equals(investmentType)
                || RowTypeConstants.creditUtilizationNw.equals(investmentType)
                || RowTypeConstants.kmhUtilization.equals(investmentType)
                || RowTypeConstants.standbyCreditChangeNw.equals(investmentType)
                || RowTypeConstants.standbyCreditChangeNwTl.equals(investmentType)
                || RowTypeConstants.standbyCreditChangeNwYp.equals(investmentType)
                || RowTypeConstants.standbyCreditCloseNw.equals(investmentType)) {
            return getResources().getString(2131100808);
        } else if (RowTypeConstants.referenceCard.equals(investmentType)) {
            return getResources().getString(2131104741);
        } else if (RowTypeConstants.debitCardAccountSelection.equals(investmentType)) {
            return getResources().getString(2131101291);
        } else if (RowTypeConstants.debitCardFeeSelection.equals(investmentType)) {
            return getResources().getString(2131099847);
        } else if (RowTypeConstants.etimeDepositOrderNew.equals(investmentType)
                || RowTypeConstants.etimeDepositOrderEdit.equals(investmentType)
                || RowTypeConstants.savingAccountRecurringEntry.equals(investmentType)) {
            return getResources().getString(2131100808);
        } else if (RowTypeConstants.tlAccountSelector.equals(investmentType)) {
            return getResources().getString(2131101322);
        } else if (RowTypeConstants.usdAccountSelector.equals(investmentType)) {
            return getResources().getString(2131101323);
        } else if (RowTypeConstants.eurAccountSelector.equals(investmentType)) {
            return getResources().getString(2131101320);
        } else if (RowTypeConstants.gbpAccountSelector.equals(investmentType)) {
            return getResources().getString(2131101321);
        } else if (RowTypeConstants.cardAccountSelector.equals(investmentType)) {
            return getResources().getString(2131101319);
        } else if (RowTypeConstants.blockageRemovalAccountSelection.equals(investmentType)) {
            return getResources().getString(2131100450);
        } else {
            return getResources().getString(2131100810);
        }
    }

    /**
     * The tab layout exists only for the TAB type, which stays fixed once getSelectionViewType has
     * computed it.
     */
    @Override
    protected final boolean hasTabLayout() {
        return getSelectionViewType() == SelectionViewType.TAB;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeNone;
    }

    /**
     * Holds a copied list of rows for one list type and draws account, credit-card, ATM-card and
     * prepaid-card rows with a single view type. In single-selection mode a tap records the item
     * in openingInfo and finishes the activity; in multiple mode taps toggle entries in the
     * activity's selected lists. selectedItem starts as the caller's previous choice and is
     * swapped for the matching row object when that row is bound.
     */
    final class AccountCardAdapter extends BaseRecyclerViewAdapter {
        private int layoutResId;
        /**
         * Copied from the sources in the constructor. The activity later replaces it with the
         * stored lists or with getAllCardRows.
         */
        List items8;
        private Object selectedItem = null;
        boolean deselectionEnabled;
        ListType listType;

        // for account and card selection
        boolean sectioned;
        /**
         * Holds the first account position and the first position after the accounts, which is
         * where each section starts. It is null when there are no accounts, and then no titles are
         * drawn.
         */
        int[] accountSectionRange;

        public AccountCardAdapter(int layoutResId, TransAccountMobileModelOutput accountSource,
                TransCardMobileModelOutput cardSubOutput, ATMCardMobileModelOutput atmCardOutput,
                TransPrepaidCardMobileModelOutput prepaidCardOutput, Object selectedItem, boolean deselectionEnabled, ListType listType) {
            this.layoutResId = layoutResId;
            this.selectedItem = selectedItem;
            this.deselectionEnabled = deselectionEnabled;
            this.listType = listType;

            // init array list.
            items8 = new ArrayList();
            if (listType == ListType.ACCOUNT) {
                if (accountSource != null && accountSource.transAccounts != null
                        && accountSource.transAccounts.size() > 0) {
                    items8.addAll(accountSource.transAccounts);
                }
            } else if (listType == ListType.CARD) {
                if (cardSubOutput != null && cardSubOutput.transCards != null && cardSubOutput.transCards.size() > 0) {
                    items8.addAll(cardSubOutput.transCards);
                }
                if (atmCardOutput != null && atmCardOutput.transCards != null && atmCardOutput.transCards.size()>0) {
                    items8.addAll(atmCardOutput.transCards);
                }
                if (prepaidCardOutput != null && prepaidCardOutput.transPrepaidCards != null && prepaidCardOutput.transPrepaidCards.size()>0) {
                    items8.addAll(prepaidCardOutput.transPrepaidCards);
                }
            } else if (listType == ListType.ACCOUNT_AND_CARD) {
                sectioned = true;
                if (accountSource != null && accountSource.transAccounts != null
                        && accountSource.transAccounts.size() > 0) {
                    items8.addAll(accountSource.transAccounts);
                    // Example: 2 accounts followed by 3 cards give {0, 2}, so titles appear on
                    // rows 0 and 2.
                    accountSectionRange = new int[] { 0, accountSource.transAccounts.size() };
                }
                if (cardSubOutput != null && cardSubOutput.transCards != null && cardSubOutput.transCards.size() > 0) {
                    items8.addAll(cardSubOutput.transCards);
                }
                if (atmCardOutput != null && atmCardOutput.transCards != null && atmCardOutput.transCards.size() > 0) {
                    items8.addAll(atmCardOutput.transCards);
                }
                if (prepaidCardOutput != null && prepaidCardOutput.transPrepaidCards != null && prepaidCardOutput.transPrepaidCards.size() > 0) {
                    items8.addAll(prepaidCardOutput.transPrepaidCards);
                }
            }
            // Stays -1 until bindRow reaches the selected row and stores that row's position here.
            this.defaultLayoutId = -1;
        }

        @Override
        public final int getItemCount() {
            if (items8 == null)
                return 0;
            else
                return items8.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // Every row uses one layout; the item's type decides which fields are filled.
            return 0;
        }

        @Override
        public final void bindRow(BaseRecyclerViewAdapter.ViewHolder holder, int position) {
            Resources rs = GBApplication.getInstance().getResources();

            Object item = items8.get(position);
            AccountCardViewHolder accountCardViewHolder = (AccountCardViewHolder) holder;
            // Holders are reused across row types, and ATM rows hide these three views, so each
            // bind makes them visible again before filling them.
            accountCardViewHolder.balanceAmount.setVisibility(View.VISIBLE);
            accountCardViewHolder.row3LabelTitle.setVisibility(View.VISIBLE);
            accountCardViewHolder.row3AmountLabel.setVisibility(View.VISIBLE);

            accountCardViewHolder.sectionTitle.setVisibility(View.GONE);
            // section titles are shown at the start of the account and card parts
            if (sectioned && accountSectionRange != null) {
                // A position equal to either range value shows the title. Its text is set by the
                // item-type branch below, where accounts and cards use different strings.
                for (int a : accountSectionRange) {
                    if (position == a) {
                        accountCardViewHolder.sectionTitle.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }

            if (item instanceof TransAccountMobileOutput) {
                if (accountCardViewHolder.sectionTitle.getVisibility() == View.VISIBLE) {
                    accountCardViewHolder.sectionTitle.setText(rs.getString(2131105530));
                }
                TransAccountMobileOutput accountRowItem = (TransAccountMobileOutput) item;
                // add "-" between branchnum and accountnum
                accountCardViewHolder.branchName.setText(accountRowItem.branchNum + " - " + accountRowItem.accountNum);
                accountCardViewHolder.balanceTitle.setText(rs.getString(2131100364));
                accountCardViewHolder.balanceAmount.setText(
                        NumberFormatter.format(accountRowItem.balance, "###,###,###,###,##0.00"));
                accountCardViewHolder.balanceCurrency.setText(" " + accountRowItem.currency);
                accountCardViewHolder.balanceCurrency.setVisibility(View.VISIBLE);

                accountCardViewHolder.row3LabelTitle
                        .setText(rs.getString(2131100362));
                accountCardViewHolder.row3AmountLabel.setText(
                        NumberFormatter.format(accountRowItem.availableBalance, "###,###,###,###,##0.00"));
                accountCardViewHolder.row3CurrencyLabel.setText(" " + accountRowItem.currency);
                accountCardViewHolder.row3CurrencyLabel.setVisibility(View.VISIBLE);
                accountCardViewHolder.row3AmountLabel.setTextColor(Color.BLACK);
                accountCardViewHolder.row3CurrencyLabel.setTextColor(Color.BLACK);
                if (!TextUtils.isEmpty(accountRowItem.nick)) {
                    accountCardViewHolder.nickName.setText(accountRowItem.nick);
                    accountCardViewHolder.nickName.setVisibility(View.VISIBLE);
                } else {
                    accountCardViewHolder.nickName.setText(accountRowItem.branchName);
                }

                // not visible items
                accountCardViewHolder.row4Layout.setVisibility(View.GONE);
                accountCardViewHolder.row5Layout.setVisibility(View.GONE);
                
                accountCardViewHolder.selectedImage.setVisibility(View.INVISIBLE);
                // Rows are matched by itemValue rather than identity. On a match, selectedItem
                // becomes this row's own object, so the click handler's identity test can
                // recognise a second tap on it.
                if (this.selectedItem != null && this.selectedItem instanceof TransAccountMobileOutput
                        && ((TransAccountMobileOutput) this.selectedItem).itemValue.equals(accountRowItem.itemValue)) {
                    this.selectedItem = accountRowItem;
                    accountCardViewHolder.selectedImage.setVisibility(View.VISIBLE);
                    this.defaultLayoutId = position;
                }
            } else if (item instanceof TransCardMobileOutput) {
                if (accountCardViewHolder.sectionTitle.getVisibility() == View.VISIBLE) {
                    accountCardViewHolder.sectionTitle.setText(rs.getString(2131105531));
                }

                TransCardMobileOutput cardRowItem = (TransCardMobileOutput) item;
                accountCardViewHolder.branchName.setText(cardRowItem.cardProductName.trim());
                accountCardViewHolder.balanceTitle.setText(rs.getString(2131100734));
                accountCardViewHolder.balanceAmount.setText(cardRowItem.formattedCardNum);
                accountCardViewHolder.balanceCurrency.setVisibility(View.GONE);

                accountCardViewHolder.row3LabelTitle.setText(rs.getString(2131100735));
                // Credit-card rows show the holder's name and surname, then the limit and
                // available limit, each with a fixed currency suffix.
                accountCardViewHolder.row3AmountLabel.setText(cardRowItem.name + " " + cardRowItem.surname);
                accountCardViewHolder.row3CurrencyLabel.setVisibility(View.GONE);

                accountCardViewHolder.row4Layout.setVisibility(View.VISIBLE);
                accountCardViewHolder.row5Layout.setVisibility(View.VISIBLE);
                accountCardViewHolder.row4LabelTitle
                        .setText(rs.getString(2131100733));
                accountCardViewHolder.row4AmountLabel.setText(
                        NumberFormatter.format(cardRowItem.cardLimit, "###,###,###,###,##0.00"));
                accountCardViewHolder.row4CurrencyLabel.setText(" TL");

                accountCardViewHolder.row5LabelTitle.setText(rs.getString(2131100730));
                accountCardViewHolder.row5AmountLabel.setText(
                        NumberFormatter.format(cardRowItem.cardAvailableLimit, "###,###,###,###,##0.00"));
                accountCardViewHolder.row5CurrencyLabel.setText(" TL");

                accountCardViewHolder.selectedImage.setVisibility(View.INVISIBLE);
                if (this.selectedItem != null && this.selectedItem instanceof TransCardMobileOutput
                        && ((TransCardMobileOutput) this.selectedItem).itemValue.equals(cardRowItem.itemValue)) {
                    this.selectedItem = cardRowItem;
                    accountCardViewHolder.selectedImage.setVisibility(View.VISIBLE);
                    this.defaultLayoutId = position;
                }
            } else if (item instanceof ATMCardMobileOutput) {
                if (accountCardViewHolder.sectionTitle.getVisibility() == View.VISIBLE) {
                    accountCardViewHolder.sectionTitle.setText(rs.getString(2131105531));
                }

                ATMCardMobileOutput cardRowItem = (ATMCardMobileOutput) item;
                // ATM rows show only the product name and the formatted number. The number goes
                // into the title view, while the amount, row 3 and both limit rows are hidden.
                accountCardViewHolder.branchName.setText(cardRowItem.productName.trim());
                accountCardViewHolder.balanceTitle.setText(cardRowItem.formattedCardNum);
                accountCardViewHolder.balanceAmount.setVisibility(View.GONE);
                accountCardViewHolder.balanceCurrency.setVisibility(View.GONE);

                accountCardViewHolder.row3LabelTitle.setVisibility(View.GONE);
                accountCardViewHolder.row3AmountLabel.setVisibility(View.GONE);
                accountCardViewHolder.row3CurrencyLabel.setVisibility(View.GONE);

                accountCardViewHolder.row4Layout.setVisibility(View.GONE);
                accountCardViewHolder.row5Layout.setVisibility(View.GONE);

                accountCardViewHolder.selectedImage.setVisibility(View.INVISIBLE);
                if (this.selectedItem != null && this.selectedItem instanceof ATMCardMobileOutput
                        && ((ATMCardMobileOutput) this.selectedItem).itemValue.equals(cardRowItem.itemValue)) {
                    this.selectedItem = cardRowItem;
                    accountCardViewHolder.selectedImage.setVisibility(View.VISIBLE);
                    this.defaultLayoutId = position;
                }
            } else if (item instanceof TransPrepaidCardMobileOutput) {
                if (accountCardViewHolder.sectionTitle.getVisibility() == View.VISIBLE) {
                    accountCardViewHolder.sectionTitle.setText(rs.getString(2131105531));
                }

                TransPrepaidCardMobileOutput cardRowItem = (TransPrepaidCardMobileOutput) item;
                accountCardViewHolder.branchName.setText(cardRowItem.cardProductName.trim());
                accountCardViewHolder.balanceTitle.setText(rs.getString(2131100734));
                accountCardViewHolder.balanceAmount.setText(cardRowItem.formattedCardNum);
                accountCardViewHolder.balanceCurrency.setVisibility(View.GONE);

                accountCardViewHolder.row3LabelTitle.setText(rs.getString(2131100735));
                accountCardViewHolder.row3AmountLabel.setText(cardRowItem.name);
                accountCardViewHolder.row3CurrencyLabel.setVisibility(View.GONE);

                accountCardViewHolder.row4Layout.setVisibility(View.VISIBLE);
                accountCardViewHolder.row5Layout.setVisibility(View.VISIBLE);
                accountCardViewHolder.row4LabelTitle
                        .setText(rs.getString(2131100733));
                // Prepaid rows fill both limit rows from usableLimit.
                accountCardViewHolder.row4AmountLabel.setText(
                        NumberFormatter.format(cardRowItem.usableLimit, "###,###,###,###,##0.00"));
                accountCardViewHolder.row4CurrencyLabel.setText(" TL");

                accountCardViewHolder.row5LabelTitle.setText(rs.getString(2131100730));
                accountCardViewHolder.row5AmountLabel.setText(
                        NumberFormatter.format(cardRowItem.usableLimit, "###,###,###,###,##0.00"));
                accountCardViewHolder.row5CurrencyLabel.setText(" TL");

                accountCardViewHolder.selectedImage.setVisibility(View.INVISIBLE);
                if (this.selectedItem != null && this.selectedItem instanceof TransPrepaidCardMobileOutput
                        && ((TransPrepaidCardMobileOutput) this.selectedItem).itemValue.equals(cardRowItem.itemValue)) {
                    this.selectedItem = cardRowItem;
                    accountCardViewHolder.selectedImage.setVisibility(View.VISIBLE);
                    this.defaultLayoutId = position;
                }

            }

            // In multiple mode the checkmarks come only from selectedIndexes, overriding the
            // itemValue match above; every other row shows the unselected image.
            if (multipleSelection) {
                if (selectedIndexes != null && selectedIndexes.contains(position)) {
                    accountCardViewHolder.selectedImage.setVisibility(View.VISIBLE);
                    accountCardViewHolder.unselectedImage.setVisibility(View.GONE);
                } else {
                    accountCardViewHolder.selectedImage.setVisibility(View.GONE);
                    accountCardViewHolder.unselectedImage.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createRowHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutResId, parent, false);

            AccountCardViewHolder viewHolder = new AccountCardViewHolder(view,
                    new BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener() {
                        @Override
                        public void onItemClick(View childView, int position,
                                int width, int height) {
                            // Multiple mode toggles the tapped row in both lists and flips its
                            // images directly, without rebinding. The select-all icon turns on
                            // when the count reaches the row count, for example after tapping the
                            // last of 4 rows.
                            if (multipleSelection) {
                                Object item = items8.get(position);

                                if (selectedIndexes != null && !selectedIndexes.contains(position)) {
                                    selectedItems.add(item);
                                    selectedIndexes.add(Integer.valueOf(position));
                                    ((ImageView) childView.findViewById(R.id.trans_accunts_selected)).setVisibility(View.VISIBLE);
                                    ImageView unselected = ((ImageView) childView
                                            .findViewById(R.id.trans_accunts_unselected));
                                    boolean allSelected = selectedIndexes.size() == ((AccountCardAdapter) recyclerView
                                            .getAdapter()).items8.size();
                                    if (unselected != null) {
                                        unselected.setVisibility(View.GONE);
                                        updateSelectAllIcon(allSelected);
                                    }

                                } else {
                                    selectedItems.remove(item);
                                    // Boxing the position makes List.remove(Object) remove that
                                    // value. Passing the int would remove the element at that
                                    // index instead.
                                    selectedIndexes.remove(new Integer(position));
                                    ((ImageView) childView.findViewById(R.id.trans_accunts_selected)).setVisibility(View.GONE);
                                    ImageView unselected = ((ImageView) childView
                                            .findViewById(R.id.trans_accunts_unselected));
                                    if (unselected != null) {
                                        unselected.setVisibility(View.VISIBLE);
                                        updateSelectAllIcon(false);
                                    }

                                }
                            } else {
                                // Identity comparison: after bindRow, selectedItem holds the
                                // selected row's own object, so tapping that row again sets the
                                // flag.
                                boolean selectedSelected = false;
                                Object item = items8.get(position);
                                if (selectedItem == item) {
                                    selectedSelected = true;
                                }
                                selectedItem = item;

                                // clicking the selected item again deselects it when deselection is enabled
                                if (deselectionEnabled && selectedSelected) {
                                    ((Selectable) selectedItem).setSelected(false); // reset selection
                                    selectedItem = null;
                                    ((ImageView) childView.findViewById(R.id.trans_accunts_selected)).setVisibility(View.INVISIBLE);

                                    if (openingInfo != null) {
                                        openingInfo.selectedAccountOrCard = null;
                                    }
                                    if (openingInfo != null) {
                                        openingInfo.selectedIndex = -1;
                                    }
                                    selectionReset = true;
                                } else {
                                    // Only a newly chosen item clears the other Selectable flags
                                    // and marks itself. Retapping the same item with deselection
                                    // disabled skips this step but is still returned below.
                                    if (!selectedSelected) {
                                        // deselect all other selected items.
                                        if (items8 != null) {
                                            for (Object itemSource : items8) {
                                                if (itemSource instanceof Selectable) {
                                                    ((Selectable) itemSource).setSelected(false);
                                                }
                                            }
                                        }
                                        // select new item , selectedItem variable holds selected item
                                        if (selectedItem != null && selectedItem instanceof Selectable) {
                                            ((Selectable) selectedItem).setSelected(true);
                                        }
                                    }
                                    if (openingInfo != null) {
                                        openingInfo.selectedAccountOrCard = selectedItem;
                                    }
                                    if (openingInfo != null) {
                                        openingInfo.selectedIndex = position;
                                    }

                                    // The tab position is saved so that buildStateBundle can
                                    // return it in tab mode.
                                    int selectedItemId = getSelectedTabPosition2();

                                    if (openingInfo != null) {
                                        openingInfo.selectedTabIndex = selectedItemId;
                                    }

                                    // A single selection ends the screen at once with RESULT_OK.
                                    Bundle returnData = buildStateBundle();
                                    Intent changed = new Intent();
                                    changed.putExtras(returnData);
                                    setResult(RESULT_OK, changed);
                                    finish();
                                }
                            }
                        }
                    }, viewType, clickDelayOption);
            viewHolder.viewType = viewType;
            return viewHolder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindRow((BaseRecyclerViewAdapter.ViewHolder) holder, position);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createRowHolder(parent, viewType);
        }
    }

    /**
     * Shows exactly one of the two select-all images. It needs the select-all row inside
     * contentView18.
     */
    private void updateSelectAllIcon(boolean allSelected) {
        LinearLayout linearLayout = (LinearLayout) contentView18.findViewById(R.id.trans_all_accunts_layout);
        ImageView select = ((ImageView) linearLayout.findViewById(R.id.trans_all_accunts_selected));
        ImageView unselect = ((ImageView) linearLayout.findViewById(R.id.trans_all_accunts_unselected));
        if (allSelected) {
            select.setVisibility(View.VISIBLE);
            unselect.setVisibility(View.GONE);
        } else {
            select.setVisibility(View.GONE);
            unselect.setVisibility(View.VISIBLE);
        }
    }

    private static final class AccountCardViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        LinearLayout row4Layout;
        LinearLayout row5Layout;
        GBTextView branchName;
        GBTextView nickName;
        GBTextView balanceTitle;
        GBTextView balanceAmount;
        GBTextView balanceCurrency;
        GBTextView row3LabelTitle;
        GBTextView row3AmountLabel;
        GBTextView row3CurrencyLabel;
        GBTextView row4LabelTitle;
        GBTextView row4AmountLabel;
        GBTextView row4CurrencyLabel;
        GBTextView row5LabelTitle;
        GBTextView row5AmountLabel;
        GBTextView row5CurrencyLabel;

        /* For multiple selection */
        ImageView selectedImage;
        ImageView unselectedImage;

        /* for account and card selection */
        TextView sectionTitle;

        /**
         * Looks up every row view once per holder. Both the single-selection and the
         * multiple-selection row layouts are inflated through this holder.
         */
        AccountCardViewHolder(final View itemView, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener, int viewType,
                BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption option) {
            // null is passed as the base holder's second argument; the click listener, view type
            // and delay option are handed through.
            super(itemView, null, clickListener, viewType, option);
            row4Layout = (LinearLayout) itemView.findViewById(R.id.row4);
            row5Layout = (LinearLayout) itemView.findViewById(R.id.row5);
            branchName = (GBTextView) itemView.findViewById(R.id.trans_accounts_row_branch_name);
            nickName = (GBTextView) itemView.findViewById(R.id.trans_accounts_nick_name);

            balanceTitle = (GBTextView) itemView.findViewById(R.id.balance_title);

            balanceAmount = (GBTextView) itemView.findViewById(R.id.trans_accounts_balance_amount);
            balanceCurrency = (GBTextView) itemView.findViewById(R.id.trans_accounts_balance_currency);

            row3LabelTitle = (GBTextView) itemView.findViewById(R.id.row3_label_title);
            row3AmountLabel = (GBTextView) itemView.findViewById(R.id.row3_amount_label);
            row3CurrencyLabel = (GBTextView) itemView.findViewById(R.id.row3_currency_label);

            row4LabelTitle = (GBTextView) itemView.findViewById(R.id.row4_label_title);
            row4AmountLabel = (GBTextView) itemView.findViewById(R.id.row4_amount_label);
            row4CurrencyLabel = (GBTextView) itemView.findViewById(R.id.row4_currency_label);

            row5LabelTitle = (GBTextView) itemView.findViewById(R.id.row5_label_title);
            row5AmountLabel = (GBTextView) itemView.findViewById(R.id.row5_amount_label);
            row5CurrencyLabel = (GBTextView) itemView.findViewById(R.id.row5_currency_label);
            /* For multiple selection */
            selectedImage = (ImageView) itemView.findViewById(R.id.trans_accunts_selected);
            unselectedImage = (ImageView) itemView.findViewById(R.id.trans_accunts_unselected);

            /* For account and card selection */
            sectionTitle = (TextView) itemView.findViewById(R.id.listTextView);
        }

        /**
         * Only delegates to the base class; all row content is filled by bindRow instead.
         */
        @Override
        public final void bindData(final Context context, final Object object, final int selectedItemPosition,
                final boolean isSelected, BaseRecyclerViewAdapter.ViewHolder holder) {
            super.bindData(context, object, selectedItemPosition, isSelected, holder);
        }
    }
}
