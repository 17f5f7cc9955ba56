/*
 * Binds a money transfer processing fee section: a header text plus a table with one two-column
 * row per detail text. The constructor caches the header and table views. bindData sets the
 * header, empties the table, and inflates a new row for each detail entry, putting leftText and
 * rightText into the row's two cells. Rows are rebuilt on every bind, so the table reflects only
 * the latest bound item.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.moneytransfers.MoneyTransferProcessingFeeDetailText;
import com.solrotro.pfm.output.moneytransfers.MoneyTransferProcessingFeeLineMobileOutput;

import java.util.ArrayList;

public final class ProcessingFeeSectionViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
    public GBTextView sectionHeader;
    public TableLayout processingFeeTable;

    /**
     * Obtained from the bound context in bindData before any row is inflated.
     */
    private LayoutInflater inflater;

    public ProcessingFeeSectionViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        super(itemView, adapterDelegate, listener);

        this.sectionHeader = (GBTextView) itemView.findViewById(R.id.section_header);
        this.processingFeeTable = (TableLayout) itemView.findViewById(R.id.processingFeeTableLayout);

    }

    @Override
    public final void bindData(Context context, Object item, int position, boolean p_markAndAccrue, BaseRecyclerViewAdapter.ViewHolder holder) {
        MoneyTransferProcessingFeeLineMobileOutput processingFeeData = (MoneyTransferProcessingFeeLineMobileOutput) item;
        // The cast requires detailTextList to hold an ArrayList of
        // MoneyTransferProcessingFeeDetailText.
        ArrayList<MoneyTransferProcessingFeeDetailText> processingFeeDetailData = (ArrayList<MoneyTransferProcessingFeeDetailText>)processingFeeData.detailTextList;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.sectionHeader.setText(processingFeeData.sectionHeader);
        // Clearing first keeps rows from a previous item out of a recycled holder.
        processingFeeTable.removeAllViews();
        // With a null or empty detail list only the header is set and the table is left empty.
        if (processingFeeDetailData != null && processingFeeDetailData.size() > 0) {
            for (MoneyTransferProcessingFeeDetailText item2 : processingFeeDetailData) {
                // Inflated with a null parent, so the row is attached only by the addView call
                // below.
                TableRow detailRow = (TableRow) inflater.inflate(R.layout.money_transfer_processing_fee_detail, null);
                GBTextView leftTextView = (GBTextView) detailRow.findViewById(R.id.leftText);
                GBTextView rightTextView = (GBTextView) detailRow.findViewById(R.id.rightText);
                leftTextView.setText(item2.leftText);
                rightTextView.setText(item2.rightText);
                processingFeeTable.addView(detailRow);
            }
        }
    }
}
