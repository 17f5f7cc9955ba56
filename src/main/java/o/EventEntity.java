package o;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.accountsandproducts.cardloststolendeclaration.CardLostStolenActionListItem;

/**
 * The lost/stolen declaration page's action rows (CardLostStolenDeclarationActivity): one row an
 * action the bank offers (TEMPORARY_CLOSE, CLOSE_AND_RENEW), named by its type; a tap hands the
 * action to the listener.
 */
public final class EventEntity extends BaseRecyclerViewAdapter.AdapterDelegate {

    /** Receives the tapped action. */
    public interface RemoteActionCompatParcelizer {
        void write(CardLostStolenActionListItem listItem);
    }

    private final RemoteActionCompatParcelizer listener;

    public EventEntity(RemoteActionCompatParcelizer listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.row_type_card_lost_stolen_action;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate,
            BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
        return new BaseRecyclerViewAdapter.ViewHolder(view, delegate, null) {
            private CardLostStolenActionListItem item;

            @Override
            public void bindData(Context context, Object data, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder holder) {
                item = (CardLostStolenActionListItem) data;
                int text = "TEMPORARY_CLOSE".equalsIgnoreCase(item.actionType) ? R.string.cards_lost_stolen_temporary_close
                        : "CLOSE_AND_RENEW".equalsIgnoreCase(item.actionType) ? R.string.cards_lost_stolen_close_and_renew : 0;
                TextView title = itemView.findViewById(R.id.action_title_textview);
                if (text != 0) {
                    title.setText(text);
                } else {
                    title.setText(item.actionType);
                }
            }

            @Override
            public void onClick(View clicked) {
                if (item != null) {
                    listener.write(item);
                }
            }
        };
    }
}
