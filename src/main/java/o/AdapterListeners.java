package o;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.common.OutputMobileData;

/**
 * Rows of a detail page's list: each ComboItem or OutputMobileData shows its name and value; a tapped row goes to the
 * page (listener). A header and a footer view may stand above and below the rows.
 */
public final class AdapterListeners extends BaseRecyclerViewAdapter.AdapterDelegate {
    public ScreenContract listener;

    public AdapterListeners() {
    }

    public AdapterListeners(LinearLayout header, LinearLayout footer) {
        super(header, footer);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.row_type_detail_layout;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, int viewType,
            BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
        return new RowHolder(view, delegate, clickListener);
    }

    private final class RowHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private final TextView nameView;
        private final TextView valueView;

        RowHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
            super(view, delegate, clickListener);
            nameView = (TextView) view.findViewById(R.id.nameText);
            valueView = (TextView) view.findViewById(R.id.valueText);
        }

        @Override
        public void bindData(Context context, Object item, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            if (item instanceof OutputMobileData) {
                nameView.setText(((OutputMobileData) item).displayName);
                valueView.setText(((OutputMobileData) item).displayValue);
                itemView.setOnClickListener(this);
                return;
            }
            if (!(item instanceof ComboItem)) {
                return;
            }
            final ComboItem comboItem = (ComboItem) item;
            nameView.setText(comboItem.displayName);
            valueView.setText(comboItem.displayValue);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(comboItem);
                    }
                }
            });
        }
    }
}
