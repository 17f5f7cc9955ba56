package o;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;

/**
 * The card application tracking lists' rows (o.EncryptionDao, o.CardApplicationTrackingDetailsDelegate,
 * o.CardLimitApplicationsDelegate): each row a title and a value line, which the list fills from its
 * item.
 */
public abstract class TrackingRowDelegate extends BaseRecyclerViewAdapter.AdapterDelegate {

    /** Fills the row's two lines (and its tap) from the item. */
    abstract void bindRow(Object item, TextView title, TextView value, View row);

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.row_card_application_tracking_detail;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
        return new BaseRecyclerViewAdapter.ViewHolder(view, delegate, null) {
            @Override
            public void bindData(Context ctx, Object item, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder holder) {
                bindRow(item, (TextView) holder.itemView.findViewById(R.id.trackingDetailTitle),
                        (TextView) holder.itemView.findViewById(R.id.trackingDetailValue), holder.itemView);
            }
        };
    }
}
