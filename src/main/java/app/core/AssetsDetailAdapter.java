/*
 * Configures the base adapter for an asset detail list, handing it the activity, its adapter
 * config and the output container's items, and records a fixed row layout, a non-selectable state
 * and an active flag.
 */
package app.core;

import android.content.Context;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.AssetsDetailActivity;
import com.solrotro.pfm.output.accountbalances.AccountBalancesDetailMobileOutputContainer;

import java.util.ArrayList;

public final class AssetsDetailAdapter extends BaseRecyclerViewAdapter {
    boolean active;
    private Context context;
    private int layoutResId;
    private boolean selectable;

    public AssetsDetailAdapter(AssetsDetailActivity activity, AssetsDetailActivity.AssetsDetailAdapterConfig config, AccountBalancesDetailMobileOutputContainer outputContainer) {
        // The items list is passed on as a raw ArrayList.
        super(activity, config, (ArrayList) outputContainer.items);
        context = activity;
        layoutResId = R.layout.row_type_assets_detail_list_view;
        selectable = false;
        active = true;
    }
}
