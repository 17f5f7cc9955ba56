/*
 * Supplies rows for KgsogsTransactionListItemMobileOutput items. getItemLayoutId returns one
 * layout for every view type, and createHolder builds the holder around it. The holder finds its
 * views once. bindData splits transactionDate into day, upper-cased month name and year, and shows
 * the type, amount, and entrance and departure details. It then tints a status dot from the
 * amount's sign and from whether any entrance or departure date is present.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.payments.hgs.KgsogsTransactionListItemMobileOutput;

public final class OgsHgsTransactionAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
    public static final class OgsHgsTransactionViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        TextView amountText;
        TextView dayText;
        TextView monthText;
        TextView yearText;
        TextView operationTypeText;
        TextView entrancePlaceText;
        TextView entranceDateText;
        ImageView statusImage;
        TextView departurePlaceText;
        TextView departureDateText;

        public OgsHgsTransactionViewHolder(View view,
                BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
                BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            super(view, adapterDelegate, onItemClickListener);
            dayText = (TextView) view.findViewById(R.id.text_day);
            monthText = (TextView) view.findViewById(R.id.text_mnth);
            yearText = (TextView) view.findViewById(R.id.text_year);
            operationTypeText = (TextView) view.findViewById(R.id.text_operation_type);
            amountText = (TextView) view.findViewById(R.id.text_amount);
            entrancePlaceText = (TextView) view.findViewById(R.id.entrance_place);
            entranceDateText = (TextView) view.findViewById(R.id.entrance_date);
            departurePlaceText = (TextView) view.findViewById(R.id.departure_place);
            departureDateText = (TextView) view.findViewById(R.id.departure_date);
            statusImage = (ImageView) view.findViewById(R.id.status_image);
        }

        @Override
        public final void bindData(final Context context, Object object, final int position,
                boolean selected,
                BaseRecyclerViewAdapter.ViewHolder holder) {
            super.bindData(context, object, position, selected, holder);
            KgsogsTransactionListItemMobileOutput kgsogsTransactionListItemMobileOutput = (KgsogsTransactionListItemMobileOutput) object;
            // transactionDate must be shaped dd/MM/yyyy. Characters 0 to 2 give dd, the second "/"
            // field gives MM parsed as an int (for example "03" becomes 3), and characters 6 to 10
            // give yyyy. A shorter or differently shaped string throws.
            dayText.setText(kgsogsTransactionListItemMobileOutput.transactionDate.substring(0, 2));
            String month = DateFormatter.getMonthName(Integer.parseInt(
                    kgsogsTransactionListItemMobileOutput.transactionDate.split("/")[1]), context);
            // toUpperCase() with no argument follows the device's default locale.
            monthText.setText(month.toUpperCase());
            yearText.setText(kgsogsTransactionListItemMobileOutput.transactionDate.substring(6, 10));
            operationTypeText.setText(kgsogsTransactionListItemMobileOutput.transcationTypeStatus);
            amountText.setText(kgsogsTransactionListItemMobileOutput.amount);
            // An amount containing "-" gets the first tint and any other amount gets the second. A
            // null amount throws here.
            if (kgsogsTransactionListItemMobileOutput.amount.contains("-")) {
                statusImage.setVisibility(View.VISIBLE);
                ((GradientDrawable) statusImage.getBackground()).setColor(-7171438);
            } else {
                statusImage.setVisibility(View.VISIBLE);
                ((GradientDrawable) statusImage.getBackground()).setColor(-10769371);
            }
            entrancePlaceText.setText(kgsogsTransactionListItemMobileOutput.entrancePlace);
            entranceDateText.setText(kgsogsTransactionListItemMobileOutput.entranceDate);
            departurePlaceText.setText(kgsogsTransactionListItemMobileOutput.departurePlace);
            departureDateText.setText(kgsogsTransactionListItemMobileOutput.departureDate);
            // If either date is non-empty, the dot is re-tinted with the negative-amount colour,
            // overriding the colour picked above for positive amounts.
            if (!TextUtils.isEmpty(
                    kgsogsTransactionListItemMobileOutput.departureDate) || !TextUtils.isEmpty(
                    kgsogsTransactionListItemMobileOutput.entranceDate)) {
                statusImage.setVisibility(View.VISIBLE);
                ((GradientDrawable) statusImage.getBackground()).setColor(-7171438);
            }
        }
    }

    /**
     * Every view type gets the same row layout.
     */
    @Override
    public final int getItemLayoutId(int i) {
        return R.layout.row_type_ogs_hgs_trans_list;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view,
            BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
            BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
        return new OgsHgsTransactionAdapter.OgsHgsTransactionViewHolder(
                view, adapterDelegate, onItemClickListener);
    }
}
