/*
 * Binds one standby credit required-document item as a single text line inside the row's table.
 * The constructor looks up the header and table views and disables clicks. Each bindData call
 * inflates a new text view from the bound context, removes the line this holder added on the
 * previous bind, and adds the new one. Other children of the table are left untouched.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.creditapplicationnw.CreditAppRequiredDocumentsInfoNwMobileOutput;

public final class StandbyCreditDocumentViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
    public TextView sectionHeader;
    public TableLayout documentTable;
    private LayoutInflater inflater;
    /**
     * The line added by the latest bind, kept so the next bind can remove exactly that view.
     */
    private TextView boundDocumentName;

    public StandbyCreditDocumentViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        super(itemView, adapterDelegate, listener);
        this.sectionHeader = (TextView) itemView.findViewById(R.id.section_header);
        this.documentTable = (TableLayout) itemView.findViewById(R.id.standbyCreditDocumentListTableLayout);
        itemView.setClickable(false);
    }

    @Override
    public final void bindData(Context context, Object item, int position, boolean p_markAndAccrue, BaseRecyclerViewAdapter.ViewHolder holder) {
        CreditAppRequiredDocumentsInfoNwMobileOutput creditAppRequiredDocumentsInfo = (CreditAppRequiredDocumentsInfoNwMobileOutput) item;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        TextView documentName = (TextView) inflater.inflate(R.layout.standby_credit_documentlist_detail, null);
        documentName.setText(creditAppRequiredDocumentsInfo.documentLine);
        // Null on the first bind, so nothing is removed then. Afterwards only the previous line is
        // removed, which keeps one document line per holder.
        if (boundDocumentName != null) {
            this.documentTable.removeView(boundDocumentName);
        }
        boundDocumentName = documentName;
        this.documentTable.addView(documentName);
    }
}
