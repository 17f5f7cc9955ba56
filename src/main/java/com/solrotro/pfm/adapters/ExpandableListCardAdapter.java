/*
 * Builds the data and row views for an expandable list of payment cards, grouping them under
 * section titles and rendering each card as a stack of label/value rows. The constructor runs
 * groupCards over the primary list and then the secondary list, filling two parallel lists:
 * groupNames holds section titles and groupedCards holds the cards at the same index. When
 * hasSearchBar is set, group 0 gets an extra leading child holding a single lazily built
 * SearchView, and getChildrenCount, getChildType and getChild all shift positions to match. Search
 * keyboard events from that view come back to this adapter and are forwarded to searchListener.
 */
package com.solrotro.pfm.adapters;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.fragments.CardsListFragment;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.CorporateRowItem;
import app.core.NumberFormatter;
import app.core.PoseidonCardChecks;
import app.core.SessionManager;

/**
 * Acts as the listener for its own search view so that it can pass each event on to whichever
 * searchListener is set at the time.
 */
public final class ExpandableListCardAdapter extends BaseExpandableListAdapter implements SearchEditText.SearchViewKeyboardListener {

    /**
     * The most recent list handed to groupCards is stored in cards, so after construction it is
     * secondaryCards whenever that list is non-null.
     */
    private ArrayList<TransCardMobileOutput> cards,secondaryCards;
    public Context context;
    /**
     * Section titles in the order they were first met; index i here matches the card list at index
     * i in groupedCards.
     */
    public ArrayList<String> groupNames;
    public ArrayList<ArrayList<TransCardMobileOutput>> groupedCards ;
    /**
     * Receives the forwarded search events; while it is null those events are dropped.
     */
    public SearchEditText.SearchViewKeyboardListener searchListener;
    /**
     * Built on first use by getChildView and then reused for every search bar row rather than
     * being recycled through convertView.
     */
    public SearchView searchView = null;
    /**
     * Read on every position lookup, so changing it changes the child count and positions of group
     * 0.
     */
    public boolean hasSearchBar = false;

    /**
     * The ordinals are the child view types, Cell as 0 and SearchBar as 1, and they stay below
     * getChildTypeCount: 1 type without a search bar, 2 with one.
     */
    public enum ListChildType {
        Cell,
        SearchBar;
    }

    /**
     * Either list may be null and is then skipped; the primary list is grouped first, so its
     * sections come first.
     */
    public ExpandableListCardAdapter(FragmentActivity fragmentActivity, ArrayList<TransCardMobileOutput> cards, ArrayList<TransCardMobileOutput> secondaryCards) {
        super();

        this.context = fragmentActivity;
        groupNames = new ArrayList<String>();
        groupedCards = new ArrayList<ArrayList<TransCardMobileOutput>>();
        this.cards = cards;
        this.secondaryCards = secondaryCards;
        if(cards != null) {
            groupCards(cards);
        }
        if(secondaryCards != null) {
            groupCards(secondaryCards);
        }
    }

    /**
     * Appends each card to the section for its kind, creating the section the first time a title
     * is seen, so running it again adds to the existing groups.
     */
    private void groupCards(ArrayList<TransCardMobileOutput> cards) {
        this.cards = cards;
        for (TransCardMobileOutput card : cards) {
        	// The titles are looked up once per card; the same two resources give the same
        	// strings, so contains and indexOf find the group created for an earlier card.
        	String virtualCardText = context.getResources().getString(R.string.VIRTUAL_CARDS);
            String debitCardText = context.getResources().getString(R.string.credit_cards);
            String creditCardText = context.getResources().getString(R.string.credit_cards);
            
            // Virtual cards go under their own title; other cards take a title chosen by the login
            // type in the current session.
            if (card.cardVirtualOrNot) {
                if (!groupNames.contains(virtualCardText)) {
                    groupNames.add(virtualCardText);
                }
                // A new title is always appended and its list is added right after, so size <
                // index + 1 means the list is missing. For example, the first virtual card gets
                // index 0 while size is 0, so one list is added.
                int groupPosition = groupNames.indexOf(virtualCardText);
                if (groupedCards.size() < groupPosition + 1) {
                    groupedCards.add(new ArrayList<TransCardMobileOutput>());
                }
                groupedCards.get(groupPosition).add(card);
            } else {
                // Depends on SessionManager holding a current user; the session's login type picks
                // the title for non-virtual cards.
                if (!SessionManager.getInstance().currentUserInfo.loginTypeCreditCard) {
                    if (!groupNames.contains(debitCardText)) {
                        groupNames.add(debitCardText);
                    }
                    int groupPosition = groupNames.indexOf(debitCardText);
                    if (groupedCards.size() < groupPosition + 1) {
                        groupedCards.add(new ArrayList<TransCardMobileOutput>());
                    }
                    groupedCards.get(groupPosition).add(card);

                } else {
                    if (!groupNames.contains(creditCardText)) {
                        groupNames.add(creditCardText);
                    }
                    int groupPosition = groupNames.indexOf(creditCardText);
                    if (groupedCards.size() < groupPosition + 1) {
                        groupedCards.add(new ArrayList<TransCardMobileOutput>());
                    }
                    groupedCards.get(groupPosition).add(card);

                }
            }
        }
    }

    /**
     * Two view types are reported only while the search bar is on, so the list keeps search bar
     * views and card rows in separate recycle pools.
     */
    @Override
    public final int getChildTypeCount() {
        if (hasSearchBar) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Only child 0 of group 0 is the search bar; every other position, including all positions
     * when hasSearchBar is false, is a card row.
     */
    @Override
    public final int getChildType(final int groupPosition, final int childPosition) {
        if (hasSearchBar && groupPosition == 0 && childPosition == 0){
            return ListChildType.SearchBar.ordinal();
        }else {
            return ListChildType.Cell.ordinal();
        }
    }

    /**
     * Returns null for the search bar slot and for any position past the end of the group's cards.
     */
    @Override
    public final Object getChild(final int groupPosition, final int childPosition) {
        // with a search bar, the first child of the first group is the search bar and the cards shift by one
        if (hasSearchBar && groupPosition == 0 && childPosition == 0) {
            return null;
        } else {
            int newChildPosition;
            if (hasSearchBar && groupPosition == 0) {
                newChildPosition = childPosition - 1;
            } else {
                newChildPosition = childPosition;
            }
            // With a search bar and two cards in group 0, child 2 maps to index 1 and is returned;
            // child 3 would map to index 2 and gives null.
            if (groupedCards.get(groupPosition).size() > newChildPosition) {
                return groupedCards.get(groupPosition).get(newChildPosition);
            } else {
                return null;
            }
        }
    }

    /**
     * The id is the raw position within the group, so it includes the search bar offset in group
     * 0.
     */
    @Override
    public final long getChildId(final int groupPosition, final int childPosition) {
        return childPosition;
    }

    /**
     * Returns the shared search view for the search bar slot; otherwise reuses or creates a row
     * view and fills it from the card at that position.
     */
    @Override
    public final View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, final View convertView, final ViewGroup parent) {

        if (getChildType(groupPosition, childPosition) == ListChildType.SearchBar.ordinal()) {
            if (searchView == null) {
                createSearchBar();
            }
            return searchView;
        }
        // Because search bar and cell have different view types, a recycled convertView passed
        // here should be a row view from an earlier cell.
        CorporateRowView view = ((CorporateRowView) convertView);
        if (view == null) {
            view = new CorporateRowView(context, CorporateRowView.RowType.PLAIN_WITHOUT_TOUCH_EVENT);
        }

        // The row's plain text view is hidden on every bind, since card details are shown through
        // setDataList.
        final TextView textView = (TextView) view.findViewById(R.id.listTextView);
        textView.setVisibility(View.GONE);

        final Object element = this.getChild(groupPosition, childPosition);

        // If the position has no card, the row keeps whatever data it had and only its background
        // is updated below.
        if (element != null) {
        	String cardNumberString = context.getResources().getString(R.string.CARD_NUM);
            String cardOwnerString = context.getResources().getString(R.string.CardOwner);
            String bonusString = context.getResources().getString(R.string.Bonus_txt);
            String cardLimitString = context.getResources().getString(R.string.CARD_LIMIT);
            String cardAvailLimitString = context.getResources().getString(R.string.CardAvailLimit);
            String remainingDebtString = context.getResources().getString(R.string.remainingDebt);
            String closedAccountString = context.getResources().getString(R.string.ClosedAccount);
            String numberOfPackagesString = context.getResources().getString(R.string.numberOfPackage);
        	
            final TransCardMobileOutput card = (TransCardMobileOutput) element;
            ArrayList<CorporateRowItem> cardDataList = new ArrayList<CorporateRowItem>();

            // A closed card shows its product name as the label and the closed-account text as the
            // value, and the row switches to the two-label layout.
            if (!card.showAsClosed) {
                cardDataList.add(new CorporateRowItem("", card.cardProductName));
                view.setNoTitleWithTwoLabel(false);
            } else {
                cardDataList.add(new CorporateRowItem(card.cardProductName, closedAccountString));
                view.setNoTitleWithTwoLabel(true);
            }

            cardDataList.add(new CorporateRowItem(cardNumberString, card.formattedCardNum));
            cardDataList.add(new CorporateRowItem(cardOwnerString, card.name + " " + card.surname));
            // Amounts use a pattern with grouping separators and exactly two decimals.
            cardDataList.add(new CorporateRowItem(bonusString, NumberFormatter.format(card.availableBonus, "###,###,###,###,##0.00")));

            // Non-virtual cards show both total and available limit; virtual cards show only the
            // available limit.
            if (!card.cardVirtualOrNot) {
                final String formattedLimit = NumberFormatter.format(card.cardLimit, "###,###,###,###,##0.00") + " TL";
                cardDataList.add(new CorporateRowItem(cardLimitString, formattedLimit));
                final String formattedLimitLeft = NumberFormatter.format(card.cardAvailableLimit, "###,###,###,###,##0.00") + " TL";
                cardDataList.add(new CorporateRowItem(cardAvailLimitString, formattedLimitLeft));
            } else {
                final String formattedLimit = NumberFormatter.format(card.cardAvailableLimit, "###,###,###,###,##0.00") + " TL";
                cardDataList.add(new CorporateRowItem(cardAvailLimitString, formattedLimit));
            }

            // The package-count row is added only when PoseidonCardChecks reports either of these
            // two package setups for the card.
            final boolean isThereAddedNetworkPackagesView = PoseidonCardChecks.isOnlyCloseNetworkPack(card) || PoseidonCardChecks.hasBothNetworkPacks(card);
            if (isThereAddedNetworkPackagesView) {
                cardDataList.add(new CorporateRowItem(numberOfPackagesString, Integer.toString(card.numberOfPackage) + " " + context.getResources().getString(R.string.numberOfPackagesText)));
            }

            // Debt rows are added for every non-virtual card, and for virtual cards only when
            // their debt display flag is set.
            if (!card.cardVirtualOrNot || card.isVirtualCardsDebtShown) {

                // The TL line starts as a formatted zero with no currency suffix, so a card with
                // no displayed TL entry still shows a zero debt.
                String formattedDebtBalance = NumberFormatter.format(BigDecimal.ZERO, "###,###,###,###,##0.00");
                // formatted zero amount, used to detect whether a foreign currency debt was set
                String formattedZeroBalance = formattedDebtBalance;
                String formattedDebtBalanceUSD = formattedZeroBalance;
                String formattedDebtBalanceEUR = formattedZeroBalance;

                boolean usdExists = false;
                boolean eurExists = false;
                boolean tlExists = false;

                // Only entries with displayRmnStDebt set are used; if two entries share a
                // currency, the later one overwrites the earlier.
                for (int i = 0; i < card.cardFinanceInfoList.size(); i++) {
                    if (card.cardFinanceInfoList.get(i).displayRmnStDebt) {
                        if (card.cardFinanceInfoList.get(i).currencyCode.equals("TL")) {
                            tlExists = true;
                            formattedDebtBalance = NumberFormatter.format(card.cardFinanceInfoList.get(i).remainingStatementDebt, "###,###,###,###,##0.00") + " " + card.cardFinanceInfoList.get(i).currencyCode;
                        } else if (card.cardFinanceInfoList.get(i).currencyCode.equals("USD")) {
                            // compareTo returns 1 only for a strictly positive amount, so a zero
                            // or negative USD debt is formatted but does not count as existing.
                            if (card.cardFinanceInfoList.get(i).remainingStatementDebt.compareTo(BigDecimal.ZERO) == 1) {
                                usdExists = true;
                            }
                            formattedDebtBalanceUSD = NumberFormatter.format(card.cardFinanceInfoList.get(i).remainingStatementDebt, "###,###,###,###,##0.00") + " " + card.cardFinanceInfoList.get(i).currencyCode;
                        } else if (card.cardFinanceInfoList.get(i).currencyCode.equals("EUR")) {
                            if (card.cardFinanceInfoList.get(i).remainingStatementDebt.compareTo(BigDecimal.ZERO) == 1) {
                                eurExists = true;
                            }
                            formattedDebtBalanceEUR = NumberFormatter.format(card.cardFinanceInfoList.get(i).remainingStatementDebt, "###,###,###,###,##0.00") + " " + card.cardFinanceInfoList.get(i).currencyCode;
                        }
                    }
                }

                // 0xFFCC0000 is the red text color for highlighted amounts
                if (tlExists && card.isRedTlAmount) {
                    cardDataList.add(new CorporateRowItem(remainingDebtString, formattedDebtBalance, 0xFFCC0000));
                } else {
                    cardDataList.add(new CorporateRowItem(remainingDebtString, formattedDebtBalance));
                }

                // A displayed USD or EUR entry always differs from the zero string because of its
                // currency suffix. If its amount is zero, the flags stay false, none of the
                // branches below matches, and no foreign currency row is added.
                if (!formattedDebtBalanceUSD.equals(formattedZeroBalance) || !formattedDebtBalanceEUR.equals(formattedZeroBalance)) {
                    // When both currencies are present they share one row, which is red only if
                    // both red flags are set.
                    if (usdExists && eurExists) {
                        if (card.isRedEurAmount && card.isRedUsdAmount) {
                            cardDataList.add(new CorporateRowItem("", formattedDebtBalanceUSD + " / " + formattedDebtBalanceEUR, 0xFFCC0000));
                        } else {
                            cardDataList.add(new CorporateRowItem("", formattedDebtBalanceUSD + " / " + formattedDebtBalanceEUR));
                        }
                    } else if (eurExists && !usdExists) {
                        if (card.isRedEurAmount) {
                            cardDataList.add(new CorporateRowItem("", formattedDebtBalanceEUR, 0xFFCC0000));
                        } else {
                            cardDataList.add(new CorporateRowItem("", formattedDebtBalanceEUR));
                        }
                    } else if (!eurExists && usdExists) {
                        if (card.isRedUsdAmount) {
                            cardDataList.add(new CorporateRowItem("", formattedDebtBalanceUSD, 0xFFCC0000));
                        } else {
                            cardDataList.add(new CorporateRowItem("", formattedDebtBalanceUSD));
                        }
                    }
                }
            }

            // The data list is set on every bind, so a recycled row shows only the current card's
            // rows.
            view.setRowSelection(false);
            view.setDataList(cardDataList);
        }
        // CardsListFragment.selectedPosition holds a group and child index; the comparison uses
        // the raw child position, which counts the search bar in group 0.
        if (groupPosition == CardsListFragment.selectedPosition[0] && childPosition == CardsListFragment.selectedPosition[1]) {
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dashlist_selection));
        } else {
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dashlist_selector));
        }

        return view;
    }

    /**
     * The field accepts numeric input only, and the adapter is registered as its listener so that
     * events reach searchListener.
     */
    public final void createSearchBar() {
        searchView = new SearchView(context, null);
        searchView.searchEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        searchView.searchEditText.setHint(context.getResources().getString(R.string.card_search));
        searchView.setiSearchViewListener(this);
        // Not focusable or clickable, which leaves touches on the row to the edit text inside it.
        searchView.setFocusable(false);
        searchView.setClickable(false);
        searchView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dashlist_selector));
    }

    @Override
    public final int getChildrenCount(final int groupPosition) {

        // The extra search bar child is counted for group 0, where getChild and getChildType
        // place the search bar, so the positions line up.
        if (hasSearchBar && groupPosition == 0)
            return groupedCards.get(groupPosition).size() + 1;
        return groupedCards.get(groupPosition).size();
    }

    /**
     * Group positions index groupNames directly, so any position must be below getGroupCount.
     */
    @Override
    public final Object getGroup(final int groupPosition) {
        return groupNames.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return groupNames.size();
    }

    @Override
    public final long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    /**
     * Inflates the group header once per recycled view, then on each call sets the title and picks
     * the collapse or expand icon from isExpanded.
     */
    @Override
    public final View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
        final String group = (String) this.getGroup(groupPosition);

        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_type_card_group_list_view_tablet, null);
        }

        final TextView description = (TextView) convertView.findViewById(R.id.type_of_card);
        description.setText(group);
        ImageView imageViewRight = (ImageView) convertView.findViewById(R.id.ImageView01);

        if (isExpanded) {
            imageViewRight.setImageResource(R.drawable.act_transfer_more_details_collapse_white);
        } else {
            imageViewRight.setImageResource(R.drawable.act_transfer_more_details_expand_white);
        }

        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true;
    }
    
    /**
     * Looks up a section by the title resource chosen from the session login type and returns that
     * section's list itself, not a copy; both branches currently read the same resource.
     */
    public final ArrayList<TransCardMobileOutput> getCardsInGroup() {
        final String defaultCardGroupString = this.context.getResources().getString(R.string.credit_cards);
        String activeCardGroupString;
        if (SessionManager.getInstance().currentUserInfo.loginTypeCreditCard) {
            activeCardGroupString = this.context.getResources().getString(R.string.credit_cards);
        } else {
            activeCardGroupString = defaultCardGroupString;
        }
        for (int i = 0; i < groupNames.size(); i++) {
            if (groupNames.get(i).equals(activeCardGroupString)) {
                return groupedCards.get(i);
            }
        }
        // If no section has that title, an empty list is returned rather than null.
        return new ArrayList<TransCardMobileOutput>();
    }

    /**
     * The search callbacks below each forward the event unchanged to searchListener when it is set
     * and do nothing otherwise.
     */
    @Override
    public final void onSearchConfirmed() {
        if (searchListener != null) {
            searchListener.onSearchConfirmed();
        }
    }

    @Override
    public final void onTouched(View view, MotionEvent event) {
        if (searchListener != null) {
            searchListener.onTouched(view, event);
        }
    }

    @Override
    public final void onTextBeforeChanged(CharSequence charSequence, int start, int count, int after) {
        if (searchListener != null) {
            searchListener.onTextBeforeChanged(charSequence, start, count, after);

        }
    }

    @Override
    public final void onTextAfterChanged(Editable editable) {
        if (searchListener != null) {
            searchListener.onTextAfterChanged(editable);

        }
    }

    @Override
    public final void onSearchCleared() {
        if (searchListener != null) {
            searchListener.onSearchCleared();
        }
    }

    @Override
    public final void onBackPressed2() {
        if (searchListener != null) {
            searchListener.onBackPressed2();
        }
    }
}
