package o;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.applications.card.CardTrackingItemMobileOutput;
import com.solrotro.pfm.output.applications.card.CardTrackingsListMobileOutput;

/**
 * The card application tracking list's rows (GarantiCepCardApplicationTrackingActivity): one row
 * per application (card name, owner), or the group's placeholder text; a tap on an application
 * goes to the page's {@link CustomActionResultReceiver}.
 */
public final class EncryptionDao extends BaseRecyclerViewAdapter.AdapterDelegate {
    final CardTrackingsListMobileOutput trackings;
    final CustomActionResultReceiver listener;

    public EncryptionDao(CardTrackingsListMobileOutput trackings, CustomActionResultReceiver listener) {
        this.trackings = trackings;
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
                if (item instanceof CardTrackingItemMobileOutput) {
                    final CardTrackingItemMobileOutput application = (CardTrackingItemMobileOutput) item;
                    title.setText(application.cardName);
                    value.setText(application.cardOwner);
                    holder.itemView.setOnClickListener(v -> listener.write(application));
                } else {
                    title.setText(String.valueOf(item));
                    value.setText("");
                    holder.itemView.setOnClickListener(null);
                }
            }
        };
    }

    /** Told which application the user tapped. */
    public interface CustomActionResultReceiver {
        void write(CardTrackingItemMobileOutput item);
    }

    /** Reopens the card application tracking list. */
    public interface IconCompatParcelizer {
        void MediaBrowserCompat$CustomActionResultReceiver();
    }
}
