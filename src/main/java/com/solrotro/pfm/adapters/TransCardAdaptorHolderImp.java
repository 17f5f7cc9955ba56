/*
 * Shows a user's cards as fixed-layout list rows, pages through two card lists and opens a card
 * service when a row is tapped. For each card, getViewTypeFor counts the label/value rows that
 * CardViewHolder.bindData will later fill and maps that count of five to nine to a ViewType. The
 * holder's constructor then prepares exactly that many row views. Both methods must apply the same
 * rules for virtual cards, network packages and foreign-currency debt, or the prepared rows and
 * the bound rows will not match. buildRequestAt and mapModelWithList handle list models 0 and 1,
 * building follow-up page requests and copying paging state from each response.
 */
package com.solrotro.pfm.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CardListPageInitializationParameters;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.CreditCardsActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.accountsandproducts.TransCardsMobileInput;
import com.solrotro.pfm.output.accountsandproducts.CreditCardListPackagesOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.NumberFormatter;
import app.core.CorporateRowItem;
import app.core.CreditCardsExtras;
import app.core.SessionStore;
import app.core.ListItemFactory;
import app.core.PoseidonCardChecks;
import app.core.SectionedAdapter;

public final class TransCardAdaptorHolderImp extends BaseRecyclerViewAdapter.AdapterDelegate {
    /**
     * Section headers given at construction and handed unchanged to each CardViewHolder built in
     * createHolderAt.
     */
    private List<SectionedAdapter.SectionHeader> items;
    /**
     * A single listener shared by all holders; createHolderAt passes this one, not the listener it
     * receives.
     */
    BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener;
    private Context context;

    public TransCardAdaptorHolderImp(Context context, ArrayList<SectionedAdapter.SectionHeader> items) {
        this.clickListener = new BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener() {
            @Override
            public final void onItemClick(View v, int parentAdapterPosition, int currentAdapterPosition, int relativeIndex) {
                // The tapped positions are stored before navigating so the target screen can read
                // them from SessionStore.
                SessionStore.put("SELECTED_GROUP", currentAdapterPosition);
                SessionStore.put("SELECTED_CHILD", relativeIndex);
                // Asks for the first page with an empty offset, the total limit and the
                // non-virtual list, whereas the page requests from buildRequestAt set firstRequest
                // and totalLimitNeed to false.
                TransCardsMobileInput input = new TransCardsMobileInput();
                input.currentOffset = "";
                input.totalLimitNeed = true;
                input.firstRequest = true;
                input.virtualCardList = false;
                input.sessionKey = "ANDROIDtransCARDkey";
                CardListPageInitializationParameters parameters = new CardListPageInitializationParameters();
                // The view's context is cast to BaseActivity, so the list must be hosted in one or
                // the cast throws ClassCastException. The weak reference does not by itself keep
                // the activity reachable.
                WeakReference<BaseActivity> activityReference = new WeakReference<>((BaseActivity) v.getContext());
                new AccountDetailNavigator(activityReference).launchServiceAndFinish("cs//crds", input, parameters);
            }
        };
        this.items = items;
        this.context = context;
    }

    // Picks the layout by counting the rows the card will show.
    @Override
    public final int getViewTypeFor(int type, Object item) {
        // The item must be a TransCardMobileOutput or the cast throws. Virtual cards start at five
        // rows (product name, number, owner, bonus, available limit). Other cards start at six
        // because they add a card-limit row.
        TransCardMobileOutput customItem = (TransCardMobileOutput) item;
        boolean either = false;
        int rowNum = customItem.cardVirtualOrNot ? 5 : 6;
        // Adds one row for the package-count line that bindData adds when the card has a
        // close-network-only pack or both packs.
        if (PoseidonCardChecks.isOnlyCloseNetworkPack(customItem) || PoseidonCardChecks.hasBothNetworkPacks(customItem)) {
            either = true;
        }
        if (either) {
            ++rowNum;
        }

        if ((customItem.cardVirtualOrNot || PoseidonCardChecks.isOnlyCloseNetworkPack(customItem)) && !customItem.isVirtualCardsDebtShown) {
            // A close-network-only pack with hidden debt shows one total row from the first package.
            if (PoseidonCardChecks.isOnlyCloseNetworkPack(customItem)) {
                ++rowNum;
            }
        } else {
            // Otherwise the TL total row is always counted, plus at most one shared row for
            // foreign debt. Only USD or EUR entries flagged for display with a debt above zero set
            // these flags, so a zero or negative balance adds no line.
            boolean dollarCurrency = false;
            boolean euroCurrency = false;

            int i;
            for (i = 0; i < customItem.cardFinanceInfoList.size(); ++i) {
                if (customItem.cardFinanceInfoList.get(i).displayRmnStDebt) {
                    if (!(customItem.cardFinanceInfoList.get(i)).currencyCode.equals("TL")) {
                        if (customItem.cardFinanceInfoList.get(i).currencyCode.equals("USD")) {
                            if (customItem.cardFinanceInfoList.get(i).remainingStatementDebt.compareTo(BigDecimal.ZERO) == 1) {
                                dollarCurrency = true;
                            }
                        } else if (customItem.cardFinanceInfoList.get(i).currencyCode.equals("EUR")) {
                            if (customItem.cardFinanceInfoList.get(i).remainingStatementDebt.compareTo(BigDecimal.ZERO) == 1) {
                                euroCurrency = true;
                            }
                        }
                    }
                }
            }

            // Counts the TL total-balance row, which bindData adds even when no TL entry exists.
            ++rowNum;
            // Whatever isRedEurAmount and isRedUsdAmount hold, USD and EUR together share one
            // joined row, so each branch here adds exactly one.
            if (dollarCurrency && euroCurrency) {
                if (customItem.isRedEurAmount && customItem.isRedUsdAmount) {
                    ++rowNum;
                } else {
                    ++rowNum;
                }
            } else if (euroCurrency && !dollarCurrency) {
                if (customItem.isRedEurAmount) {
                }

                ++rowNum;
            } else if (!euroCurrency && dollarCurrency) {
                ++rowNum;
            }
        }
        // Worked example: a non-virtual card with no packs, debt shown, a displayed TL entry and a
        // displayed USD entry of 12.50 gives 6 + 1 (TL) + 1 (USD) = 8, which maps to
        // PLAIN_EIGHT_LINE. A virtual card with hidden debt and no packs stays at 5.
        int value;
        if (rowNum == 5) {
            value = ViewType.PLAIN_FIVE_LINE.getValue();
        } else if (rowNum == 6) {
            value = ViewType.PLAIN_SIX_LINE.getValue();
        } else if (rowNum == 7) {
            value = ViewType.PLAIN_SEVEN_LINE.getValue();
        } else if (rowNum == 8) {
            value = ViewType.PLAIN_EIGHT_LINE.getValue();
        } else {
            // Any count outside five to nine falls back to the value of CreditCardsActivity's
            // PLAIN_SEVEN_LINE.
            value = rowNum == 9 ? ViewType.PLAIN_NINE_LINE.getValue() : CreditCardsActivity.ViewType.PLAIN_SEVEN_LINE.getValue();
        }
        return value;
    }

    @Override
    public final BaseGsonInput buildRequestAt(String currentOffset, String sessionKey, int listModelIndex) {
        // Builds the follow-up page request for list model 0 (virtualCardList false) or 1
        // (virtualCardList true), continuing from the given offset and session key. Any other
        // index returns null.
        TransCardsMobileInput inputBean;
        if (listModelIndex == 0) {
            inputBean = new TransCardsMobileInput();
            inputBean.sessionKey = sessionKey;
            inputBean.currentOffset = currentOffset;
            inputBean.firstRequest = false;
            inputBean.totalLimitNeed = false;
            inputBean.virtualCardList = false;
            return inputBean;
        } else if (listModelIndex == 1) {
            inputBean = new TransCardsMobileInput();
            inputBean.sessionKey = sessionKey;
            inputBean.currentOffset = currentOffset;
            inputBean.firstRequest = false;
            inputBean.totalLimitNeed = false;
            inputBean.virtualCardList = true;
            return inputBean;
        } else {
            return null;
        }
    }

    @Override
    public final ListItemFactory getLayoutForTypeAt(int viewType, int listModelIndex) {
        // Indexes 0 and 1 each get a new CreditCardsExtras. Other indexes use the base adapter's
        // layout for the view type.
        if (listModelIndex == 0) {
            return new CreditCardsExtras();
        } else {
            return listModelIndex == 1 ? new CreditCardsExtras() : super.getLayoutForType(viewType);
        }
    }

    @Override
    public final BaseRecyclerViewAdapter.ListContainerModel mapModelWithList(BaseOutputBean output, BaseRecyclerViewAdapter.ListContainerModel listContainerModel, int position, ArrayList<Object> items, int listModelIndex) {
        // Dispatches on listContainerModel.listModelIndex, not on the listModelIndex parameter.
        // For models 0 and 1 it returns a new container, copying hasMore and currentOffset only
        // when output is a TransCardMobileModelOutput. The card list is copied only when it is
        // non-null and non-empty, so an empty page leaves list at the new container's default.
        BaseRecyclerViewAdapter.ListContainerModel containerModel;
        TransCardMobileModelOutput modelOutput;
        if (listContainerModel.listModelIndex == 0) {
            containerModel = new BaseRecyclerViewAdapter.ListContainerModel();
            if (output instanceof TransCardMobileModelOutput && output instanceof TransCardMobileModelOutput) {
                modelOutput = (TransCardMobileModelOutput) output;
                containerModel.hasMore = modelOutput.hasMore;
                containerModel.currentOffset = modelOutput.currentOffset;
                if (modelOutput.transCards != null && modelOutput.transCards.size() > 0) {
                    containerModel.list = modelOutput.transCards;
                }
            }

            return containerModel;
        } else if (listContainerModel.listModelIndex == 1) {
            containerModel = new BaseRecyclerViewAdapter.ListContainerModel();
            if (output instanceof TransCardMobileModelOutput && output instanceof TransCardMobileModelOutput) {
                modelOutput = (TransCardMobileModelOutput) output;
                containerModel.hasMore = modelOutput.hasMore;
                containerModel.currentOffset = modelOutput.currentOffset;
                if (modelOutput.transCards != null && modelOutput.transCards.size() > 0) {
                    containerModel.list = modelOutput.transCards;
                }
            }

            return containerModel;
        } else {
            return super.mapModelWithList(output, listContainerModel, position, items, listModelIndex);
        }
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        // Every view type inflates the same row layout; the types differ only in how many row
        // views CardViewHolder resolves from it.
        return R.layout.corporate_row_view_plain_with_arrow;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
        // Passes this.clickListener rather than the clickListener argument, so every holder
        // navigates through the listener set up in the constructor.
        return new CardViewHolder(view, delegate, this.clickListener, viewType, this.items);
    }

    @Override
    public final EmptyStateModel getCustomLayoutSpec() {
        return new EmptyStateModel(2130838017, 2131103059, false);
    }

    /**
     * Maps row counts to view-type ints, from PLAIN_FIVE_LINE at 0 to PLAIN_NINE_LINE at 4, so
     * value plus five is the number of rows the holder resolves.
     */
    public enum ViewType {
        PLAIN_FIVE_LINE(0),
        PLAIN_SIX_LINE(1),
        PLAIN_SEVEN_LINE(2),
        PLAIN_EIGHT_LINE(3),
        PLAIN_NINE_LINE(4);

        private final int value;

        private ViewType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    public final class CardViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private List<SectionedAdapter.SectionHeader> cardItems;
        public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelViews;

        public CardViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener, int viewType, List<SectionedAdapter.SectionHeader> items) {
            super(itemView, delegate, clickListener);
            this.cardItems = items;
            ((TextView) itemView.findViewById(R.id.listTextView)).setVisibility(View.GONE);
            // Resolves label/value models for as many rows as the view type implies, which
            // requires itemView to be a CorporateRowView for the cast. A view type outside 0 to 4
            // leaves labelViews null.
            if (viewType == ViewType.PLAIN_FIVE_LINE.getValue()) {
                this.labelViews = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(5));
            } else if (viewType == ViewType.PLAIN_SIX_LINE.getValue()) {
                this.labelViews = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(6));
            } else if (viewType == ViewType.PLAIN_SEVEN_LINE.getValue()) {
                this.labelViews = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(7));
            } else if (viewType == ViewType.PLAIN_EIGHT_LINE.getValue()) {
                this.labelViews = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(8));
            } else if (viewType == ViewType.PLAIN_NINE_LINE.getValue()) {
                this.labelViews = CorporateRowView.resolveLabelValueModels(itemView, ((CorporateRowView) itemView).createRowIdList(9));
            }

        }

        @Override
        public final void bindData(Context context, Object aData, int viewType, boolean usePropertyDefs, BaseRecyclerViewAdapter.ViewHolder holder) {
            // A null item binds nothing and leaves the row views untouched.
            TransCardMobileOutput card = (TransCardMobileOutput) aData;
            if (card != null) {
                String LABEL_CARD_NO = context.getResources().getString(2131100734);
                String LABEL_CARD_OWNER_NAME = context.getResources().getString(2131100735);
                String LABEL_BONUSES = context.getResources().getString(2131100738);
                String LABEL_CARD_LIMIT = context.getResources().getString(2131100733);
                String LABEL_AVAILABLE_LIMIT = context.getResources().getString(2131100730);
                String LABEL_TOTAL_BALANCE = context.getResources().getString(2131100737);
                String TEXT_CLOSED = context.getResources().getString(2131100825);
                String LABEL_PACKAGE_COUNT = context.getResources().getString(2131104341);
                ArrayList corporateRowItems = new ArrayList();
                // First row: an open card puts the product name in the value with an empty label.
                // A closed card makes the product name the label and the closed text the value,
                // and marks the row item closed.
                if (!card.showAsClosed) {
                    CorporateRowItem amountStr = new CorporateRowItem("", card.cardProductName);
                    corporateRowItems.add(amountStr);
                    amountStr.closed = false;
                } else {
                    CorporateRowItem amountStr = new CorporateRowItem(card.cardProductName, TEXT_CLOSED);
                    corporateRowItems.add(amountStr);
                    amountStr.closed = true;
                }

                // The card number, full owner name and bonus rows are always added, which makes
                // four rows so far. The bonus uses the grouped, two-decimal pattern that every
                // amount below shares.
                CorporateRowItem amountStr = new CorporateRowItem(LABEL_CARD_NO, card.formattedCardNum);
                corporateRowItems.add(amountStr);
                amountStr = new CorporateRowItem(LABEL_CARD_OWNER_NAME, card.name + " " + card.surname);
                corporateRowItems.add(amountStr);
                amountStr = new CorporateRowItem(LABEL_BONUSES, NumberFormatter.format(card.availableBonus, "###,###,###,###,##0.00"));
                corporateRowItems.add(amountStr);
                String currentDebt;
                // Non-virtual cards add a limit row and an available-limit row, while virtual
                // cards add only the available-limit row. Each amount gets a TL suffix.
                if (!card.cardVirtualOrNot) {
                    if (PoseidonCardChecks.isOnlyCloseNetworkPack(card)) {
                        // With a close-network-only pack, both figures come from the first package
                        // item, so packageItems needs at least one entry before get(0). A null
                        // first item skips both rows.
                        CreditCardListPackagesOutput cardItem = card.packageItems.get(0);
                        if (cardItem != null) {
                            currentDebt = NumberFormatter.format(cardItem.cardFirmLimit, "###,###,###,###,##0.00") + " TL";
                            CorporateRowItem amountStr1 = new CorporateRowItem(LABEL_CARD_LIMIT, currentDebt);
                            corporateRowItems.add(amountStr1);
                            currentDebt = NumberFormatter.format(cardItem.cardFirmAvailLimit, "###,###,###,###,##0.00") + " TL";
                            // The available-limit row uses the four-argument constructor with the
                            // same fixed values in all three branches.
                            CorporateRowItem amountStr2 = new CorporateRowItem(LABEL_AVAILABLE_LIMIT, currentDebt, -1, -14606047);
                            corporateRowItems.add(amountStr2);
                        }
                    } else {
                        currentDebt = NumberFormatter.format(card.cardLimit, "###,###,###,###,##0.00") + " TL";
                        amountStr = new CorporateRowItem(LABEL_CARD_LIMIT, currentDebt);
                        corporateRowItems.add(amountStr);
                        currentDebt = NumberFormatter.format(card.cardAvailableLimit, "###,###,###,###,##0.00") + " TL";
                        amountStr = new CorporateRowItem(LABEL_AVAILABLE_LIMIT, currentDebt, -1, -14606047);
                        corporateRowItems.add(amountStr);
                    }
                } else {
                    currentDebt = NumberFormatter.format(card.cardAvailableLimit, "###,###,###,###,##0.00") + " TL";
                    amountStr = new CorporateRowItem(LABEL_AVAILABLE_LIMIT, currentDebt, -1, -14606047);
                    corporateRowItems.add(amountStr);
                }

                boolean hasPackage = false;
                // Applies the same pack test as getViewTypeFor, so this package-count row is
                // already included in the view type's row count.
                if (!PoseidonCardChecks.isOnlyCloseNetworkPack(card) && !PoseidonCardChecks.hasBothNetworkPacks(card)) {
                    hasPackage = false;
                } else {
                    hasPackage = true;
                }

                if (hasPackage) {
                    // The value is the package count followed by a suffix string from resources.
                    amountStr = new CorporateRowItem(LABEL_PACKAGE_COUNT, Integer.toString(card.numberOfPackage) + " " + context.getResources().getString(2131104358));
                    corporateRowItems.add(amountStr);
                }

                // Mirrors getViewTypeFor's debt branch. Virtual cards with hidden debt get no debt
                // row at all.
                if ((card.cardVirtualOrNot || PoseidonCardChecks.isOnlyCloseNetworkPack(card)) && !card.isVirtualCardsDebtShown) {
                    if (PoseidonCardChecks.isOnlyCloseNetworkPack(card)) {
                        CreditCardListPackagesOutput cardItem = card.packageItems.get(0);
                        if (cardItem != null) {
                            currentDebt = NumberFormatter.format(cardItem.currentDebt, "###,###,###,###,##0.00") + " TL";
                            amountStr = new CorporateRowItem(LABEL_TOTAL_BALANCE, currentDebt);
                            corporateRowItems.add(amountStr);
                        }
                    }
                } else {
                    boolean dollarCurrency = false;
                    boolean euroCurrency = false;
                    boolean tlCurrency = false;
                    // Each amount starts as a formatted zero with no currency suffix, so a card
                    // with no displayed TL entry still shows a TL total row.
                    String tlAmount = NumberFormatter.format(BigDecimal.ZERO, "###,###,###,###,##0.00");
                    String dollarAmount = NumberFormatter.format(BigDecimal.ZERO, "###,###,###,###,##0.00");
                    String euroAmount = NumberFormatter.format(BigDecimal.ZERO, "###,###,###,###,##0.00");

                    // Only entries with displayRmnStDebt are read, and a later entry of the same
                    // currency overwrites an earlier amount. USD and EUR amounts are formatted
                    // even when they are not positive, but only a debt above zero sets the flag
                    // that adds their row.
                    for (int i = 0; i < card.cardFinanceInfoList.size(); ++i) {
                        if (card.cardFinanceInfoList.get(i).displayRmnStDebt) {
                            if (card.cardFinanceInfoList.get(i).currencyCode.equals("TL")) {
                                tlCurrency = true;
                                tlAmount = NumberFormatter.format(card.cardFinanceInfoList.get(i).remainingStatementDebt, "###,###,###,###,##0.00") + " " + card.cardFinanceInfoList.get(i).currencyCode;
                            } else if (card.cardFinanceInfoList.get(i).currencyCode.equals("USD")) {
                                if (card.cardFinanceInfoList.get(i).remainingStatementDebt.compareTo(BigDecimal.ZERO) == 1) {
                                    dollarCurrency = true;
                                }

                                dollarAmount = NumberFormatter.format(card.cardFinanceInfoList.get(i).remainingStatementDebt, "###,###,###,###,##0.00") + " " + card.cardFinanceInfoList.get(i).currencyCode;
                            } else if (card.cardFinanceInfoList.get(i).currencyCode.equals("EUR")) {
                                if (card.cardFinanceInfoList.get(i).remainingStatementDebt.compareTo(BigDecimal.ZERO) == 1) {
                                    euroCurrency = true;
                                }

                                euroAmount = NumberFormatter.format(card.cardFinanceInfoList.get(i).remainingStatementDebt, "###,###,###,###,##0.00") + " " + card.cardFinanceInfoList.get(i).currencyCode;
                            }
                        }
                    }

                    // The TL row is always added. The three-argument constructor with a fixed int
                    // is used only when a TL entry was found and isRedTlAmount is set.
                    if (tlCurrency && card.isRedTlAmount) {
                        amountStr = new CorporateRowItem(LABEL_TOTAL_BALANCE, tlAmount, -3407872);
                        corporateRowItems.add(amountStr);
                    } else {
                        amountStr = new CorporateRowItem(LABEL_TOTAL_BALANCE, tlAmount);
                        corporateRowItems.add(amountStr);
                    }

                    // Foreign debt fills at most one row. When both currencies are present they
                    // are joined as dollarAmount, then " / ", then euroAmount, and the extra int
                    // applies only when both flags are set.
                    if (dollarCurrency && euroCurrency) {
                        if (card.isRedEurAmount && card.isRedUsdAmount) {
                            amountStr = new CorporateRowItem("", dollarAmount + " / " + euroAmount, -3407872);
                            corporateRowItems.add(amountStr);
                        } else {
                            amountStr = new CorporateRowItem("", dollarAmount + " / " + euroAmount);
                            corporateRowItems.add(amountStr);
                        }
                    } else if (euroCurrency && !dollarCurrency) {
                        if (card.isRedEurAmount) {
                            amountStr = new CorporateRowItem("", euroAmount, -3407872);
                            corporateRowItems.add(amountStr);
                        } else {
                            amountStr = new CorporateRowItem("", euroAmount);
                            corporateRowItems.add(amountStr);
                        }
                    } else if (!euroCurrency && dollarCurrency) {
                        if (card.isRedUsdAmount) {
                            amountStr = new CorporateRowItem("", dollarAmount, -3407872);
                            corporateRowItems.add(amountStr);
                        } else {
                            amountStr = new CorporateRowItem("", dollarAmount);
                            corporateRowItems.add(amountStr);
                        }
                    }
                }

                // Pushes the built rows into the models resolved in the constructor, whose count
                // getViewTypeFor fixed through the view type.
                CorporateRowView.applyDataToModels(this.labelViews, corporateRowItems);
            }

        }
    }
}
