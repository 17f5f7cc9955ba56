package o;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestListItemMobileOutput;

import java.util.ArrayList;

import app.core.CorporateRowItem;

/**
 * The rows of the SWIFT request list: the receiver, then each request's own label and value pairs,
 * on a plain corporate row that opens the request's detail when tapped.
 */
public final class getByIdDescendingReceivedDate extends BaseRecyclerViewAdapter.AdapterDelegate {

    static final class RequestViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private final ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelValueViews;

        RequestViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            super(view, delegate, listener);
            CorporateRowView row = (CorporateRowView) view;
            ((TextView) view.findViewById(R.id.listTextView)).setVisibility(View.GONE);
            labelValueViews = CorporateRowView.resolveLabelValueModels(view, row.createRowIdList(4));
            row.setSingleLineLabel(true);
        }

        @Override
        public void bindData(Context context, Object data, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            if (!(data instanceof SwiftRequestListItemMobileOutput)) {
                return;
            }
            SwiftRequestListItemMobileOutput item = (SwiftRequestListItemMobileOutput) data;
            ArrayList<CorporateRowItem> rows = new ArrayList<>();
            rows.add(new CorporateRowItem("", item.receiverNameSurname));
            if (item.labelValueList != null) {
                for (ComboOutputData pair : item.labelValueList) {
                    if (rows.size() == labelValueViews.size()) {
                        break;
                    }
                    rows.add(new CorporateRowItem(pair.displayName, pair.displayValue));
                }
            }
            CorporateRowView.applyDataToModels(labelValueViews, rows);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.corporate_row_view_plain_with_arrow;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        return new RequestViewHolder(view, delegate, listener);
    }
}
