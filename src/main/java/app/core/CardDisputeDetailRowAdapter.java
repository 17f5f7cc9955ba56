package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.accountsandproducts.cardtransactiondispute.CardDisputeDetailItem;

/**
 * Rows of a card dispute's disputed transactions (CardTransactionDisputeCancelEntryActivity's
 * selection): the transaction, the tick of the multiple selection and, where the list offers it, a
 * link that asks the listener for the transaction's dispute document.
 */
public final class CardDisputeDetailRowAdapter extends AdapterDelegate {

    /** Asked for a transaction's document (its itemValue). */
    public interface DocumentListener {
        void onDocumentRequested(String detailItemValue);
    }

    private final boolean showDocument;
    private final DocumentListener listener;

    public CardDisputeDetailRowAdapter(boolean showDocument, DocumentListener listener) {
        this.showDocument = showDocument;
        this.listener = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.row_type_common_selection_list_item;
    }

    @Override
    public ViewHolder createHolder(View view, AdapterDelegate delegate, OnItemClickListener clickListener) {
        return new RowHolder(view, delegate, clickListener);
    }

    private final class RowHolder extends ViewHolder {
        private final TextView name;
        private final TextView document;
        private final ImageView tick;

        RowHolder(View view, AdapterDelegate delegate, OnItemClickListener clickListener) {
            super(view, delegate, clickListener);
            name = (TextView) view.findViewById(R.id.common_selection_item_name);
            document = (TextView) view.findViewById(R.id.definitionLabel);
            tick = (ImageView) view.findViewById(R.id.common_item_selected_image);
        }

        @Override
        public void bindData(Context context, Object item, int position, boolean selected, ViewHolder holder) {
            final CardDisputeDetailItem row = (CardDisputeDetailItem) item;
            name.setText(row.itemValue);
            tick.setVisibility(row.selected ? View.VISIBLE : View.INVISIBLE);
            document.setVisibility(showDocument ? View.VISIBLE : View.GONE);
            document.setText(R.string.card_dispute_document);
            document.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDocumentRequested(row.itemValue);
                }
            });
        }
    }
}
