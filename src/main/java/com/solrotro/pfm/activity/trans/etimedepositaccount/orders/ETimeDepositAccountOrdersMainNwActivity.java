/*
 * Hosts the tabbed e-time deposit order entry screen in one of three modes chosen by the init
 * parameters. Deposit mode shows a deposit tab and the order list, new-order mode shows a
 * new-order tab and the order list, and edit mode shows a single edit tab with the tab bar hidden.
 * applySavedData must run first: it stores the container output, defaults the parameters, switches
 * on deposit mode when the container carries deposit output, and picks the starting tab.
 * createTabContentViews builds each tab once. getCurrentTab maps the selected index back to a tab
 * so that tab changes, item checks and activity results can be forwarded to it. Titles, how-to
 * type and empty state are all derived from the same mode flags.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount.orders;

import app.core.EmptyStateModel;
import app.core.IntValued;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.pageinitializationparameters.ETimeDepositAccountMainOrdersInitParameters;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders.ETimeDepositAccountDepositMoneyEntryNwMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders.ETimeDepositAccountOrderEditEntryNwMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders.ETimeDepositAccountOrderEnterNwMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders.ETimeDepositAccountOrderEntryContainerNwMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders.ETimeDepositAccountOrdersEntryNwMobileOutput;
import com.solrotro.pfm.tabcontent.etimedepositaccount.ETimeDepositAccountDepositMoneyTabContent;
import com.solrotro.pfm.tabcontent.etimedepositaccount.ETimeDepositAccountNewOrderOrEditOrderTabContent;

import java.util.List;

import app.core.AccountInfoProvider;
import shared.OrdersListTabContent;
import app.core.SessionManager;
import shared.TabContent;

public class ETimeDepositAccountOrdersMainNwActivity extends BaseTransactionEntryActivity implements AccountInfoProvider, BaseRecyclerViewAdapter.ViewHolder.OnItemCheckListener {
    /**
     * Built lazily in createTabContentViews and reused on later calls. It serves both new-order
     * and edit mode.
     */
    public ETimeDepositAccountNewOrderOrEditOrderTabContent newOrderTab;
    public ETimeDepositAccountDepositMoneyTabContent depositMoneyTab;
    private OrdersListTabContent orderListTab;
    /**
     * Index 0 is the first tab (deposit or new order) and index 1 is the order list. It starts
     * from tabNumToOpen and then follows the user's tab selection.
     */
    private int currentTab;
    /**
     * Cleared in edit mode and on the first resume, and read through isFirstLoad.
     */
    private boolean firstLoad = true;
    private ETimeDepositAccountMainOrdersInitParameters initParameters;
    private ETimeDepositAccountOrderEntryContainerNwMobileOutput entryOutput;

    /**
     * Returns null when the mapped tab was not built, for example before createTabContentViews
     * runs, or index 1 in edit mode, where no list tab exists. Any index other than 0 or 1 falls
     * back to newOrderTab.
     */
    private TabContent getCurrentTab() {
        if (currentTab == 0) {
            return initParameters.isDepositMoney ? depositMoneyTab : newOrderTab;
        } else if (currentTab == 1) {
            return orderListTab;
        } else {
            return newOrderTab;
        }
    }
    
    @Override
	public final String getDefaultTitle() {
    	// The active tab's title wins. The edit title is used only when no tab is available yet.
    	if (getCurrentTab() != null)
            return getCurrentTab().getTitle();
    	
        if (initParameters.isOrderEdit) {
            return getString(R.string.page_name_etime_deposit_account_orders_change);
        }

        // With no tab and no edit flag, the title is empty.
        return "";
    }

    public final boolean isFirstLoad() {
        return firstLoad;
    }

    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean outputBean2) {
        // The container holds one output per mode, and each tab picks its own from it.
        entryOutput = (ETimeDepositAccountOrderEntryContainerNwMobileOutput)outputBean;
        
        // these parameters are extra parameters put in the page, so outputBean2 can be null. 
        if (outputBean2 != null) {
        	initParameters = (ETimeDepositAccountMainOrdersInitParameters) outputBean2;
        } else {
        	// we will be defaulting in the case described above, just being on the safe side. 
            initParameters = new ETimeDepositAccountMainOrdersInitParameters();
        }
        // An edit page never counts as a first load.
        if (initParameters.isOrderEdit) {
            firstLoad = false;
        }

        // The container's content overrides the caller: deposit output alone switches on deposit
        // mode, even if the flag was not set.
        if (entryOutput.getDepositMoneyEntryOutput() != null) {
            initParameters.isDepositMoney = true;
        }

        // Only 0 and 1 are accepted. For example, tabNumToOpen 1 opens the list, while 2 is
        // ignored and currentTab keeps its default of 0.
        if (initParameters.tabNumToOpen == 0 || initParameters.tabNumToOpen == 1)
            currentTab = initParameters.tabNumToOpen;
    }

    @Override
    protected final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public final View[] createTabContentViews() {

        // The null checks make repeated calls reuse the existing tabs instead of inflating them
        // again.
        if (initParameters.isDepositMoney) {
            if (depositMoneyTab == null) {
                ViewGroup view = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_etime_deposit_account_deposit_money_list_tab, null);
                ETimeDepositAccountDepositMoneyEntryNwMobileOutput entryOutput = this.entryOutput.getDepositMoneyEntryOutput();
                depositMoneyTab = new ETimeDepositAccountDepositMoneyTabContent(view, this, entryOutput, initParameters, this.entryOutput.getIdentityHeaderCombo());
                depositMoneyTab.initialize();
                // Lets an already built list tab reach the deposit tab.
                if (orderListTab != null)
                    orderListTab.depositMoneyTab = depositMoneyTab;
            }
        } else {
            // Edit and new-order modes share one layout and one tab class, and differ only in the
            // output passed to the tab.
            if (initParameters.isOrderEdit) {
                if (newOrderTab == null) {
                    ViewGroup editOrderView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_etime_deposit_account_make_new_order_list_tab, null);
                    ETimeDepositAccountOrderEditEntryNwMobileOutput entryOutput = this.entryOutput.getOrderEditEntryOutput();

                    newOrderTab = new ETimeDepositAccountNewOrderOrEditOrderTabContent(editOrderView, this, entryOutput, initParameters, this.entryOutput.getIdentityHeaderCombo());
                    newOrderTab.initialize();
                }
            } else if (newOrderTab == null) {
                ViewGroup view = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_etime_deposit_account_make_new_order_list_tab, null);
                ETimeDepositAccountOrderEnterNwMobileOutput entryOutput = this.entryOutput.getOrderNewEntryMobileOutput();

                newOrderTab = new ETimeDepositAccountNewOrderOrEditOrderTabContent(view, this, entryOutput, initParameters, this.entryOutput.getIdentityHeaderCombo());
                newOrderTab.initialize();
            }
        }

        // The order list is built in every mode except edit, deposit mode included.
        if (!initParameters.isOrderEdit) {
            if (orderListTab == null) {
                ViewGroup view = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_etime_deposit_account_orders_list_tab, null);
                ETimeDepositAccountOrdersEntryNwMobileOutput entryOutput = this.entryOutput.getOrderListEntryMobileOutput();
                orderListTab = new OrdersListTabContent(view, this, entryOutput, initParameters, this.entryOutput.getIdentityHeaderCombo());
                orderListTab.initialize();
                // Item checks in the list come back to onItemChecked.
                orderListTab.listener = this;
            }
        }

        // Headers are added in the same order as the content views, so tab index 0 is the first
        // tab and index 1 is the list, matching getCurrentTab.
        View []tabContents;
        if (initParameters.isDepositMoney) {
            addCustomTab(depositMoneyTab.tabHeader);
            addCustomTab(orderListTab.tabHeader);
            tabContents = new View[]{depositMoneyTab.contentView, orderListTab.contentView};
        } else {
            addCustomTab(newOrderTab.tabHeader);
            if (!initParameters.isOrderEdit) {
                addCustomTab(orderListTab.tabHeader);
                tabContents = new View[]{newOrderTab.contentView, orderListTab.contentView};
            } else {
                tabContents = new View[]{newOrderTab.contentView};
            }
        }

        // Edit mode has one tab, so the tab bar is hidden.
        setTabLayoutVisible(!this.initParameters.isOrderEdit);
        return tabContents;
    }

    public final void selectDefaultTab() {
        selectTabByIndex(0);
    }

    @Override
	protected final void onTabChanged(String transTitle, final int selectedTab) {
        super.onTabChanged(transTitle, selectedTab);

        // currentTab is updated before onTabShown so that the newly selected tab, not the previous
        // one, is notified.
        currentTab = getSelectedTabPosition2();

        getCurrentTab().onTabShown();
        if(!TextUtils.isEmpty(getSelectedTabTitle())){
        	getSelectedTabTitle();
        }
    }

    @Override
	protected final boolean isBackNavigationBlocked() {
        return super.isBackNavigationBlocked();
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        EmptyStateModel info = null;
        
        // Corporate users get a message by resource id with no action. Other users get a message
        // string and an open-new-account button. A null user info counts as not corporate.
        if (SessionManager.getInstance().currentUserInfo != null && SessionManager.getInstance().currentUserInfo.corporate) {
            info = new EmptyStateModel(hasNoAccountToEnterOrder(), R.string.err_no_account, R.drawable.no_data_accounts, false);
        } else {
            info = new EmptyStateModel(hasNoAccountToEnterOrder(), getString(R.string.account_opening_no_data_msg), R.drawable.no_data_accounts, true);
            info.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
        }
        
        return info;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        // Reuses the header's add-account menu action when it exists, and does nothing otherwise.
        return new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                if (findMenuItemByKey("HEADER_BUTTON_ADD_ACCOUNT_TAG") != null) {
                    onOptionsItemSelected(findMenuItemByKey("HEADER_BUTTON_ADD_ACCOUNT_TAG"));
                }
            }
        };
    }

    /**
     * Reads the no-account flag from the output for the current mode. Deposit mode is checked
     * first, so it takes precedence over edit mode. Edit mode uses noAccountToEditOrder.
     */
    private boolean hasNoAccountToEnterOrder() {
        if (initParameters.isDepositMoney) {
            return entryOutput.getDepositMoneyEntryOutput().noAccountToEnterOrder;
        } else {
            if (initParameters.isOrderEdit) {
                return entryOutput.getOrderEditEntryOutput().noAccountToEditOrder;
            } else {
                return entryOutput.getOrderNewEntryMobileOutput().noAccountToEnterOrder;
            }
        }
    }


    @Override
    public final IntValued getHowToType() {
        // Edit mode takes precedence here, so this returns the edit type when both edit and
        // deposit are set.
        if (initParameters.isOrderEdit) {
            return HowToType.HOW_TO_TYPE_E_TIME_DEPOSIT_ACCOUNT_ORDER_EDIT;
        }else if(initParameters.isDepositMoney){
            return HowToType.HOW_TO_TYPE_E_TIME_DEPOSIT_ACCOUNT_ORDER;
        } else {
            return HowToType.HOW_TO_TYPE_E_TIME_DEPOSIT_ACCOUNT_ORDER_NEW;
        }
    }

    @Override
	protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);

        if (getCurrentTab() != null) {
            getCurrentTab();
        }

        // The header title follows the same order as hasNoAccountToEnterOrder: deposit first, then
        // edit, then new order.
        if (initParameters.isDepositMoney) {
            setHeaderTitle(getResources().getString(R.string.etime_deposit_invest_money_button_text));
        } else if (initParameters.isOrderEdit) {
            setHeaderTitle(getResources().getString(R.string.activity_title_etime_deposit_account_edit_order));
        } else {
            setHeaderTitle(getResources().getString(R.string.etime_deposit_invest_money_orders_button_text));
        }
    }

    @Override
    protected final void onPageResume() {
        // After the first resume, isFirstLoad reports false.
        if (firstLoad) {
        	firstLoad = false;
        }

        // Each resume reselects the stored tab, either the one from tabNumToOpen or the last one
        // the user chose.
        selectTabByIndex(currentTab);
    }

    @Override
	public final void onEvent(AccountSelectorView mainCurrencyAccountSelectorView, Object e0, int position, Object e1, List<Integer> ids) {
        getCurrentTab();
    }
    
    @Override
	public final void onItemChecked(View checkBox, int accountType, int index, int position) {
        // Forwards the checked item's account type to the active tab.
        getCurrentTab().onItemChecked(accountType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tab is notified after base handling and receives only the request and result codes,
        // not the Intent.
        getCurrentTab().onActivityResult(requestCode, resultCode);
    }

    @Override
    public final String getCustomTitle() {
        return getString(R.string.page_name_etime_deposit_account_deposit_money);
    }

	/**
	 * true when the current mode's output reports at least one usable account.
	 */
	public final boolean hasAccounts() {
        return !hasNoAccountToEnterOrder();
    }
    
    /**
     * Same result as hasAccounts.
     */
    public final boolean hasAccountsForEntry() {
        return !hasNoAccountToEnterOrder();
    }

    @Override
	protected final boolean hasTabLayout() {
        return true;
    }

    @Override
    protected final boolean usesViewPager() {
        return true;
    }

    @Override
    public final View createContentView() {
        // Returns no single content view because the page content comes from the tab views built
        // in createTabContentViews.
        return null;
    }
}
