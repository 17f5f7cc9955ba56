/*
 * Adapter delegate for credit application document rows. It returns the document list layout for
 * every view type and wraps each inflated row in a CreditAppDocumentViewHolder, which fills that
 * layout's table when bound.
 */
package app.core;

import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;

public final class CreditAppDocumentListViewFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.standby_credit_application_document_list_view;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        return new CreditAppDocumentViewHolder(itemView, adapterDelegate, listener);
    }
}
