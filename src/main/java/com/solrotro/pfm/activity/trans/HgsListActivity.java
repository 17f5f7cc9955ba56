/*
 * Shows the user's HGS/OGS products from a saved KgsogsProductListMobileModelOutput as a vertical
 * RecyclerView, or a no-data view when the output says it has no records. applySavedData stores
 * the output that createContentView and onConfigurationChanged later read, so it has to run before
 * either of them. createContentView builds the container and the adapter helper that
 * onConfigurationChanged reuses to rebind the list. The "ADD" header button registered in
 * onLayoutReady is handled in onHeaderButtonClicked, which opens the transaction sub-hub for a new
 * application.
 */
package com.solrotro.pfm.activity.trans;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionHubViewInitializationParameters;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.output.payments.hgs.KgsogsProductListMobileModelOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.HgsOgsListAdapter;
import app.core.NoDataViews;
import app.core.ScreenUtils;
import app.core.AccountDetailNavigator;
import core.NavigationTarget;

public class HgsListActivity extends BaseAppStepActivity
{
    LinearLayout               container;
    RecyclerView               recyclerView;
    /**
     * Only created in the data branch of createContentView, so it stays null on the no-data screen
     * and onConfigurationChanged then skips rebinding.
     */
    HgsOgsListAdapter recyclerAdapterHelper;
    KgsogsProductListMobileModelOutput productListOutput;

    @Override
    public final void applySavedData(BaseOutputBean savedOutput, BaseOutputBean outputId) {
        super.applySavedData(savedOutput, outputId);
        // The first argument is the one kept, and it must be a KgsogsProductListMobileModelOutput
        // or the cast throws ClassCastException.
        productListOutput = (KgsogsProductListMobileModelOutput) savedOutput;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RecyclerView recyclerView;
        RecyclerView recyclerView1;
        // Rebinds only when both the listView and recyclerView ids resolve inside container;
        // otherwise a configuration change leaves the screen as it is.
        if (this.container.findViewById(R.id.listView) != null && (recyclerView = (RecyclerView) this.container.findViewById(R.id.recyclerView)) != null) {
            recyclerView1 = recyclerView;
            if (this.recyclerAdapterHelper != null) {
                // A fresh BaseRecyclerViewAdapter is built around the same helper and hgsList, so
                // the rows are recreated from the stored output rather than carried over from the
                // old adapter.
                recyclerView1.setAdapter(new BaseRecyclerViewAdapter(this, this.recyclerAdapterHelper, (ArrayList) this.productListOutput.hgsList));
            }
        }
    }
    @Override
    public final void initFromBundle(Bundle bundle) {
        // Both settings come before super.initFromBundle, so they are already in place when the
        // base class processes the bundle.
        this.needChangeKey = true;
        ScreenUtils.setScreenOrientation(this, getResources().getInteger(R.integer.orientation_portrait));
        super.initFromBundle(bundle);
    }

    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        BaseActivity.HeaderButton headerButton = new BaseActivity.HeaderButton();
        // onHeaderButtonClicked matches on this same "ADD" string, and it is also the map key, so
        // all three must stay identical.
        headerButton.tag = "ADD";
        headerButton.iconResId = R.drawable.icon_add_new;
        this.headerButtons.put("ADD", headerButton);
    }

    @Override
    protected final void onHeaderButtonClicked(String tag) {
        super.onHeaderButtonClicked(tag);
        if ("ADD".equals(tag)) {
            TransactionHubViewInitializationParameters transactionHubViewInitializationParameters = new TransactionHubViewInitializationParameters();
            transactionHubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TransactionHubTypeOGSHGSApplicationOperations;
            transactionHubViewInitializationParameters.parentHubItemKey = 42;
            transactionHubViewInitializationParameters.customPageTitle = getResources().getString(R.string.hgsogs_new_application);
            AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference(this));
            // The request code is looked up from the same route string that is navigated to, so a
            // route change has to be made in both arguments.
            transactionLauncher.navigateToPage("cs//transactionsubhubview", transactionHubViewInitializationParameters, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));
        }
    }

    @Override
    public final View createContentView() {
        LinearLayout linearLayoutHgsList;
        this.container = new LinearLayout(this);
        this.container.setOrientation(LinearLayout.VERTICAL);
        this.container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        LinearLayout root = this.container;
        KgsogsProductListMobileModelOutput productListOutput = this.productListOutput;
        // Only hasNoAvailableRecord picks the branch; if the flag is false and hgsList is empty,
        // an empty RecyclerView is shown rather than the no-data view.
        if (productListOutput.hasNoAvailableRecord) {
            linearLayoutHgsList = NoDataViews.createNoData(this, R.drawable.icon_no_data, R.string.no_data_to_be_displayed_you_can_add);
        }else{
            LinearLayout rootLayout = new LinearLayout(this);
            rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // Inflating with rootLayout as parent attaches the layout to it, which is why the
            // RecyclerView is then looked up inside rootLayout.
            LayoutInflater.from(this).inflate(R.layout.recyclerview_list, rootLayout);
            this.recyclerView = (RecyclerView) rootLayout.findViewById(R.id.recyclerView);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext()));
            this.recyclerAdapterHelper = new HgsOgsListAdapter();
            this.recyclerView.setAdapter(new BaseRecyclerViewAdapter(this, this.recyclerAdapterHelper, (ArrayList) productListOutput.hgsList));
            linearLayoutHgsList = rootLayout;
        }
        // Whichever branch ran, its view becomes the single child of container, and container is
        // what the base activity receives.
        root.addView(linearLayoutHgsList);
        return this.container;
    }
}
