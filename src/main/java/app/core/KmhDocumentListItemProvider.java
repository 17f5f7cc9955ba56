package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.kmh.data.model.output.CreditApplicationFirmPartnerMissingDocumentsResultOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditApplicationFirmPartnerMissingDocumentsGroupOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditApplicationFirmPartnerMissingDocumentsOutput;

/**
 * Rows of the partnership missing documents list, at any of its three levels (a partner's result,
 * a document, a document's group): the name and whether it is complete or uploaded. A tap tells
 * the page (a KmhApplicationDocumentListener) which row it was.
 */
public final class KmhDocumentListItemProvider extends BaseRecyclerViewAdapter.AdapterDelegate {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.row_type_partnership_document;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate,
            BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        return new DocumentViewHolder(view, delegate, listener);
    }

    static final class DocumentViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private final TextView nameView;
        private final TextView stateView;

        DocumentViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            super(view, delegate, listener);
            nameView = (TextView) view.findViewById(R.id.documentName);
            stateView = (TextView) view.findViewById(R.id.documentState);
        }

        @Override
        public void bindData(final Context context, final Object item, final int position, boolean isUserActionEnabled, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            String name;
            boolean done;
            if (item instanceof CreditApplicationFirmPartnerMissingDocumentsResultOutput) {
                CreditApplicationFirmPartnerMissingDocumentsResultOutput result = (CreditApplicationFirmPartnerMissingDocumentsResultOutput) item;
                name = result.processExplanation;
                done = result.completed;
            } else if (item instanceof CreditApplicationFirmPartnerMissingDocumentsOutput) {
                CreditApplicationFirmPartnerMissingDocumentsOutput document = (CreditApplicationFirmPartnerMissingDocumentsOutput) item;
                name = document.getDocumentName();
                done = document.getUploaded() || document.getCorrelateUploaded();
            } else {
                CreditApplicationFirmPartnerMissingDocumentsGroupOutput group = (CreditApplicationFirmPartnerMissingDocumentsGroupOutput) item;
                name = group.getDocumentName();
                done = group.getUploaded() || group.getCorrelateUploaded();
            }
            nameView.setText(name);
            stateView.setText(done ? R.string.partnership_document_uploaded : R.string.partnership_document_missing);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KmhApplicationDocumentListener page = (KmhApplicationDocumentListener) context;
                    if (item instanceof CreditApplicationFirmPartnerMissingDocumentsResultOutput) {
                        page.onLastResultChanged((CreditApplicationFirmPartnerMissingDocumentsResultOutput) item);
                    } else if (item instanceof CreditApplicationFirmPartnerMissingDocumentsOutput) {
                        CreditApplicationFirmPartnerMissingDocumentsOutput document = (CreditApplicationFirmPartnerMissingDocumentsOutput) item;
                        page.onDocumentSelected(document, document.getCreditApplicationFirmPartnerMissingDocumentsGroupOutputs().isEmpty() ? position : -1);
                    } else {
                        page.onGroupSelected((CreditApplicationFirmPartnerMissingDocumentsGroupOutput) item);
                    }
                }
            });
        }
    }
}
