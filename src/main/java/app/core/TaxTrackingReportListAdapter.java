package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.output.taxpayment.customs.CustomsTaxTrackingReportListItemOutput;

/**
 * Rows of the customs tax tracking report list: the payment's reference and debited account,
 * with a button that asks the listener for the row's statement PDF. A tap on the row itself goes
 * to the page (its onItemClick).
 */
public final class TaxTrackingReportListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

    public interface Listener {
        void onStatementPdfClick(CustomsTaxTrackingReportListItemOutput item);
    }

    private final Listener listener;

    public TaxTrackingReportListAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.row_type_tax_tracking_report;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate,
            BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
        return new BaseRecyclerViewAdapter.ViewHolder(view, delegate, clickListener) {
            @Override
            public void bindData(Context context, Object item, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder holder) {
                final CustomsTaxTrackingReportListItemOutput report = (CustomsTaxTrackingReportListItemOutput) item;
                ((TextView) itemView.findViewById(R.id.referenceTextView)).setText(report.referenceId);
                ((TextView) itemView.findViewById(R.id.accountTextView)).setText(report.dbUnitNum + "-" + report.dbAccountNum);
                itemView.findViewById(R.id.statementPdfButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onStatementPdfClick(report);
                    }
                });
            }
        };
    }
}
