package o;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.accountsandproducts.cardloststolendeclaration.CardTemporaryCloseListItem;

/**
 * The card temporary close page's card rows (CardTemporaryCloseActivity): one row a card, its
 * product name, whether it is temporarily closed (with the time left when the bank shows it), and
 * the button that closes it for a while or opens it again, which hands the card to the listener.
 */
public final class CardTemporaryCloseListDelegate extends BaseRecyclerViewAdapter.AdapterDelegate {

    /** Receives the card whose close or open button was tapped. */
    public interface CardActionListener {
        void onOpenCardClicked(CardTemporaryCloseListItem item);

        void onCloseCardClicked(CardTemporaryCloseListItem item);
    }

    private final CardActionListener listener;

    public CardTemporaryCloseListDelegate(CardActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.row_type_card_temporary_close;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate,
            BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
        return new BaseRecyclerViewAdapter.ViewHolder(view, delegate, null) {
            @Override
            public void bindData(Context context, Object data, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder holder) {
                final CardTemporaryCloseListItem item = (CardTemporaryCloseListItem) data;
                ((TextView) itemView.findViewById(R.id.card_temporary_close_product_name)).setText(item.productName);
                TextView state = itemView.findViewById(R.id.card_temporary_close_state);
                state.setVisibility(item.closed ? View.VISIBLE : View.GONE);
                int seconds = item.remainingTimeInSeconds == null ? 0 : item.remainingTimeInSeconds;
                state.setText(item.showRemainingTime
                        ? context.getString(R.string.card_temporary_close_remaining_time, seconds / 60, seconds % 60)
                        : context.getString(R.string.card_temporary_close_text));
                TextView action = itemView.findViewById(R.id.card_temporary_close_action);
                action.setText(item.closed ? R.string.card_temporary_close_open_action : R.string.card_temporary_close_close_action);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        if (item.closed) {
                            listener.onOpenCardClicked(item);
                        } else {
                            listener.onCloseCardClicked(item);
                        }
                    }
                });
            }
        };
    }
}
