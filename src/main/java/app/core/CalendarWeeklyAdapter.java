/*
 * Shows one RecyclerView row per monthly in/out detail, with funds in, funds out, year and a
 * three-letter upper-case month name. Both onCreateViewHolder and createRowHolder inflate the same
 * row layout, and onBindViewHolder hands the holder on to bindRow. The detail list is kept by
 * reference from the constructor and may be null, in which case the list is empty.
 */
package app.core;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.calendar.CalendarMobileMonthlyInOutOutputDetail;

import java.util.List;
import java.util.Locale;

public final class CalendarWeeklyAdapter extends BaseRecyclerViewAdapter {
    private int itemLayoutId = R.layout.row_type_calendar_weekly_list_view;
    private List<CalendarMobileMonthlyInOutOutputDetail> details;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because both creation methods return a
        // BaseRecyclerViewAdapter.ViewHolder.
        bindRow((BaseRecyclerViewAdapter.ViewHolder) holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        int layoutId = itemLayoutId;
        LayoutInflater localLayoutInflater = LayoutInflater.from(viewGroup.getContext());
        ViewGroup localViewGroup = viewGroup;
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while the
        // parent still provides the layout params.
        view = localLayoutInflater.inflate(layoutId, localViewGroup, false);
        return new BaseRecyclerViewAdapter.ViewHolder(view, null, null);
    }

    public CalendarWeeklyAdapter(List<CalendarMobileMonthlyInOutOutputDetail> details) {
        this.details = details;
    }

    @Override
    public final int getItemCount() {
        // A null list gives zero rows, so bindRow is never called and never dereferences it.
        if (details == null) {
            return 0;
        }
        return details.size();
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createRowHolder(ViewGroup viewGroup,
            int viewType) {
        View view;
        int layoutId = itemLayoutId;
        LayoutInflater localLayoutInflater = LayoutInflater.from(viewGroup.getContext());
        ViewGroup localViewGroup = viewGroup;
        view = localLayoutInflater.inflate(layoutId, localViewGroup, false);
        return new BaseRecyclerViewAdapter.ViewHolder(view, null, null);
    }

    @Override
    public final void bindRow(BaseRecyclerViewAdapter.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        CalendarMobileMonthlyInOutOutputDetail output = details.get(position);
        // A null entry is skipped and none of the row's views are set.
        if (output != null) {
            TextView monthlyFundsInText = (TextView) itemView.findViewById(R.id.calendar_montly_in);
            TextView monthlyFundsOutText = (TextView) itemView.findViewById(R.id.calendar_montly_out);
            TextView yearText = (TextView) itemView.findViewById(R.id.calendar_weekly_first_week);
            TextView monthText = (TextView) itemView.findViewById(R.id.calendar_weekly_second_week);
            monthlyFundsInText.setText(output.fundsIn);
            monthlyFundsOutText.setText(output.fundsOut);
            yearText.setText(output.year);
            // output.month must be a plain integer string such as "3". Anything else makes
            // parseInt throw NumberFormatException.
            String month = DateFormatter.getMonthName(Integer.parseInt(output.month),
                    itemView.getContext());
            String language = PreferenceStore2.getString3(itemView.getContext(), "languagePref");
            String monthText1;
            // A missing or empty "languagePref" falls back to "tr", so upper-casing always has a
            // locale.
            if (TextUtils.isEmpty(language)) {
                language = "tr";
            }
            // The month name is upper-cased under the chosen locale's case rules and then cut to
            // its first three characters. For example, a name "Mart" under "tr" becomes "MAR". A
            // name shorter than three characters makes substring throw.
            monthText1 = month.toUpperCase(new Locale(language)).substring(0, 3);
            monthText.setText(monthText1);
        }
    }
}
