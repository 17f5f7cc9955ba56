package o;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.fragments.CardsHubFragment;
import com.solrotro.pfm.output.accountsandproducts.AllCardsAccountsSummaryMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.CardListMobileOutput;

import java.util.List;

import app.core.EmptyStateModel;
import app.core.NumberFormatter;
import app.core.SectionedAdapter;

/**
 * The cards hub's rows: one card a row (credit, prepaid, debit and virtual cards, the all-cards
 * summary, or the "not authorized" row of a forbidden kind). A tapped card goes to the page's card
 * selected listener, or, where there is none, to its action listener.
 */
public class CardsHubCardsDelegate extends BaseRecyclerViewAdapter.AdapterDelegate {
    final CardsHubFragment.OnCardSelectedListener cardSelectedListener;
    final CardsHubFragment.OnCardActionListener actionListener;
    final List<SectionedAdapter.SectionHeader> sections;
    final boolean fromDashboard;
    final boolean searchResult;
    final Context context;

    public CardsHubCardsDelegate(CardsHubFragment.OnCardSelectedListener cardSelectedListener, CardsHubFragment.OnCardActionListener actionListener,
                                 List<SectionedAdapter.SectionHeader> sections, boolean fromDashboard, Context context) {
        this(cardSelectedListener, actionListener, sections, fromDashboard, false, context);
    }

    public CardsHubCardsDelegate(CardsHubFragment.OnCardActionListener actionListener, List<SectionedAdapter.SectionHeader> sections,
                                 boolean fromDashboard, boolean searchResult, Context context) {
        this(null, actionListener, sections, fromDashboard, searchResult, context);
    }

    CardsHubCardsDelegate(CardsHubFragment.OnCardSelectedListener cardSelectedListener, CardsHubFragment.OnCardActionListener actionListener,
                          List<SectionedAdapter.SectionHeader> sections, boolean fromDashboard, boolean searchResult, Context context) {
        this.cardSelectedListener = cardSelectedListener;
        this.actionListener = actionListener;
        this.sections = sections;
        this.fromDashboard = fromDashboard;
        this.searchResult = searchResult;
        this.context = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.row_cards_hub_card;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        return new CardViewHolder(view, delegate, listener);
    }

    /** Tells the page which card was tapped. */
    void onCardTapped(Object item) {
        if (cardSelectedListener != null) {
            cardSelectedListener.onCardSelected(item);
        } else if (actionListener != null) {
            actionListener.onActivateCardUsage(item);
        }
    }

    public static class CardViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        final TextView titleView;
        final TextView numberView;
        final TextView valueView;
        Object item;

        public CardViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, OnItemClickListener listener) {
            super(view, delegate, listener);
            titleView = view.findViewById(R.id.cards_hub_card_title);
            numberView = view.findViewById(R.id.cards_hub_card_number);
            valueView = view.findViewById(R.id.cards_hub_card_value);
        }

        @Override
        public void bindData(Context context, Object rowItem, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            item = rowItem;
            String title = "";
            String number = "";
            String value = "";
            if (rowItem instanceof TransCardMobileOutput) {
                TransCardMobileOutput card = (TransCardMobileOutput) rowItem;
                title = card.cardProductName;
                number = card.formattedCardNum;
                if (card.customerAvailableLimit != null) {
                    value = context.getString(R.string.cards_hub_card_available_limit, NumberFormatter.format(card.customerAvailableLimit, "#,##0.00"), "TL");
                }
            } else if (rowItem instanceof CardListMobileOutput) {
                CardListMobileOutput card = (CardListMobileOutput) rowItem;
                title = card.outPrName;
                number = card.formattedCardNum;
                value = card.itemValue;
            } else if (rowItem instanceof TransPrepaidCardMobileOutput) {
                TransPrepaidCardMobileOutput card = (TransPrepaidCardMobileOutput) rowItem;
                title = card.name;
                number = card.formattedCardNum;
                if (card.usableLimit != null) {
                    value = context.getString(R.string.cards_hub_card_available_limit, NumberFormatter.format(card.usableLimit, "#,##0.00"), card.currency == null ? "TL" : card.currency);
                }
            } else if (rowItem instanceof AllCardsAccountsSummaryMobileModelOutput) {
                title = ((AllCardsAccountsSummaryMobileModelOutput) rowItem).itemValue;
            } else if (rowItem instanceof EmptyStateModel) {
                title = context.getString(R.string.cards_hub_cards_forbidden);
            }
            titleView.setText(title);
            numberView.setText(number);
            numberView.setVisibility(number == null || number.isEmpty() ? View.GONE : View.VISIBLE);
            valueView.setText(value);
            valueView.setVisibility(value == null || value.isEmpty() ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
            if (item != null && !(item instanceof EmptyStateModel)) {
                ((CardsHubCardsDelegate) adapterDelegate).onCardTapped(item);
            }
        }
    }
}
