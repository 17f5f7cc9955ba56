/*
 * Shows a two-row menu of market screens and routes taps on it. applySavedData keeps the
 * initialization parameters, builds the rows from string and icon resources, and hands them with
 * RowFactory to the list base class through listArgs. RowFactory creates MenuViewHolder rows that
 * bind each MenuItem2's icon and label. onItemClick switches on itemType: type 0 runs a
 * stock-values request and then navigates to the market list with the result and the saved
 * parameters, and type 1 hands a route to the navigator.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MarketTrackingInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.marketinfo.MarketStockValuesMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import core.MarketStockValuesRequest;
import core.NavigationTarget;

/**
 * Piyasalar
 */
public class MarketTrackingActivity extends RecyclerViewListActivity {

    /**
     * Backs the adapter; the order of entries fixes which menu row comes first.
     */
    private ArrayList<MenuItem2> menuItems = null;
    MarketTrackingInitializationParameters initParams;
    MarketStockValuesMobileOutput stockValues;

    @Override
    public final void applySavedData(final BaseOutputBean bean, final BaseOutputBean cachedOutputBean) {
        // The cast requires the bean to be MarketTrackingInitializationParameters. The parameters
        // are kept so they can be passed on when navigating after the stock request.
        initParams = (MarketTrackingInitializationParameters) bean;

        ArrayList<MenuItem2> arrayList = new ArrayList<MenuItem2>();
        arrayList.add(new MenuItem2(2131103783, 2130838025));
        arrayList.add(new MenuItem2(2131104763, 2130838035));

        menuItems = arrayList;

        BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", menuItems, null);

        // listArgs is inherited from the base class and carries the row factory and model used to
        // build the list.
        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new RowFactory(), model);
    }

    @Override
    public final boolean requiresSession() {
        return true;
    }

    @Override
    public final void onBundleReady(final Bundle savedInstanceState) {
        this.logonRequired = false;
    }

    private final class RowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(final View newView, final BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
                int type, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
            return new MenuViewHolder(newView, adapterDelegate, clickListener, type);
        }

        @Override
        public final int getItemLayoutId(final int type) {
            // Every row type uses the same layout.
            return R.layout.row_type_operations;
        }

    }

    private final class MenuViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        public MenuViewHolder(final View rootView, final BaseRecyclerViewAdapter.AdapterDelegate delegate,
                BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener, int viewType) {
            super(rootView, delegate, clickListener, viewType);
        }

        @Override
        public final void bindData(final Context context, final Object item, final int position,
                final boolean isLastRow, final BaseRecyclerViewAdapter.ViewHolder holderIn) {
            final MenuItem2 model = (MenuItem2) item;

            ImageView iconView = (ImageView) this.itemView.findViewById(R.id.iconImageView);
            final GBTextView labelView = (GBTextView) this.itemView.findViewById(R.id.nameTextView);

            iconView.setImageResource(model.iconRes);

            labelView.setText(model.label);
        }
    }

    private final class MenuItem2 {
        String label = null;
        int iconRes = 0;

        /**
         * Resource ids of zero or below are skipped, leaving label null and iconRes 0. The label
         * string is resolved once here, not at bind time.
         */
        public MenuItem2(final int labelResId, final int iconResId) {
            if (0 < labelResId)
                this.label = MarketTrackingActivity.this.getResources().getString(labelResId);
            if (0 < iconResId)
                this.iconRes = iconResId;
        }
    }

    @Override
    public final void onItemClick(final View view, final int itemType, final int section, final int position) {
        switch (itemType) {
            case 0:
                // The request is sent with no fields set.
                final MarketStockValuesRequest trackingInput1 = new MarketStockValuesRequest();
                {// request start
                    AccountDetailNavigator navi = new AccountDetailNavigator(new WeakReference<>(MarketTrackingActivity.this));
                    navi.launch(null, trackingInput1, new ServiceLauncher.SuccessCallback() {
                        @Override
                        public void onSuccess(final BaseOutputBean result) {
                            // The result is kept on the activity and forwarded to the market list
                            // page, whose request code is looked up from the same route string.
                            stockValues = (MarketStockValuesMobileOutput) result;
                            AccountDetailNavigator navi = new AccountDetailNavigator(new WeakReference<>(MarketTrackingActivity.this));
                            navi.navigateToPage("cs//market/list", stockValues, initParams, NavigationTarget.findRequestCode("cs//market/list"));
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
                break;

            case 1:
                AccountDetailNavigator navi1 = new AccountDetailNavigator(new WeakReference<>(MarketTrackingActivity.this));
                // Type 1 starts no request of its own; the route goes straight to the navigator.
                navi1.launchServiceOrNavigate("cs//reuters/list", null, true);
                break;

            default:
                break;
        }
    }
}
