package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener;
import com.solrotro.cepsubesi.R;

/** Rows of a name over its value (row_type_detail_layout), both set by bind from the row's item. */
public abstract class NameValueRows extends AdapterDelegate {

    protected abstract void bind(TextView name, TextView value, Object item);

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.row_type_detail_layout;
    }

    @Override
    public ViewHolder createHolder(View view, AdapterDelegate delegate, OnItemClickListener listener) {
        return new ViewHolder(view, delegate, listener) {
            @Override
            public void bindData(Context context, Object item, int position, boolean selected, ViewHolder holder) {
                bind((TextView) itemView.findViewById(R.id.nameText), (TextView) itemView.findViewById(R.id.valueText), item);
            }
        };
    }
}
