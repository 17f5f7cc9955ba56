package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.documents.DocumentsListGroupListItem;

/**
 * A row of the documents list (DocumentsListActivity): the document's type over its subtype. The
 * tap goes to the page's onItemClick.
 */
public final class DocumentsListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

    private static final class DocumentHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private final TextView label;
        private final TextView value;

        DocumentHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            super(view, delegate, listener);
            label = (TextView) view.findViewById(R.id.labelTextView);
            value = (TextView) view.findViewById(R.id.valueTextView);
        }

        @Override
        public void bindData(Context context, Object item, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            if (item instanceof DocumentsListGroupListItem) {
                label.setText(((DocumentsListGroupListItem) item).documentType);
                value.setText(((DocumentsListGroupListItem) item).documentSubType);
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.row_type_list_item;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        return new DocumentHolder(view, delegate, listener);
    }
}
