/*
 * Hosts a two-page view pager for a stock account, with clearing details on page 0 and cash flow
 * on page 1, and keeps the pager and the tab strip in step through the selectedTab index. The
 * container output arrives through applySavedData and is handed to each fragment when the inner
 * adapter creates it. The adapter also records every created or restored fragment in an activity
 * field so that later callbacks can reach it. An account picked on another screen comes back
 * through onActivityResult from session store values and goes to the fragment of the current tab.
 * With no investment account, an empty state and a header button lead to account opening, and tag
 * edits go through a bottom sheet whose save calls a tagging service.
 */
package com.solrotro.activity.stocks;

import app.core.EmptyStateModel;
import app.core.IntValued;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.pageinitializationparameters.StocksCashFlowAndClearingDetailPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.widget.tagging.FragmentModalBottomSheet;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.tagging.SetTagsForActivityServiceInput;
import com.solrotro.pfm.output.investments.stock.StocksCashFlowAndClearingDetailContainerMobileOuput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileOutput;
import com.solrotro.pfm.output.tagging.GetTagsForActivityMobileOutput;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AnalyticsTracker;
import app.core.CardSelectionKeys;
import app.core.SessionManager;
import app.core.SetTagsForActivityOutput;
import app.core.SessionStore;
import common.OnSaveCancelClickListener;
import common.TagData;
import common.TagsBottomSheetHost;

public class StocksCashFlowAndClearingDetailActivity extends BaseAppStepActivity implements TagsBottomSheetHost, OnSaveCancelClickListener {
    /**
     * Key for the tab index in the saved-state bundle; onSaveState writes it and initFromBundle
     * reads it back.
     */
    private static final String SELECTED_TAB = "SELECTED_TAB";
    private static final String TAG = "StocksCashFlowAndClearingDetailActivity";
    /**
     * Shared by the header button added in onLayoutReady and the empty-state click listener, which
     * looks the menu item up by this key, so both must use the same value.
     */
    private static final String NO_STOCK_ACCOUNT_EXIST_TAG = "NO_STOCK_ACCOUNT_EXIST_TAG";
    TabsAdapter pagerAdapter;
    private int selectedTab;
    ViewPager viewPager;
    /**
     * Set by TabsAdapter in getItem or instantiateItem, so it stays null until the pager has
     * created that page; callers such as onActivityResult and onSave must run after that.
     */
    StocksCashFlowFragment cashFlowFragment;
    StocksClearingDetailFragment clearingDetailFragment;
    ViewPager.SimpleOnPageChangeListener pageChangeListener;
    /**
     * Set in applySavedData; hasContent, getContentConfig and onLayoutReady dereference it, so it
     * must be set before they run.
     */
    private StocksCashFlowAndClearingDetailContainerMobileOuput accountData;
    private View containerView;
    /**
     * Replaced on each showTagsBottomSheet call; onCancel and both save callbacks dismiss it and
     * need it non-null.
     */
    FragmentModalBottomSheet bottomSheet;

    public StocksCashFlowAndClearingDetailActivity() {
        this.selectedTab = 0;
        this.bottomSheet = null;
    }

    /**
     * Lets TabsAdapter pass the container output to each new fragment.
     */
    static StocksCashFlowAndClearingDetailContainerMobileOuput accountDataOf(StocksCashFlowAndClearingDetailActivity activity) {
        return activity.accountData;
    }

    /**
     * The tab restored here comes from the "current_tab" key of the initialization parameters, not
     * SELECTED_TAB. If saveInstance is null, selectedTab keeps its earlier value, which is 0 from
     * the constructor.
     */
    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean baseOutputBean) {
        this.accountData = (StocksCashFlowAndClearingDetailContainerMobileOuput) outputBean;
        if (baseOutputBean instanceof StocksCashFlowAndClearingDetailPageInitializationParameters) {
            StocksCashFlowAndClearingDetailPageInitializationParameters stocksCashFlowAndClearingDetailPageInitializationParameters = (StocksCashFlowAndClearingDetailPageInitializationParameters) baseOutputBean;
            if ((stocksCashFlowAndClearingDetailPageInitializationParameters) == null || stocksCashFlowAndClearingDetailPageInitializationParameters.saveInstance == null) {
                return;
            }
            this.selectedTab = stocksCashFlowAndClearingDetailPageInitializationParameters.saveInstance.getInt("current_tab");
        }
    }

    @Override
    public final void initFromBundle(Bundle bundle) {
        super.initFromBundle(bundle);
        if (GBApplication.isLoggingEnabled()) {
            GBLogger.log(TAG, TextUtils.isEmpty("beforeOnCreate") ? "" : "beforeOnCreate", GBLogger.Level.ERR);
        }
        // The bundle is null on a first start, so the tab stays at the constructor's 0.
        if (bundle != null) {
            this.selectedTab = bundle.getInt(SELECTED_TAB);
        }
    }

    @Override
    public final void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);
        if (GBApplication.isLoggingEnabled()) {
            GBLogger.log(TAG, TextUtils.isEmpty("beforeOnCreate") ? "" : "beforeOnCreate", GBLogger.Level.ERR);
        }
        bundle.putInt(SELECTED_TAB, this.selectedTab);
    }

    /**
     * Index 0 and 1 each log their own analytics screen; any other index only updates selectedTab
     * and the pager. viewPager is null until createContentView runs, so the pager part is skipped
     * before then.
     */
    @Override
    public final void onTabChanged(String str, int i) {
        super.onTabChanged(str, i);
        this.selectedTab = i;
        if (i == 0) {
            AnalyticsTracker.trackScreen(this, getString(R.string.page_name_exchange_detail_tab_clicked));
        } else if (i == 1) {
            AnalyticsTracker.trackScreen(this, getString(R.string.page_name_cash_flow_tab_clicked));
        }
        if (this.viewPager != null) {
            if (this.viewPager.getAdapter() != null) {
                this.viewPager.getAdapter().notifyDataSetChanged();
            }
            this.viewPager.setCurrentItem(i);
        }
    }

    /**
     * Does nothing when no menu item has the given key.
     */
    public final void showMenuItem(String str) {
        MenuItem menuItem = findMenuItemByKey(str);
        if (menuItem != null) {
            menuItem.setVisible(true);
        }
    }

    @Override
    public final View createContentView() {
        if (GBApplication.isLoggingEnabled()) {
            GBLogger.log(TAG, TextUtils.isEmpty("createContentView") ? "" : "createContentView", GBLogger.Level.ERR);
        }
        getLayoutInflater().inflate(R.layout.pager_container, null);
        String string = getResources().getString(R.string.clearing_detail_title);
        String string2 = getResources().getString(R.string.cash_flow_title);
        // Tab order must match the adapter: position 0 is clearing detail and position 1 is cash
        // flow, which is also what the index checks in onTabChanged and onActivityResult assume.
        addTextTab(string);
        addTextTab(string2);
        this.containerView = LayoutInflater.from(this).inflate(R.layout.pager_container, null);
        this.viewPager = (ViewPager) AppConnectInternal.findViewById(this.containerView, R.id.viewPager);
        // The adapter is built on the support fragment manager, so pages saved by that manager can
        // be restored into it after recreation.
        this.pagerAdapter = new TabsAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        return this.containerView;
    }

    /**
     * The listener is built once and reused. On later resumes it is removed before being added
     * again, so it is never registered twice. It maps swipes to selectTabByIndex so the tab strip
     * follows the pager.
     */
    @Override
    public final void onPageResume() {
        super.onPageResume();
        if (this.pageChangeListener == null) {
            this.pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public final void onPageSelected(int i) {
                    StocksCashFlowAndClearingDetailActivity.this.selectTabByIndex(i);
                }
            };
        } else if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this.pageChangeListener);
        }
        if (this.viewPager != null) {
            this.viewPager.addOnPageChangeListener(this.pageChangeListener);
        }
    }

    @Override
    public final void onPagePause() {
        super.onPagePause();
        try {
            this.viewPager.removeOnPageChangeListener(this.pageChangeListener);
        } catch (Throwable th) {
            GBLogger.log(TAG, new StringBuilder("removeOnPageChangeListener failed: ").append(th).toString());
        }
    }

    /**
     * Inverse of the no-account flag; needs accountData to be set.
     */
    public final boolean hasContent() {
        return !this.accountData.hasNoInvestmentAccount;
    }

    /**
     * The empty-state flag comes from the no-account flag, but the button is always set visible
     * and typed for stock account opening. The analytics screen is logged only when no account
     * exists.
     */
    @Override
    public final EmptyStateModel getContentConfig() {
        if (this.accountData.hasNoInvestmentAccount) {
            AnalyticsTracker.trackScreen((Activity) this, getString(R.string.page_name_stocks_cash_flow_clearing_open_account));
        }
        EmptyStateModel noDataViewInfo = new EmptyStateModel(this.accountData.hasNoInvestmentAccount, getString(R.string.stocks_closure_no_data_msg), R.drawable.stock_no_data, false);
        noDataViewInfo.buttonVisible = true;
        noDataViewInfo.buttonType = CommonNoDataInfo.NoDataButtonType.STOCK_ACCOUNT_OPENING;
        return noDataViewInfo;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return null;
        }
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                MenuItem menuItem = StocksCashFlowAndClearingDetailActivity.this.findMenuItemByKey(StocksCashFlowAndClearingDetailActivity.NO_STOCK_ACCOUNT_EXIST_TAG);
                if (menuItem != null) {
                    StocksCashFlowAndClearingDetailActivity.this.onOptionsItemSelected(menuItem);
                }
            }
        };
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_STOCK_CASH_FLOW_AND_CLEARING_DETAILS;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (GBApplication.isLoggingEnabled()) {
            GBLogger.log(TAG, TextUtils.isEmpty("onActivityResult") ? "" : "onActivityResult", GBLogger.Level.ERR);
        }
        // -1 is Activity.RESULT_OK, so other results are ignored. The selected index is unboxed
        // from an Integer, so a missing value throws.
        if (i2 == -1) {
            InvestmentAccountsNwMobileOutput investmentAccountsNwMobileOutput = (InvestmentAccountsNwMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
            int intValue = ((Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX)).intValue();
            if (investmentAccountsNwMobileOutput != null) {
                // Routes the picked account to the fragment of the current tab. That fragment
                // field is set only after TabsAdapter has instantiated or restored it.
                if (this.selectedTab == 0) {
                    StocksClearingDetailFragment stocksClearingDetailFragment = this.clearingDetailFragment;
                    if (investmentAccountsNwMobileOutput != null) {
                        InvestmentAccountsNwMobileOutput investmentAccountsNwMobileOutput2 = (InvestmentAccountsNwMobileOutput) stocksClearingDetailFragment.accountsSelector.getDataObject();
                        stocksClearingDetailFragment.bindAccount(investmentAccountsNwMobileOutput);
                        stocksClearingDetailFragment.accountsSelector.setSelectedIndex(intValue);
                        // Binds the new account and selector index either way, but reloads only if
                        // nothing was selected before or the trimmed old account number differs.
                        // For example, an old "123 " trims to "123" and matches a new "123", so no
                        // reload; only the old value is trimmed.
                        if (investmentAccountsNwMobileOutput2 == null || !investmentAccountsNwMobileOutput2.stockAcntNum.trim().equals(investmentAccountsNwMobileOutput.stockAcntNum)) {
                            stocksClearingDetailFragment.loadClearingDetail(investmentAccountsNwMobileOutput);
                            return;
                        }
                        return;
                    }
                    stocksClearingDetailFragment.setupRecyclerView(stocksClearingDetailFragment.contentView);
                    return;
                }
                StocksCashFlowFragment stocksCashFlowFragment = this.cashFlowFragment;
                if (investmentAccountsNwMobileOutput != null) {
                    // Same rule as the clearing branch: always bind and set the index, then call
                    // loadCashFlow only when no account was selected before or the trimmed account
                    // numbers differ.
                    InvestmentAccountsNwMobileOutput investmentAccountsNwMobileOutput3 = (InvestmentAccountsNwMobileOutput) stocksCashFlowFragment.accountsSelector.getDataObject();
                    stocksCashFlowFragment.bindAccount(investmentAccountsNwMobileOutput);
                    stocksCashFlowFragment.accountsSelector.setSelectedIndex(intValue);
                    if (investmentAccountsNwMobileOutput3 == null || !investmentAccountsNwMobileOutput3.stockAcntNum.trim().equals(investmentAccountsNwMobileOutput.stockAcntNum)) {
                        stocksCashFlowFragment.loadCashFlow(investmentAccountsNwMobileOutput);
                        return;
                    }
                    return;
                }
                stocksCashFlowFragment.setupRecyclerView(stocksCashFlowFragment.contentView);
            }
        }
    }

    /**
     * A selectedTab of 0 opens page 0, and any other value, such as 1 or 5, opens page 1. Without
     * an investment account it shows the empty view, adds the header button under
     * NO_STOCK_ACCOUNT_EXIST_TAG and refreshes the toolbar so the button appears.
     */
    @Override
    public final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        if (this.selectedTab == 0) {
            selectTabByIndex(0);
        } else {
            selectTabByIndex(1);
        }
        if (this.accountData.hasNoInvestmentAccount) {
            setContentView();
            BaseActivity.HeaderButton headerButton = new BaseActivity.HeaderButton();
            headerButton.tag = NO_STOCK_ACCOUNT_EXIST_TAG;
            headerButton.iconResId = R.drawable.ic_header_add;
            headerButtons.put(NO_STOCK_ACCOUNT_EXIST_TAG, headerButton);
            refreshToolbarMenu();
        }
    }

    @Override
    public final void showTagsBottomSheet(List<TagData> list, GetTagsForActivityMobileOutput getTagsForActivityMobileOutput, int i) {
        getTagsForActivityMobileOutput.setAdapterPosition(i);
        this.bottomSheet = new FragmentModalBottomSheet();
        this.bottomSheet.selectedTags = list;
        this.bottomSheet.tagsOutput = getTagsForActivityMobileOutput;
        this.bottomSheet.listener = this;
        this.bottomSheet.show(getSupportFragmentManager(), "BottomSheet Fragment");
    }

    @Override
    public final void onCancel() {
        this.bottomSheet.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (GBApplication.isLoggingEnabled()) {
            GBLogger.log(TAG, TextUtils.isEmpty("beforeOnCreate") ? "" : "beforeOnCreate", GBLogger.Level.ERR);
        }
    }

    /**
     * Only the no-account tag is handled beyond the base class; it launches the account-opening
     * route through AccountDetailNavigator.
     */
    @Override
    public final void onHeaderButtonClicked(String str) {
        super.onHeaderButtonClicked(str);
        if (NO_STOCK_ACCOUNT_EXIST_TAG.equals(str)) {
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//invst/stock/stockaccountopening/step1", null, true);
        }
    }

    @Override
    public final void onSave(final List<TagData> list, String str, final int i) {
        SetTagsForActivityServiceInput setTagsForActivityServiceInput = new SetTagsForActivityServiceInput();
        setTagsForActivityServiceInput.setKeyValueText(str);
        setTagsForActivityServiceInput.setTagList(TagData.toTagList(list));
        setTagsForActivityServiceInput.setFromOffer(true);
        new AccountDetailNavigator(new WeakReference<>(this)).launch(setTagsForActivityServiceInput, new SetTagsForActivityOutput(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                StocksCashFlowAndClearingDetailActivity.this.clearingDetailFragment.recyclerView.getAdapter().notifyItemChanged(i);
                StocksCashFlowAndClearingDetailActivity.this.bottomSheet.dismiss();
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public final void onError(ErrorOutput errorOutput) {
                StocksCashFlowAndClearingDetailActivity.this.bottomSheet.dismiss();
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public final boolean hasTabLayout() {
        return true;
    }

    /**
     * FragmentStatePagerAdapter can restore pages from saved state without calling getItem, so
     * instantiateItem also records the fragments, which keeps the activity's fragment fields valid
     * after recreation.
     */
    final class TabsAdapter extends FragmentStatePagerAdapter {
        public TabsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final Fragment getItem(int i) {
            // Each call builds a new fragment from the current container output and overwrites the
            // matching field. Positions other than 0 and 1 throw.
            if (i == 0) {
                StocksCashFlowAndClearingDetailActivity.this.clearingDetailFragment = StocksClearingDetailFragment.newInstance(StocksCashFlowAndClearingDetailActivity.accountDataOf(StocksCashFlowAndClearingDetailActivity.this));
                return StocksCashFlowAndClearingDetailActivity.this.clearingDetailFragment;
            } else if (i != 1) {
                StringBuilder sb = new StringBuilder("Illegal position ");
                sb.append(i);
                throw new RuntimeException(sb.toString());
            } else {
                StocksCashFlowAndClearingDetailActivity.this.cashFlowFragment = StocksCashFlowFragment.newInstance(StocksCashFlowAndClearingDetailActivity.accountDataOf(StocksCashFlowAndClearingDetailActivity.this));
                return StocksCashFlowAndClearingDetailActivity.this.cashFlowFragment;
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int i) {
            // Whether the fragment is new or restored, it is stored in the field that matches its
            // type, so routing in onActivityResult and onSave reaches the live instance.
            Object item = super.instantiateItem(container, i);
            if (item instanceof StocksClearingDetailFragment) {
                StocksCashFlowAndClearingDetailActivity.this.clearingDetailFragment = (StocksClearingDetailFragment) item;
            } else if (item instanceof StocksCashFlowFragment) {
                StocksCashFlowAndClearingDetailActivity.this.cashFlowFragment = (StocksCashFlowFragment) item;
            }
            return item;
        }

        @Override
        public final int getCount() {
            return 2;
        }
    }
}
