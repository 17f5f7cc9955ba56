/*
 * Builds and submits the search filter for stock account activities: an investment account, an
 * action type, an optional stock code and a date range. applySavedData stores the server filter
 * data in filterOutput. createContentView then either shows the empty layout (no investment
 * account) or wires the selectors and date pickers from that data. Account and stock picks come
 * back through onActivityResult. The shared field stockCodesOutput caches the stock list that
 * loadStocksForBuySell fetches, so reselecting reuses it instead of calling the service again.
 * onSubmit reads every widget into a StockActivitiesListMobileInput and launches the list service,
 * which also finishes this screen.
 */
package com.solrotro.activity.stockactivities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.pageinitializationparameters.StockSelectionPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.stockactivities.StockActivitiesListMobileInput;
import com.solrotro.pfm.output.investments.stock.nsdq.PortfolioStocksNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stock.nsdq.StocksForBuySellNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileModelOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileOutput;
import com.solrotro.pfm.output.investments.stockactivities.StockActivitiesFilterMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.AnalyticsTracker;
import app.core.CardSelectionKeys;
import app.core.DateFormats;
import app.core.DateNotBeforePickerValidator;
import app.core.DateOrderValidator;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.InvestmentAccountAdapter;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.StocksForBuySellNsdqMobileOutputSpec;
import core.NavigationTarget;
import o.MaxMonthValidator;

/**
 * The stock code selector is shown only when the first action type is chosen and an account is
 * selected; submitting reads it only in that case.
 */
public class StockActivitiesFilterActivity extends BaseTransactionActivity {
    /**
     * Holds the stock list from the last successful loadStocksForBuySell; null means it has not
     * been fetched, and every refresh path calls the service only while it is null.
     */
    StocksForBuySellNsdqMobileOutput stockCodesOutput;
    SelectorView accountSelector;
    RadioButtonView actionTypeRadio;
    /**
     * Starts as an empty instance so the flag reads in getContentConfig and onLayoutReady work
     * even before applySavedData replaces it.
     */
    StockActivitiesFilterMobileOutput filterOutput = new StockActivitiesFilterMobileOutput();
    SelectorView stockCodeSelector;
    private DateRangePickerView dateRangePicker;
    private ViewGroup contentView;
    private LinearLayout emptyViewLayout;

    /**
     * Static bridge to loadStocksForBuySell, used by the missing-agreement dialog listener in
     * onActivityResult.
     */
    static void reloadStocks(StockActivitiesFilterActivity stockActivitiesFilterActivity) {
        stockActivitiesFilterActivity.loadStocksForBuySell();
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_STOCK_ACTIVITIES;
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean secondOutputBean) {
        // Only the first bean is used; the second is ignored. Clearing the stock cache makes the
        // next account or action-type change fetch the list again.
        this.filterOutput = (StockActivitiesFilterMobileOutput) baseOutputBean;
        this.stockCodesOutput = null;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // The screen-view event is sent only for customers without an investment account.
        if (this.filterOutput.hasNoInvestmentAccount) {
            AnalyticsTracker.trackScreen((Activity) this, getString(R.string.page_name_stock_activities_open_account));
        }
        boolean hasNoInvestmentAccount = this.filterOutput.hasNoInvestmentAccount;
        // The add-account option and the account-opening button type are set on every call,
        // whatever the no-account flag is; the flag is only passed into the model.
        EmptyStateModel noDataInfo = new EmptyStateModel(hasNoInvestmentAccount, getString(R.string.stocks_closure_no_data_msg), R.drawable.stock_no_data, false);
        noDataInfo.showAddAccount = true;
        noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.STOCK_ACCOUNT_OPENING;
        return noDataInfo;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        // Corporate users get no listener, so tapping the no-data view does nothing for them.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return null;
        }
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // This reuses the header button path. The item exists only when onLayoutReady
                // added it for a customer without an account; otherwise the lookup gives null and
                // the tap is ignored.
                MenuItem menuItem = StockActivitiesFilterActivity.this.findMenuItemByKey("NO_STOCK_ACCOUNT_EXIST_TAG");
                if (menuItem != null) {
                    StockActivitiesFilterActivity.this.onOptionsItemSelected(menuItem);
                }
            }
        };
    }

    @Override
    public final void onLayoutReady(Bundle bundle) {
        // The header button is added only in the no-account case; refreshToolbarMenu makes it show
        // up in the toolbar.
        super.onLayoutReady(bundle);
        if (this.filterOutput.hasNoInvestmentAccount) {
            setContentView();
            // The tag must match the string checked in onHeaderButtonClicked and in the no-data
            // click listener, or the button stops navigating.
            BaseActivity.HeaderButton headerButton = new BaseActivity.HeaderButton();
            headerButton.tag = "NO_STOCK_ACCOUNT_EXIST_TAG";
            headerButton.iconResId = R.drawable.ic_header_add;
            this.headerButtons.put("NO_STOCK_ACCOUNT_EXIST_TAG", headerButton);
            refreshToolbarMenu();
        }
    }

    @Override
    public final void onHeaderButtonClicked(String tag) {
        super.onHeaderButtonClicked(tag);
        if ("NO_STOCK_ACCOUNT_EXIST_TAG".equals(tag)) {
            // Any other tag is left to the super call above; only this tag opens the
            // account-opening route.
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//invst/stock/stockaccountopening/step1", null, true);
        }
    }

    @Override
    public final View createContentView() {
        // Inflated with no parent; the caller attaches the returned view.
        this.contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_stock_activities_filter, null);
        // applySavedData can store null here; in that case the bare layout is returned and no
        // selector, radio or picker is wired, so later handlers would find those fields unset.
        if (this.filterOutput != null) {
            LinearLayout linearLayout = (LinearLayout) this.contentView.findViewById(R.id.empty_view_layout);
            this.emptyViewLayout = linearLayout;
            // Child views left in the empty layout from an earlier build are removed so they do
            // not pile up when the view is created again.
            if (this.filterOutput.hasNoInvestmentAccount) {
                linearLayout.setVisibility(View.VISIBLE);
                if (this.emptyViewLayout.getChildCount() > 0) {
                    this.emptyViewLayout.removeAllViews();
                }
            } else {
                linearLayout.setVisibility(View.GONE);
                this.accountSelector = (SelectorView) this.contentView.findViewById(R.id.stockAccount);
                this.accountSelector.setDataSource(this.filterOutput.investmentContainerModel);
                // An index of -1 leaves the account unselected, so the user must pick one;
                // accountSelector.validate() gates the stock list on that pick.
                this.accountSelector.setSelectedIndex(-1);
                ViewWithErrorView selectorView = this.accountSelector;
                // The list args are built once from the accounts in the selector's data source and
                // reused on every tap, so later changes to that source are not picked up.
                final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerViewListCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new InvestmentAccountAdapter(RowTypeConstants.stock), new BaseRecyclerViewAdapter.ListContainerModel(false, "", ((InvestmentAccountsNwMobileModelOutput) selectorView.getDataSource()).investmentAccounts, ""));
                this.accountSelector.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AppConnectInternal.collectButtonClickEvent(view);
                        // Opens the account selection screen; the chosen account comes back in the
                        // request 101 branch of onActivityResult through SessionStore.
                        new AccountDetailNavigator(new WeakReference<>(StockActivitiesFilterActivity.this)).launchTransactionEntry("cs//investments/accselection", recyclerViewListCustomArgs);
                    }
                });
                this.stockCodeSelector = (SelectorView) this.contentView.findViewById(R.id.investment_stocks_code_selector);
                this.dateRangePicker = (DateRangePickerView) this.contentView.findViewById(R.id.filterDateRangePickerView);
                this.actionTypeRadio = (RadioButtonView) this.contentView.findViewById(R.id.actionTypeRadioButtonView);
                // Radio items keep the order of activityTypes, so index 0 is the first server
                // type; onActivityResult and onSubmit both treat index 0 as the
                // stock-code-filtered type.
                ArrayList<ComboItem> arrayList = new ArrayList<>();
                for (int i = 0; i < this.filterOutput.activityTypes.size(); i++) {
                    ComboItem comboItem = new ComboItem();
                    comboItem.setDisplayName(this.filterOutput.activityTypes.get(i).displayName);
                    // The value is stored as text; onSubmit turns this displayValue back into a
                    // BigDecimal, so it must stay numeric.
                    comboItem.setDisplayValue(this.filterOutput.activityTypes.get(i).value.toString());
                    comboItem.setSelectedItem(this.filterOutput.activityTypes.get(i).selected);
                    arrayList.add(comboItem);
                }
                this.actionTypeRadio.setDataObject(arrayList);
                this.actionTypeRadio.required = true;
                this.actionTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                        AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, checkedId);
                        View checkedView = radioGroup.findViewById(checkedId);
                        StockActivitiesFilterActivity.this.actionTypeRadio.validate();
                        // Only the first action type is filtered by stock code, so only it shows the stock selector
                        if (((String) AppConnectInternal.getTag(checkedView)).equalsIgnoreCase("radio0")) {
                            // Nothing happens until an account is chosen. A cached list is
                            // reattached at once; otherwise the fetch's success callback shows the
                            // selector.
                            if (StockActivitiesFilterActivity.this.accountSelector.validate()) {
                                if (StockActivitiesFilterActivity.this.stockCodesOutput == null) {
                                    StockActivitiesFilterActivity.this.accountSelector.getDataObject();
                                    StockActivitiesFilterActivity.this.loadStocksForBuySell();
                                    return;
                                }
                                // This reset sequence drops any earlier stock pick before the
                                // cached list is attached again; the same sequence appears in
                                // onActivityResult and in the fetch callback.
                                StockActivitiesFilterActivity.this.stockCodeSelector.setSelectedIndex(-1);
                                StockActivitiesFilterActivity.this.stockCodeSelector.setDataObject((BaseOutputBean) null);
                                StockActivitiesFilterActivity.this.stockCodeSelector.clear();
                                StockActivitiesFilterActivity.this.stockCodeSelector.setDataSource(StockActivitiesFilterActivity.this.stockCodesOutput);
                                StockActivitiesFilterActivity.this.stockCodeSelector.setClickable(true);
                                StockActivitiesFilterActivity.this.stockCodeSelector.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Hiding the selector keeps any earlier pick, but onSubmit ignores it
                            // for every index other than 0.
                            StockActivitiesFilterActivity.this.stockCodeSelector.setVisibility(View.GONE);
                        }
                    }
                });
                initDateRangePicker();
            }
        }
        return this.contentView;
    }

    /**
     * Each picker is initialized from the server dates. A parse failure in the first block is
     * swallowed: if the start date fails, neither picker is initialized; if only the end date
     * fails, just the first one is. The limits and validators below are set either way.
     */
    private void initDateRangePicker() {
        try {
            DateRangePickerView dateRangePickerView = this.dateRangePicker;
            String startDate = this.filterOutput.startDate;
            Date startDateValue = DateFormats.DATE_FORMAT.parse(startDate);
            Calendar instance = Calendar.getInstance();
            instance.setTime(startDateValue);
            dateRangePickerView.initFirstPicker(this, instance);
            DateRangePickerView dateRangePickerView2 = this.dateRangePicker;
            String endDate = this.filterOutput.endDate;
            Date endDateValue = DateFormats.DATE_FORMAT.parse(endDate);
            Calendar instance2 = Calendar.getInstance();
            instance2.setTime(endDateValue);
            dateRangePickerView2.initSecondPicker(this, instance2);
        } catch (Exception ignored) {
        }
        // Falls back to the current time if the constant below fails to parse. This value is the
        // lower bound given to DateNotBeforePickerValidator.
        Date date = new Date();
        try {
            date = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse("01/01/1996");
        } catch (ParseException ignored) {
        }
        this.dateRangePicker.setEnablePastDates(true, true);
        this.dateRangePicker.setStartDateStr(this.filterOutput.startDate);
        this.dateRangePicker.setFinishDateStr(this.filterOutput.endDate);
        // The second picker cannot pass the server end date. The first picker's maximum is today,
        // formatted as dd/MM/yyyy; for example, on 5 March 2024 it is "05/03/2024".
        this.dateRangePicker.setMaxDateForSecondPicker(this.filterOutput.endDate);
        this.dateRangePicker.setMaxDateForFirstPicker(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date()));
        // Three validators are added: order of the two dates, a lower bound at the date parsed
        // above, and a MaxMonthValidator given BigDecimal.ONE with the max-month interval message.
        this.dateRangePicker.validators.add(new DateOrderValidator(getResources().getString(R.string.err_date_range_date_interval_condition)));
        this.dateRangePicker.validators.add(new DateNotBeforePickerValidator(date, getResources().getString(R.string.err_date_range_min_date_condition_val)));
        this.dateRangePicker.validators.add(new MaxMonthValidator(BigDecimal.ONE, getResources().getString(R.string.err_date_range_date_interval_max_month_condition)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the form unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                // Request 101 reads the picked account and its index from SessionStore.
                InvestmentAccountsNwMobileOutput investmentAccountsNwMobileOutput = (InvestmentAccountsNwMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                Integer num = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
                InvestmentAccountsNwMobileOutput investmentAccountsNwMobileOutput2 = null;
                if (investmentAccountsNwMobileOutput != null) {
                    // The earlier account is kept so the branch below can tell a real change from
                    // picking the same account again.
                    investmentAccountsNwMobileOutput2 = (InvestmentAccountsNwMobileOutput) this.accountSelector.getDataObject();
                    this.accountSelector.setDataObject(investmentAccountsNwMobileOutput);
                    this.accountSelector.setLines(investmentAccountsNwMobileOutput.stockAcntNum, null);
                }
                // The index is applied even when no item came back, so the selection highlight can
                // change while the data object stays the same.
                this.accountSelector.setSelectedIndex(num.intValue());
                this.accountSelector.setLabelTextColorBold();
                if (investmentAccountsNwMobileOutput != null) {
                    if (investmentAccountsNwMobileOutput2 != null) {
                        // Previous itemValue is trimmed, new one is not. Picking the same account
                        // again does nothing more. A change resets the stock selector for action
                        // index 0, after an agreement warning if the new account needs one.
                        if (!investmentAccountsNwMobileOutput2.itemValue.trim().equals(investmentAccountsNwMobileOutput.itemValue)) {
                            InvestmentAccountsNwMobileOutput investmentAccountsNwMobileOutput3 = (InvestmentAccountsNwMobileOutput) this.accountSelector.getDataObject();
                            // The dialog is built only when the new account has
                            // missingAggrementFlag set; its message comes from the account itself.
                            GTDialog dialog = (investmentAccountsNwMobileOutput3 == null || !investmentAccountsNwMobileOutput3.missingAggrementFlag) ? null : GTDialog.newInstance(getResources().getString(R.string.warning), investmentAccountsNwMobileOutput3.missingAggrementMsg, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
                            if (dialog != null) {
                                dialog.show(getSupportFragmentManager(), "MISSING_AGGREMENT_DIALOG");
                                // The listener is set after show(); the stock refresh waits for
                                // whichever button is pressed, whatever its action value.
                                dialog.buttonListener = new GTDialog.ButtonListener() {
                                    @Override
                                    public final void onButtonClick(int action) {
                                        // Same refresh as the radio listener: fetch the list if it
                                        // is not cached, else reattach the cached list with the
                                        // selection cleared.
                                        if (StockActivitiesFilterActivity.this.actionTypeRadio.getSelectedIndex() == 0) {
                                            if (StockActivitiesFilterActivity.this.stockCodesOutput == null) {
                                                StockActivitiesFilterActivity.reloadStocks(StockActivitiesFilterActivity.this);
                                                return;
                                            }
                                            StockActivitiesFilterActivity.this.stockCodeSelector.setSelectedIndex(-1);
                                            StockActivitiesFilterActivity.this.stockCodeSelector.setDataObject((BaseOutputBean) null);
                                            StockActivitiesFilterActivity.this.stockCodeSelector.clear();
                                            StockActivitiesFilterActivity.this.stockCodeSelector.setDataSource(StockActivitiesFilterActivity.this.stockCodesOutput);
                                            StockActivitiesFilterActivity.this.stockCodeSelector.setClickable(true);
                                            StockActivitiesFilterActivity.this.stockCodeSelector.setVisibility(View.VISIBLE);
                                        }
                                    }
                                };
                                return;
                            } else if (this.actionTypeRadio.getSelectedIndex() == 0) {
                                if (this.stockCodesOutput == null) {
                                    loadStocksForBuySell();
                                    return;
                                }
                                this.stockCodeSelector.setSelectedIndex(-1);
                                this.stockCodeSelector.setDataObject((BaseOutputBean) null);
                                this.stockCodeSelector.clear();
                                this.stockCodeSelector.setDataSource(this.stockCodesOutput);
                                this.stockCodeSelector.setClickable(true);
                                this.stockCodeSelector.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                    } else if (this.actionTypeRadio.getSelectedIndex() == 0) {
                        // The cached list is reused across accounts; the request that
                        // loadStocksForBuySell sends sets no field from the chosen account.
                        if (this.stockCodesOutput == null) {
                            loadStocksForBuySell();
                            return;
                        }
                        this.stockCodeSelector.setSelectedIndex(-1);
                        this.stockCodeSelector.setDataObject((BaseOutputBean) null);
                        this.stockCodeSelector.clear();
                        this.stockCodeSelector.setDataSource(this.stockCodesOutput);
                        this.stockCodeSelector.setClickable(true);
                        this.stockCodeSelector.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            } else if (requestCode == 102) {
                // Stock pick result: the chosen stock becomes the selector's data object and its
                // code is shown as the value text; a null item leaves the earlier pick in place.
                PortfolioStocksNsdqMobileOutput portfolioStocksNsdqMobileOutput = (PortfolioStocksNsdqMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                if (portfolioStocksNsdqMobileOutput != null) {
                    this.stockCodeSelector.setDataObject(portfolioStocksNsdqMobileOutput);
                    this.stockCodeSelector.setValueText(portfolioStocksNsdqMobileOutput.stockCode);
                }
            }
        }
    }

    /**
     * Fetches the stock list. On success it caches the list, shows the selector and binds its tap
     * handler. On error it empties and disables the selector and leaves the cache as it was, so a
     * later trigger fetches again.
     */
    final void loadStocksForBuySell() {
        BaseGsonInput baseGsonInput = new BaseGsonInput();
        AccountDetailNavigator serviceNavigator = new AccountDetailNavigator(new WeakReference<>(this));
        serviceNavigator.launch(baseGsonInput, new StocksForBuySellNsdqMobileOutputSpec(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                StocksForBuySellNsdqMobileOutput stocksForBuySellNsdqMobileOutput = (StocksForBuySellNsdqMobileOutput) baseOutputBean;
                StockActivitiesFilterActivity.this.stockCodesOutput = stocksForBuySellNsdqMobileOutput;
                StockActivitiesFilterActivity.this.stockCodeSelector.setSelectedIndex(-1);
                StockActivitiesFilterActivity.this.stockCodeSelector.setDataObject((BaseOutputBean) null);
                StockActivitiesFilterActivity.this.stockCodeSelector.clear();
                StockActivitiesFilterActivity.this.stockCodeSelector.setDataSource(stocksForBuySellNsdqMobileOutput);
                StockActivitiesFilterActivity.this.stockCodeSelector.setClickable(true);
                StockActivitiesFilterActivity.this.stockCodeSelector.setVisibility(View.VISIBLE);
                // The click listener is bound here, not in createContentView, so the stock
                // selector cannot open a picker before a list has loaded.
                StockActivitiesFilterActivity.this.stockCodeSelector.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AppConnectInternal.collectButtonClickEvent(view);
                        // The picker opens only while an account is selected; the current stock
                        // and index are passed so the picker can show the existing choice.
                        if (StockActivitiesFilterActivity.this.accountSelector.validate()) {
                            Object selectedStock = StockActivitiesFilterActivity.this.stockCodeSelector.getDataObject();
                            StockActivitiesFilterActivity stockActivitiesFilterActivity = StockActivitiesFilterActivity.this;
                            StockSelectionPageInitializationParameters stockSelectionPageInitializationParameters = new StockSelectionPageInitializationParameters(selectedStock, stockActivitiesFilterActivity.stockCodeSelector.selectedIndex, RowTypeConstants.stock);
                            // The request code is looked up from the route; the pick comes back in
                            // the request 102 branch of onActivityResult.
                            new AccountDetailNavigator(new WeakReference<>(StockActivitiesFilterActivity.this)).navigateToPage("cs//investments/stockcodensdqselection", (StocksForBuySellNsdqMobileOutput) StockActivitiesFilterActivity.this.stockCodeSelector.getDataSource(), stockSelectionPageInitializationParameters, NavigationTarget.findRequestCode("cs//investments/stockcodensdqselection"));
                        }
                    }
                });
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public final void onError(ErrorOutput errorOutput) {
                // The data source is set to null and taps are turned off, so the selector cannot
                // open with a stale list after a failed fetch.
                StockActivitiesFilterActivity.this.stockCodeSelector.setSelectedIndex(-1);
                StockActivitiesFilterActivity.this.stockCodeSelector.setDataObject((BaseOutputBean) null);
                StockActivitiesFilterActivity.this.stockCodeSelector.setDataSource((BaseOutputBean) null);
                StockActivitiesFilterActivity.this.stockCodeSelector.setClickable(false);
                StockActivitiesFilterActivity.this.stockCodeSelector.clear();
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    protected final String getSubmitButtonText() {
        return getResources().getString(R.string.account_activities_search_button_text);
    }

    @Override
    public final void onSubmit() {
        // super.onSubmit runs before the input is built.
        super.onSubmit();
        StockActivitiesListMobileInput stockActivitiesListMobileInput = new StockActivitiesListMobileInput();
        // Both dates come from the pickers' formatted text, not from filterOutput, so user edits
        // are sent.
        stockActivitiesListMobileInput.filterStartDate = this.dateRangePicker.firstPicker.getFormattedDate();
        stockActivitiesListMobileInput.filterEndDate = this.dateRangePicker.secondPicker.getFormattedDate();
        // An account must be selected here; the data object is cast and read directly.
        stockActivitiesListMobileInput.accountItemValue = ((InvestmentAccountsNwMobileOutput) this.accountSelector.getDataObject()).itemValue;
        RadioButtonView actionTypeRadio;
        int selectedIndex;
        // The chosen radio item's displayValue becomes the action type; for example, a server
        // value of 3 is stored as "3" and sent as BigDecimal 3. With no selection the string is
        // empty and new BigDecimal("") throws NumberFormatException.
        stockActivitiesListMobileInput.actionType = new BigDecimal((selectedIndex = (actionTypeRadio = this.actionTypeRadio)
                .getSelectedIndex()) >= 0 ? actionTypeRadio.items.get(selectedIndex).displayValue
                : "");
        // A stock code is sent only for the first action type, and then a stock pick must already
        // be set on the selector.
        if (this.actionTypeRadio.getSelectedIndex() == 0) {
            stockActivitiesListMobileInput.stockCode = ((PortfolioStocksNsdqMobileOutput) this.stockCodeSelector.getDataObject()).stockCode;
        }
        // No output bean is passed; the list service runs with this input and this filter screen
        // is finished.
        new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//invst/stockop/stockactivitieslist", (BaseInputBean) stockActivitiesListMobileInput, (BaseOutputBean) null);
    }
}
