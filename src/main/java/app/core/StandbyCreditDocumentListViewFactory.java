/*
 * Adapter delegate for standby credit document rows. It returns the document list layout for every
 * view type and wraps each inflated row in a StandbyCreditDocumentViewHolder, which adds the
 * document line when bound.
 */
package app.core;

import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;

public final class StandbyCreditDocumentListViewFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.standby_credit_application_document_list_view;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        return new StandbyCreditDocumentViewHolder(itemView, adapterDelegate, listener);
    }
}
