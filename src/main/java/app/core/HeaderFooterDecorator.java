package app.core;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.accountsandproducts.cardabroadusage.CardAbroadUsageNotificationListItem;

/**
 * The card abroad usage notification page's card rows (CardAbroadUsageNotificationActivity), between
 * the page's information header and its update footer: each card with its switch for an SMS when the
 * card is used abroad, which sets the card's smsEnabled in place.
 */
public final class HeaderFooterDecorator extends BaseRecyclerViewAdapter.AdapterDelegate {

    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.row_type_card_abroad_usage_notification;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate,
            BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
        return new BaseRecyclerViewAdapter.ViewHolder(view, delegate, null) {
            @Override
            public void bindData(Context context, Object data, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder holder) {
                final CardAbroadUsageNotificationListItem card = (CardAbroadUsageNotificationListItem) data;
                ((TextView) itemView.findViewById(R.id.card_name_textview)).setText(card.productName);
                ((TextView) itemView.findViewById(R.id.card_number_textview)).setText(card.formattedCardNum);
                CheckBox sms = itemView.findViewById(R.id.sms_enabled_checkbox);
                sms.setOnCheckedChangeListener(null);
                sms.setChecked(card.smsEnabled);
                sms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean checked) {
                        card.smsEnabled = checked;
                    }
                });
            }
        };
    }
}
