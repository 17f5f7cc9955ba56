package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.cepsubesi.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The plain delegate of a detail list of ComboItem name/value rows (a header above them is the
 * primary view, a footer of buttons below them the secondary view): a tap on a row hands its item
 * to onItemClick, when one is set.
 */
public class AdapterListeners extends BaseRecyclerViewAdapter.AdapterDelegate {
    public Function1<? super ComboItem, Unit> onItemClick;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.row_type_detail_layout;
    }

    @Override
    public int getViewTypeFor(int position, Object item) {
        return item instanceof ComboItem ? ((ComboItem) item).getViewType() : 0;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate,
            int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        return new RowHolder(view, delegate);
    }

    private final class RowHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private final TextView nameView;
        private final TextView valueView;

        RowHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate) {
            super(view, delegate, null);
            nameView = view.findViewById(R.id.nameText);
            valueView = view.findViewById(R.id.valueText);
        }

        @Override
        public void bindData(Context context, Object item, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            if (item instanceof ComboItem) {
                final ComboItem comboItem = (ComboItem) item;
                nameView.setText(comboItem.displayName);
                valueView.setText(comboItem.displayValue);
                itemView.setOnClickListener(view -> {
                    if (onItemClick != null) {
                        onItemClick.invoke(comboItem);
                    }
                });
            }
        }
    }
}
