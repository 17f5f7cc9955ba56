/*
 * Binds one credit application required-document item into a row whose table holds a single text
 * line. The constructor looks up the header and table views and turns off row clicks. bindData
 * inflates a fresh text view on each call and replaces the table's contents with it.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.creditapplication.CreditAppRequiredDocumentsInfoMobileOutput;

public final class CreditAppDocumentViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
    public TextView sectionHeader;
    public TableLayout documentTable;
    /**
     * Fetched again from the bound context on each bindData call rather than in the constructor.
     */
    private LayoutInflater inflater;

    public CreditAppDocumentViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        super(itemView, adapterDelegate, listener);
        this.sectionHeader = (TextView) itemView.findViewById(R.id.section_header);
        this.documentTable = (TableLayout) itemView.findViewById(R.id.standbyCreditDocumentListTableLayout);
        // Set not clickable, so the row does not register taps.
        itemView.setClickable(false);
    }

    @Override
    public final void bindData(Context context, Object item, int position, boolean p_markAndAccrue, BaseRecyclerViewAdapter.ViewHolder holder) {
        CreditAppRequiredDocumentsInfoMobileOutput creditAppRequiredDocumentsInfo = (CreditAppRequiredDocumentsInfoMobileOutput) item;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        TextView documentName = (TextView) inflater.inflate(R.layout.standby_credit_documentlist_detail, null);
        documentName.setText(creditAppRequiredDocumentsInfo.documentLine);
        // Clearing before adding keeps exactly one line in the table when the holder is recycled.
        // Without it, lines from earlier binds would pile up.
        this.documentTable.removeAllViews();
        this.documentTable.addView(documentName);
    }
}
