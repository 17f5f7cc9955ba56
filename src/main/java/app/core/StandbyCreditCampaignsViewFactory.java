/*
 * Adapter delegate for standby credit campaign sections. It returns the campaigns layout for every
 * view type and wraps each inflated row in a StandbyCreditCampaignsViewHolder, which fills the
 * campaign table when bound.
 */
package app.core;

import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;

public final class StandbyCreditCampaignsViewFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.standy_credit_application_campaigns_view;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        return new StandbyCreditCampaignsViewHolder(itemView, adapterDelegate, listener);
    }
}
