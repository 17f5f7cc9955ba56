/*
 * Binds a standby credit campaign section. The campaign header goes to the header view, and each
 * campaign info entry becomes a two-cell table row holding a display name and a display value. The
 * constructor caches both views and disables clicks on the row. bindData empties the table and
 * rebuilds every row on each bind, so a recycled holder never shows an earlier item's campaigns.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyCurrentCampaignsNwOutput;

import java.util.ArrayList;

public final class StandbyCreditCampaignsViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
    public TextView sectionHeader;
    public TableLayout campaignTable;
    /**
     * Fetched again from the bound context on every bindData call.
     */
    private LayoutInflater inflater;

    public StandbyCreditCampaignsViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        super(itemView, adapterDelegate, listener);
        this.sectionHeader = (TextView) itemView.findViewById(R.id.section_header);
        this.campaignTable = (TableLayout) itemView.findViewById(R.id.standbyCreditCampaignsTableLayout);
        // Turned off so the section row does not register clicks.
        itemView.setClickable(false);
    }

    @Override
    public final void bindData(Context context, Object item, int position, boolean p_markAndAccrue, BaseRecyclerViewAdapter.ViewHolder holder) {
        StandbyCreditApplyCurrentCampaignsNwOutput standbyCreditDocumentInfo = (StandbyCreditApplyCurrentCampaignsNwOutput) item;
        // The cast requires campaignInfo to be an ArrayList of OutputMobileData.
        ArrayList<OutputMobileData> standbyCreditDocumentList = (ArrayList<OutputMobileData>)standbyCreditDocumentInfo.campaignInfo;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.sectionHeader.setText(standbyCreditDocumentInfo.campaignHeader);
        // Clearing before the loop stops rows from an earlier bind from staying in the table.
        this.campaignTable.removeAllViews();
        // With a null or empty list the table stays empty.
        if (standbyCreditDocumentList != null && standbyCreditDocumentList.size() > 0) {
            for (OutputMobileData item2 : standbyCreditDocumentList) {
                // With a null parent, the row gets default table layout params when addView
                // attaches it below.
                TableRow detailRow = (TableRow) inflater.inflate(R.layout.standby_credit_campaigns_detail, null);
                TextView leftTextView = (TextView) detailRow.findViewById(R.id.leftText);
                TextView rightTextView = (TextView) detailRow.findViewById(R.id.rightText);
                leftTextView.setText(item2.displayName);
                rightTextView.setText(item2.displayValue);
                this.campaignTable.addView(detailRow);
            }
        }
    }
}
