package o;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.model.notificationtimesettings.NotificationTimeSettingsIntervalRowData;

/** The notification time intervals list's rows: the interval's text; a tap opens its choices. */
public final class IntervalListCallback extends BaseRecyclerViewAdapter.AdapterDelegate {
    private final Context context;

    public IntervalListCallback(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.row_notification_time_interval;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        return new BaseRecyclerViewAdapter.ViewHolder(view, delegate, null) {
            @Override
            public void bindData(Context ctx, Object item, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder holder) {
                final NotificationTimeSettingsIntervalRowData row = (NotificationTimeSettingsIntervalRowData) item;
                ((TextView) holder.itemView.findViewById(R.id.intervalLabel)).setText(row.label);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (row.listener != null) {
                            row.listener.write(row.id);
                        }
                    }
                });
            }
        };
    }
}
