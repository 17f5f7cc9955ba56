package shared;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.common.pageinitializationparameters.ETimeDepositAccountMainOrdersInitParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.etimedepositaccount.orders.ETimeDepositAccountOrderDetailNwActivity;
import com.solrotro.pfm.activity.trans.etimedepositaccount.orders.ETimeDepositAccountOrdersMainNwActivity;
import com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders.ETimeDepositAccountOrderItemNwMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders.ETimeDepositAccountOrdersEntryNwMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.tabcontent.etimedepositaccount.ETimeDepositAccountDepositMoneyTabContent;

import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.SessionStore;

/**
 * The orders page's list tab: the deposit's standing orders, each as its label/value lines; a tap
 * on an order opens its detail page (ETimeDepositAccountOrderDetailNwActivity), where it is
 * changed or cancelled.
 */
public final class OrdersListTabContent extends TabContent {
    /** The page's deposit money tab, when it has one. */
    public ETimeDepositAccountDepositMoneyTabContent depositMoneyTab;
    public BaseRecyclerViewAdapter.ViewHolder.OnItemCheckListener listener;
    private final ETimeDepositAccountOrdersEntryNwMobileOutput entryOutput;

    public OrdersListTabContent(ViewGroup view, ETimeDepositAccountOrdersMainNwActivity activity, ETimeDepositAccountOrdersEntryNwMobileOutput entryOutput,
            ETimeDepositAccountMainOrdersInitParameters initParameters, List<ComboOutputData> identityHeaderCombo) {
        this.tabName = activity.getString(R.string.tab_name_etime_deposit_account_orders);
        this.contentView = view;
        this.activity = activity;
        this.entryOutput = entryOutput;
        this.initParameters = initParameters;
        this.identityHeaderCombo = identityHeaderCombo;
    }

    @Override
    public void initViews() {
        identityHeader = new IdentityHeaderView(activity);
        contentView.addView(identityHeader, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        bindData();
        if (hasNoData()) {
            return;
        }
        for (final ETimeDepositAccountOrderItemNwMobileOutput order : entryOutput.orderList) {
            PrefilledLabelListView orderView = new PrefilledLabelListView(activity);
            ArrayList<ComboItem> lines = new ArrayList<>();
            for (ComboOutputData line : order.orderAllInfoComboData) {
                ComboItem item = new ComboItem();
                item.setDisplayName(line.displayName);
                item.setDisplayValue(line.displayValue);
                lines.add(item);
            }
            orderView.addItems(lines);
            orderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(order);
                }
            });
            contentView.addView(orderView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private void openDetail(ETimeDepositAccountOrderItemNwMobileOutput order) {
        SessionStore.put(ETimeDepositAccountOrderDetailNwActivity.class.getName(),
                new AccountDetailNavigator.PendingNavigation(order, initParameters, 0, 0, false));
        activity.startActivityWithCallerPage(new Intent(activity, ETimeDepositAccountOrderDetailNwActivity.class));
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.page_name_etime_deposit_account_orders);
    }

    @Override
    public void onTabShown() {
    }

    @Override
    public boolean hasNoData() {
        return entryOutput == null || entryOutput.orderList == null || entryOutput.orderList.isEmpty();
    }

    @Override
    public void onItemChecked(int accountType) {
    }

    @Override
    public View.OnClickListener getNoDataClickListener() {
        return null;
    }

    @Override
    public EmptyStateModel getContentConfig() {
        return new EmptyStateModel(hasNoData(), R.string.no_search_result, R.drawable.no_data_accounts, false);
    }
}
