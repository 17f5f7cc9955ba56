package o;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.limit.CardApplicationStatusListItemMobileOutput;
import com.solrotro.pfm.output.limit.LimitEnhancementMobileOutput;

/**
 * The card limit applications list's rows: the header message, then one row per application; a
 * tap on an application hands it to the page.
 */
public final class setInstanceFollowRedirects extends BaseRecyclerViewAdapter.AdapterDelegate {
    final LimitEnhancementMobileOutput limitEnhancement;
    final CustomActionResultReceiver listener;

    public setInstanceFollowRedirects(LimitEnhancementMobileOutput limitEnhancement, CustomActionResultReceiver listener) {
        this.limitEnhancement = limitEnhancement;
        this.listener = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.row_card_application_tracking_detail;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
        return new BaseRecyclerViewAdapter.ViewHolder(view, delegate, null) {
            @Override
            public void bindData(Context ctx, Object item, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder holder) {
                TextView title = (TextView) holder.itemView.findViewById(R.id.trackingDetailTitle);
                TextView value = (TextView) holder.itemView.findViewById(R.id.trackingDetailValue);
                if (item instanceof CardApplicationStatusListItemMobileOutput) {
                    final CardApplicationStatusListItemMobileOutput application = (CardApplicationStatusListItemMobileOutput) item;
                    title.setText(application.requestDate + " - " + application.requestChannel);
                    value.setText(application.lastStatusDate);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.read(application);
                        }
                    });
                } else {
                    title.setText(String.valueOf(item));
                    value.setText(null);
                    holder.itemView.setOnClickListener(null);
                }
            }
        };
    }

    /** Receives the tapped application. */
    public interface CustomActionResultReceiver {
        void read(CardApplicationStatusListItemMobileOutput model);
    }
}
