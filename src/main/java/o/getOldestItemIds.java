package o;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.moneytransfers.spo.SendingPaymentListMobileItem;

import java.util.ArrayList;

/**
 * The rows of the standing payment order list (SpoListActivity): each order's name and value; the
 * search keeps the orders whose name or value holds the upper-cased search text.
 */
public final class getOldestItemIds extends BaseRecyclerViewAdapter.AdapterDelegate {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.row_type_detail_layout;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, int viewType,
            BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        return new OrderHolder(view, delegate, listener);
    }

    @Override
    public BaseRecyclerViewAdapter.ListContainerModel filterModel(BaseRecyclerViewAdapter.ListContainerModel model, CharSequence query) {
        ArrayList<Object> kept = new ArrayList<>();
        if (model.list != null) {
            String text = query.toString();
            for (Object item : model.list) {
                SendingPaymentListMobileItem order = (SendingPaymentListMobileItem) item;
                if (contains(order.displayName, text) || contains(order.displayValue, text)) {
                    kept.add(order);
                }
            }
        }
        model.filteredList = kept;
        return model;
    }

    private static boolean contains(String value, String text) {
        return value != null && value.toUpperCase(java.util.Locale.forLanguageTag("tr")).contains(text);
    }

    private static final class OrderHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private final TextView nameView;
        private final TextView valueView;

        OrderHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            super(view, delegate, listener);
            nameView = (TextView) view.findViewById(R.id.nameText);
            valueView = (TextView) view.findViewById(R.id.valueText);
        }

        @Override
        public void bindData(Context context, Object item, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            SendingPaymentListMobileItem order = (SendingPaymentListMobileItem) item;
            nameView.setText(order.displayName);
            valueView.setText(order.displayValue);
        }
    }
}
