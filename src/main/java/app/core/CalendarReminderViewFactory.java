/*
 * Supplies the row layout and view holder for calendar reminder entries in a
 * BaseRecyclerViewAdapter list. The adapter asks getItemLayoutId for the layout to inflate and
 * passes the inflated view to createHolder. The holder finds its five text views once in its
 * constructor, so bindData only sets text each time it is reused. bindData shows the day number, a
 * month name from DateFormatter, the trimmed type and description, and a formatted amount with its
 * currency code.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.calendar.CalendarMobileReminderListOutput;

public final class CalendarReminderViewFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

    /**
     * Every view type maps to the same card layout, so viewType is ignored.
     */
    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.row_type_calendar_detail_lst_view_card;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        return new CalendarReminderViewHolder(itemView, adapterDelegate, listener);
    }

    public static final class CalendarReminderViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        TextView dayText;
        TextView monthText;
        TextView typeText;
        TextView descriptionText;
        TextView amountText;

        public CalendarReminderViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            super(itemView, adapterDelegate, listener);
            // These lookups run once per holder, and bindData reuses the references for every item
            // the holder is recycled for.
            dayText = (TextView) itemView.findViewById(R.id.calendar_montly_day);
            monthText = (TextView) itemView.findViewById(R.id.calendar_montly_mnth);
            typeText = (TextView) itemView.findViewById(R.id.calendar_detail_type);
            descriptionText = (TextView) itemView.findViewById(R.id.calendar_detail_description);
            amountText = (TextView) itemView.findViewById(R.id.calendar_detail_amount);
        }

        @Override
        public final void bindData(Context context, Object item, int position, boolean p_markAndAccrue, BaseRecyclerViewAdapter.ViewHolder holder) {
            CalendarMobileReminderListOutput reminderItem = (CalendarMobileReminderListOutput) item;
            // A null item changes nothing, so the views keep the text of the previously bound
            // item.
            if (reminderItem != null) {
                dayText.setText(String.valueOf(reminderItem.reminderDay));
                monthText.setText(DateFormatter.getMonthName(reminderItem.reminderMonth, context));
                typeText.setText(reminderItem.reminderTypeExplanation.trim());
                descriptionText.setText(reminderItem.reminderText.trim());
                // The amount is shown only when amountType is set. The else branch clears the text
                // because a recycled holder could still show the previous item's amount.
                if (reminderItem.amountType != null) {
                    amountText.setText(NumberFormatter.format(reminderItem.reminderAmountNew, "###,###,###,###,##0.00") + " " + reminderItem.currencyCode);
                } else {
                    amountText.setText("");
                }
            }
        }
    }
}
