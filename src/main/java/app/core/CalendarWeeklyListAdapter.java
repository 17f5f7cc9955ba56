/*
 * RecyclerView adapter that shows one row per weekly funds entry, with the funds in and out
 * amounts and the week's start and end dates written as "day / month". The framework's
 * onCreateViewHolder and the base class's createRowHolder both inflate the same row layout.
 * onBindViewHolder hands each row to bindRow, which reads the entry at that position from the list
 * passed to the constructor.
 */
package app.core;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.calendar.CalendarMobileWeeklyInOutOutputDetail;
import com.solrotro.pfm.output.calendar.CalendarMobileWeeklyInOutOutputDetailDay;

import java.util.List;

public final class CalendarWeeklyListAdapter extends BaseRecyclerViewAdapter {
    /**
     * Kept by reference as given; null is allowed and is reported as zero rows.
     */
    private List<CalendarMobileWeeklyInOutOutputDetail> items;
    private int layoutResId = R.layout.row_type_calendar_weekly_list_view;

    @Override
    public final void bindRow(BaseRecyclerViewAdapter.ViewHolder viewHolder, int i) {
        View view = viewHolder.itemView;
        CalendarMobileWeeklyInOutOutputDetail calendarMobileWeeklyInOutOutputDetail = this.items.get(i);
        // A null entry skips binding, so the row keeps whatever text its views already held,
        // possibly from an earlier row when the holder is recycled.
        if (calendarMobileWeeklyInOutOutputDetail != null) {
            TextView textView = (TextView) view.findViewById(R.id.calendar_montly_in);
            TextView textView2 = (TextView) view.findViewById(R.id.calendar_montly_out);
            TextView textView3 = (TextView) view.findViewById(R.id.calendar_weekly_first_week);
            TextView textView4 = (TextView) view.findViewById(R.id.calendar_weekly_second_week);
            CalendarMobileWeeklyInOutOutputDetailDay calendarMobileWeeklyInOutOutputDetailDay = calendarMobileWeeklyInOutOutputDetail.start;
            CalendarMobileWeeklyInOutOutputDetailDay calendarMobileWeeklyInOutOutputDetailDay2 = calendarMobileWeeklyInOutOutputDetail.end;
            textView.setText(calendarMobileWeeklyInOutOutputDetail.fundsIn);
            textView2.setText(calendarMobileWeeklyInOutOutputDetail.fundsOut);
            // The start date goes in the first-week view and the end date in the second, e.g. day
            // 3 and month 7 gives "3 / 7".
            textView3.setText(calendarMobileWeeklyInOutOutputDetailDay.day + " / " + calendarMobileWeeklyInOutOutputDetailDay.month);
            textView4.setText(calendarMobileWeeklyInOutOutputDetailDay2.day + " / " + calendarMobileWeeklyInOutOutputDetailDay2.month);
        }
    }

    @Override
    public final ViewHolder createRowHolder(ViewGroup viewGroup, int i) {
        // The row holder gets no listeners; both trailing arguments are null.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutResId, viewGroup, false), null, null);
    }

    public CalendarWeeklyListAdapter(List<CalendarMobileWeeklyInOutOutputDetail> list) {
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindRow((ViewHolder) viewHolder, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutResId, viewGroup, false), null, null);
    }
}
