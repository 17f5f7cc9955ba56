/*
 * Runs the stock account closure entry screen. applySavedData stores the entry output, which
 * createContentView, getContentConfig and onLayoutReady read, so it must run first.
 * createContentView binds the account selector to the investment account list and opens a
 * selection screen on tap, and onActivityResult applies the selection that screen leaves in
 * SessionStore. When no stock account exists, the empty state, the no-data click and a header
 * button lead to stock account opening, but corporate users get only an error message and no click
 * action. onSubmit sends the selected account's itemValue to the closure confirm service and, on
 * success, opens the confirm-ok page with the response.
 */
package com.solrotro.activity.stockactivities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.beans.TransactionTypeArgWithData;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.stockactivities.StockClosureConfirmMobileInput;
import com.solrotro.output.stockactivities.StockClosureConfirmMobileOutput;
import com.solrotro.output.stockactivities.StockClosureEntryMobileOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileModelOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.AnalyticsTracker;
import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.InvestmentAccountAdapter;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.SessionStore;
import core.NavigationTarget;
import o.StockClosureConfirmRequest;

public class StockAccountClosureActivity extends BaseTransactionEntryActivity {
    /**
     * Assigned only in applySavedData; createContentView, getContentConfig and onLayoutReady
     * dereference it without a null check.
     */
    private StockClosureEntryMobileOutput stockClosureEntryOutput;
    private LinearLayout contentLayout;
    private ViewGroup rootView;
    /**
     * Holds the chosen account both as an index and as a data object; onSubmit reads only the data
     * object.
     */
    private SelectorView stockAccountSelector;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        super.applySavedData(baseOutputBean, baseOutputBean2);
        // The first bean must be a StockClosureEntryMobileOutput or this cast throws
        // ClassCastException; the second bean goes only to super.
        this.stockClosureEntryOutput = (StockClosureEntryMobileOutput) baseOutputBean;
    }

    @Override
    public final View createContentView() {
        ViewGroup viewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_stock_account_closure, null);
        this.rootView = viewGroup;
        this.stockAccountSelector = (SelectorView) viewGroup.findViewById(R.id.stockAccountSelectorView);
        this.contentLayout = (LinearLayout) this.rootView.findViewById(R.id.contentLayout);
        // The data source is set only when a model exists; without one the view is returned as is.
        // The null check below guards only the preselection step.
        if (this.stockClosureEntryOutput.getInvestmentContainerModel() == null) {
            return this.rootView;
        }
        this.stockAccountSelector.setDataSource(this.stockClosureEntryOutput.getInvestmentContainerModel());
        InvestmentAccountsNwMobileModelOutput investmentContainerModel = this.stockClosureEntryOutput.getInvestmentContainerModel();
        if (investmentContainerModel != null && investmentContainerModel.investmentAccounts != null) {
            // A single account is preselected; otherwise the user has to choose one
            if (investmentContainerModel.investmentAccounts.size() == 1) {
                // The flag is set on the model item itself, so it travels with the same list that
                // is later handed to the selection screen.
                this.stockClosureEntryOutput.getInvestmentContainerModel().investmentAccounts.get(0).setSelected(true);
                this.stockAccountSelector.setSelectedIndex(0);
                this.stockAccountSelector.setLabelTextColorBold();
                InvestmentAccountsNwMobileOutput investmentAccountsNwMobileOutput = investmentContainerModel.investmentAccounts.get(0);
                this.stockAccountSelector.setDataObject(investmentAccountsNwMobileOutput);
                // Only the account number is shown; the second line is left empty.
                this.stockAccountSelector.setLines(investmentAccountsNwMobileOutput.stockAcntNum, null);
            } else {
                // An index of -1 means nothing is chosen; for example, with three accounts the
                // selector stays empty until the user returns from the selection screen.
                this.stockAccountSelector.setSelectedIndex(-1);
            }
        }
        SelectorView selectorView = this.stockAccountSelector;
        // The args wrap the same investmentAccounts list given to the selector and are built once,
        // so every tap reuses them. The cast holds because the data source was set from the model
        // just above.
        final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerViewListCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new InvestmentAccountAdapter(RowTypeConstants.stock), new BaseRecyclerViewAdapter.ListContainerModel(false, "", ((InvestmentAccountsNwMobileModelOutput) selectorView.getDataSource()).investmentAccounts, ""));
        this.stockAccountSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // Opens the account selection screen; its choice comes back through
                // onActivityResult.
                new AccountDetailNavigator(new WeakReference(StockAccountClosureActivity.this)).launchTransactionEntry("cs//investments/stckaccselection", recyclerViewListCustomArgs);
            }
        });
        return this.rootView;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Only the no-account case is tracked, under the account opening page name.
        if (this.stockClosureEntryOutput.isHasNoStockAccount()) {
            AnalyticsTracker.trackScreen((Activity) this, getString(R.string.page_name_stock_activities_open_account));
        }
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            // The first argument decides whether the empty state is shown at all; corporate users
            // get no add-account button.
            return new EmptyStateModel(this.stockClosureEntryOutput.isHasNoStockAccount(), getString(R.string.err_no_account), R.drawable.stock_no_data, false);
        }
        EmptyStateModel performviewcreated = new EmptyStateModel(this.stockClosureEntryOutput.isHasNoStockAccount(), getString(R.string.stocks_closure_no_data_msg), R.drawable.stock_no_data, false);
        // Enables the add-account button as a stock account opening button; its taps go to the
        // listener from getNoDataClickListener.
        performviewcreated.showAddAccount = true;
        performviewcreated.buttonType = CommonNoDataInfo.NoDataButtonType.STOCK_ACCOUNT_OPENING;
        return performviewcreated;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            // A null listener matches the corporate empty state, which has no add-account button.
            return null;
        }
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // Looks up the header button that onLayoutReady registers under this tag, so the
                // tap takes the same path as pressing it; if the item is not in the menu, the tap
                // does nothing.
                MenuItem flags = StockAccountClosureActivity.this.findMenuItemByKey("NO_STOCK_ACCOUNT_EXIST_TAG");
                if (flags != null) {
                    StockAccountClosureActivity.this.onOptionsItemSelected(flags);
                }
            }
        };
    }

    @Override
    public final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        if (this.stockClosureEntryOutput.isHasNoStockAccount()) {
            setContentView();
            // Header button that leads to stock account opening
            BaseActivity.HeaderButton writeVar = new BaseActivity.HeaderButton();
            writeVar.tag = "NO_STOCK_ACCOUNT_EXIST_TAG";
            writeVar.iconResId = R.drawable.ic_header_add;
            // The tag is the key that onHeaderButtonClicked and the no-data listener match on;
            // refreshToolbarMenu afterwards rebuilds the menu so the button appears.
            this.headerButtons.put("NO_STOCK_ACCOUNT_EXIST_TAG", writeVar);
            refreshToolbarMenu();
        }
    }

    @Override
    public final void onHeaderButtonClicked(String str) {
        super.onHeaderButtonClicked(str);
        // Putting the constant first makes a null str compare false instead of throwing.
        if ("NO_STOCK_ACCOUNT_EXIST_TAG".equals(str)) {
            new AccountDetailNavigator(new WeakReference(this)).launchServiceOrNavigate("cs//invst/stock/stockaccountopening/step1", null, true);
        }
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_STOCK_ACCOUNT_CLOSING;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Result of the stock account selection screen
        if (i2 == -1 && i == 101) {
            // The chosen item and index are read from SessionStore, not from the Intent.
            Object fromMediaItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
            Integer num = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
            if (fromMediaItem != null) {
                this.stockAccountSelector.setDataObject(fromMediaItem);
                this.stockAccountSelector.setLines(((InvestmentAccountsNwMobileOutput) fromMediaItem).stockAcntNum, null);
            }
            // A missing index resets the selection to -1 even when an item was applied above.
            this.stockAccountSelector.setSelectedIndex(num != null ? num.intValue() : -1);
            this.stockAccountSelector.setLabelTextColorBold();
        }
    }

    @Override
    public final void onSubmit() {
        super.onSubmit();
        // Reads the object set either by the single-account preselection or by onActivityResult.
        InvestmentAccountsNwMobileOutput investmentAccountsNwMobileOutput = (InvestmentAccountsNwMobileOutput) this.stockAccountSelector.getDataObject();
        StockClosureConfirmMobileInput stockClosureConfirmMobileInput = new StockClosureConfirmMobileInput();
        // Only the account's itemValue is sent to the closure confirm service.
        stockClosureConfirmMobileInput.setAccountItemValue(investmentAccountsNwMobileOutput.itemValue);
        AnalyticsTracker.trackScreen((Activity) this, getString(R.string.page_name_stock_closure_confirm));
        final StockAccountClosureActivity stockAccountClosureActivity = this;
        // Weak references let the launcher and navigator reach the activity without keeping it
        // from being collected.
        new ServiceLauncher(new WeakReference(this)).launch(stockClosureConfirmMobileInput, new StockClosureConfirmRequest(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                StockClosureConfirmMobileOutput stockClosureConfirmMobileOutput2 = (StockClosureConfirmMobileOutput) baseOutputBean;
                AnalyticsTracker.trackScreen((Activity) stockAccountClosureActivity, StockAccountClosureActivity.this.getString(R.string.page_name_stock_closure_ok));
                // The confirm-ok route string serves as the page, the transaction argument and the
                // key for the request code lookup.
                new AccountDetailNavigator(new WeakReference(StockAccountClosureActivity.this)).navigateToPage("cs//invst/stock/stockaccountclosure/entry/confirm/ok", stockClosureConfirmMobileOutput2, new TransactionTypeArgWithData("cs//invst/stock/stockaccountclosure/entry/confirm/ok"), NavigationTarget.findRequestCode("cs//invst/stock/stockaccountclosure/entry/confirm/ok"));
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }
}
