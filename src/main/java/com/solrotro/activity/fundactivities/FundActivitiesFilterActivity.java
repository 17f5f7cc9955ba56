/*
 * Shows a filter screen where the user picks an account and a date range, then opens the fund
 * activities list for that choice. The constructor gives empty defaults, and applySavedData
 * replaces them with the server's filter data and, when present, the previous query.
 * createContentView reads whatever those two fields hold when it runs, so the saved data must be
 * applied first for it to show them. It preselects the account and dates, preferring the previous
 * query over the server defaults, and adds the date validators. onSubmit reads back the pickers
 * and the selector to build the list request.
 */
package com.solrotro.activity.fundactivities;

import app.core.EmptyStateModel;
import app.core.IntValued;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.investments.fund.fundactivities.data.output.FundActivitiesDetailQueryScreen;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.fundactivities.FundActivitiesListMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.investments.fundactivities.FundActivitiesFilterMobileOutput;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.AccountCardListUtils;
import app.core.AccountDetailNavigator;
import app.core.CancelListener;
import app.core.DateFormats;
import app.core.DateNotBeforePickerValidator;
import app.core.DateOrderValidator;
import app.core.SessionManager;
import app.core.YearsBeforeValidator;

/**
 * Implements CancelListener so that a cancel only drops focus from the content and leaves the
 * filter values as they are.
 */
public class FundActivitiesFilterActivity extends BaseTransactionActivity
        implements CancelListener {

    // Screen content
    private ViewGroup contentView;

    // Fields
    private AccountSelectorView accountSelector;
    private DateRangePickerView dateRangePicker;

    // Variables for filter data
    private TransAccountMobileOutput selectedAccount;

    /**
     * Server data for the screen: the account container, the default start and end dates, and the
     * no-account flag that drives the empty state.
     */
    FundActivitiesFilterMobileOutput filterOutput;
    /**
     * The previous query's account and dates; when its dates are set they take precedence over the
     * defaults in filterOutput.
     */
    private FundActivitiesDetailQueryScreen queryScreen;

    /**
     * Both fields start non-null so getContentConfig and createContentView can read them even if
     * no saved data replaces them.
     */
    public FundActivitiesFilterActivity() {
        this.filterOutput = new FundActivitiesFilterMobileOutput();
        this.queryScreen = new FundActivitiesDetailQueryScreen();
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_FUND_BUY_SELL;
    }

    @Override
    public final void applySavedData(BaseOutputBean output,
                                     BaseOutputBean queryOutput) {
        // queryScreen is replaced only when a query output is given, so the empty default stays
        // otherwise; filterOutput is always replaced and is cast without a check.
        if (queryOutput != null) {
            FundActivitiesDetailQueryScreen fundActivitiesDetailQueryScreen = (FundActivitiesDetailQueryScreen) queryOutput;
            this.queryScreen = fundActivitiesDetailQueryScreen;
        }
        this.filterOutput = (FundActivitiesFilterMobileOutput) output;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Corporate users get a fixed message without an action (last argument false); other users
        // get the account-opening message with an open-new-account button.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return new EmptyStateModel(filterOutput.hasNoAvailableAccount,
                    R.string.err_no_tax_accountcard, R.drawable.no_data_accounts, false);
        }
        boolean hasNoAvailableAccount = filterOutput.hasNoAvailableAccount;
        EmptyStateModel noDataInfo = new EmptyStateModel(hasNoAvailableAccount, getString(R.string.account_opening_no_data_msg), R.drawable.no_data_accounts, true);
        noDataInfo.showAddAccount = true;
        noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
        return noDataInfo;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        // No listener for corporate users, matching the empty state that has no button for them.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return null;
        }
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // Forwards the click to the toolbar's only menu item, if there is exactly one.
                Toolbar toolbar = (Toolbar) FundActivitiesFilterActivity.this.findViewById(R.id.toolbar);
                Menu menu = null;
                if (toolbar != null && toolbar.getMenu() != null) {
                    menu = toolbar.getMenu();
                }
                MenuItem menuItem = (menu != null && menu.size() == 1) ? menu.getItem(0) : null;
                if (menuItem != null) {
                    Activity activity = FundActivitiesFilterActivity.this;
                    Toolbar toolbar2 = (Toolbar) activity.findViewById(R.id.toolbar);
                    Menu menu2 = null;
                    if (toolbar2 != null && toolbar2.getMenu() != null) {
                        menu2 = toolbar2.getMenu();
                    }
                    // The item is looked up again from the toolbar and passed on, so the selection
                    // runs only when the menu still has exactly one item.
                    activity.onOptionsItemSelected((menu2 != null && menu2.size() == 1) ? menu2.getItem(0) : null);
                }
            }
        };
    }

    @Override
    public final void onCancel() {
        // Clearing focus from the root view also drops focus from any field inside it.
        contentView.clearFocus();
    }

    @Override
    protected final String getSubmitButtonText() {
        return getResources().getString(R.string.blockage_rem_track_button_title);
    }

    @Override
    public final View createContentView() {
        contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_fund_activities_filter, null);

        if (filterOutput != null) {
            if (filterOutput != null) {
                // Selection from the server's own list, used only when there is no previous query
                // account.
                Object dataObject = AccountCardListUtils.getSelectedItem(filterOutput.accounts);
                int selectedIndex = AccountCardListUtils.getSelectedIndex(filterOutput.accounts);
                if (!(queryScreen == null || queryScreen.getAccountOutput() == null)) {
                    AccountCardMobileContainerOutput accountCardMobileContainerOutput = filterOutput.accounts;
                    TransAccountMobileOutput accountOutput = queryScreen.getAccountOutput();
                    if (!(accountCardMobileContainerOutput == null || accountOutput == null)) {
                        // Mark the account of the previous query as the selected one.
                        for (TransAccountMobileOutput transAccountMobileOutput : accountCardMobileContainerOutput.accountContainer.transAccounts) {
                            // An account is selected only when branch number, account number and
                            // IBAN all match; for example, an account with the same IBAN but
                            // another branch is deselected. Any of these fields being null on a
                            // list item would throw here.
                            if (!(!transAccountMobileOutput.branchNum.equals(accountOutput.branchNum) || !transAccountMobileOutput.accountNum.equals(accountOutput.accountNum) || !transAccountMobileOutput.iban.equals(accountOutput.iban))) {
                                transAccountMobileOutput.setSelected(true);
                            } else {
                                transAccountMobileOutput.setSelected(false);
                            }
                        }
                    }
                    // The selection is recomputed from the container after the marking above, and
                    // the container is passed so the selector uses it.
                    setupAccountSelector(AccountCardListUtils.getSelectedItem(accountCardMobileContainerOutput), AccountCardListUtils.getSelectedIndex(accountCardMobileContainerOutput), accountCardMobileContainerOutput);
                } else {
                    setupAccountSelector(dataObject, selectedIndex, (Object) null);
                }
            }
            dateRangePicker = (DateRangePickerView) contentView.findViewById(R.id.filterDateRangePickerView);
            // Both query dates must be present; with only one, the server defaults below are used.
            if (!(queryScreen == null || queryScreen.getEndDate() == null || queryScreen.getStartDate() == null)) {
                // A parse failure is swallowed, leaving the pickers uninitialized, but the string
                // setters below still run with the query dates.
                try {
                    DateRangePickerView dateRangePickerView = dateRangePicker;
                    Date startDate = DateFormats.slashDateFormat.parse(queryScreen.getStartDate());
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTime(startDate);
                    dateRangePickerView.initFirstPicker(this, startCalendar);
                    Date endDate = DateFormats.slashDateFormat.parse(queryScreen.getEndDate());
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTime(endDate);
                    dateRangePicker.initSecondPicker(this, endCalendar);
                } catch (Exception ignored) {
                }
                dateRangePicker.setEnablePastDates(true, true);
                dateRangePicker.setStartDateStr(queryScreen.getStartDate());
                dateRangePicker.setFinishDateStr(queryScreen.getEndDate());
                // The second picker's maximum is the server's end date, as below, not the queried end date.
                dateRangePicker.setMaxDateForSecondPicker(filterOutput.endDate);
            } else {
                try {
                    // Same steps as above, fed from the server's default range instead of the
                    // previous query.
                    Date startDate = DateFormats.slashDateFormat.parse(filterOutput.startDate);
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTime(startDate);
                    dateRangePicker.initFirstPicker(this, startCalendar);
                    Date endDate = DateFormats.slashDateFormat.parse(filterOutput.endDate);
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTime(endDate);
                    dateRangePicker.initSecondPicker(this, endCalendar);
                } catch (Exception ignored) {
                }
                dateRangePicker.setEnablePastDates(true, true);
                dateRangePicker.setStartDateStr(filterOutput.startDate);
                dateRangePicker.setFinishDateStr(filterOutput.endDate);
                dateRangePicker.setMaxDateForSecondPicker(filterOutput.endDate);
            }
            // Earliest date accepted by the min date validator.
            Date date = new Date();
            try {
                // Parses to 1 January 1996 with the day/month/year pattern, the same pattern used
                // for today's date below.
                date = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse("01/01/1996");
            } catch (ParseException ignored) {
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            // The first picker cannot go past today, formatted day/month/year.
            dateRangePicker.setMaxDateForFirstPicker(simpleDateFormat.format(new Date()));
            // Validators are appended, so those already present on the picker stay in place.
            dateRangePicker.validators.add(new DateOrderValidator(getResources().getString(R.string.err_date_range_date_interval_condition)));
            dateRangePicker.validators.add(new DateNotBeforePickerValidator(date, getResources().getString(R.string.err_date_range_min_date_condition_val)));
            // Checks the interval with an argument of 1 and reports it with the year-interval
            // message.
            dateRangePicker.validators.add(new YearsBeforeValidator(getResources().getString(R.string.err_date_range_year_interval_condition), 1));
        }
        return contentView;
    }

    /**
     * A null accountCards falls back to filterOutput.accounts; a null dataObject leaves the
     * selector without a preselected item or index.
     */
    private void setupAccountSelector(Object dataObject, int selectedIndex,
                                      Object accountCards) {
        accountSelector = (AccountSelectorView) 
                contentView.findViewById(R.id.fundAccount);
        accountSelector.dialogTitle = getResources().getString(R.string.choose_account);
        if (accountCards != null) {
            accountSelector.setAccountCardContainer((AccountCardMobileContainerOutput) accountCards, null);
        } else {
            accountSelector.setAccountCardContainer(filterOutput.accounts, null);
        }
        if (dataObject != null) {
            accountSelector.setDataObject(dataObject);
            accountSelector.setSelectedIndex(selectedIndex);
        }
    }

    @Override
    protected final void onSubmit() {
        // super.onSubmit runs first. The request is then built from the current picker dates and
        // the selector's item.
        super.onSubmit();
        FundActivitiesListMobileInput fundActivitiesListMobileInput = new FundActivitiesListMobileInput();
        fundActivitiesListMobileInput.filterStartDate = dateRangePicker.firstPicker.getFormattedDate();
        fundActivitiesListMobileInput.filterEndDate = dateRangePicker.secondPicker.getFormattedDate();
        fundActivitiesListMobileInput.accountItemValue = ((TransAccountMobileOutput) accountSelector.getDataObject()).itemValue;
        // The activity is passed as a weak reference; the service is called with the request and
        // no output, and this screen finishes.
        new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//invst/fundop/fundactivitieslist", (BaseInputBean) fundActivitiesListMobileInput, (BaseOutputBean) null);
    }

    @Override
    public final void onEvent(AccountSelectorView accountSelectorView, Object selectedItem, int i, Object dataSource, List<Integer> list) {
        if (accountSelectorView.equals(accountSelector)) {
            selectedAccount = (TransAccountMobileOutput) selectedItem;
        }
        accountSelector.setSelectedIndex(i);
        if (dataSource != null) {
            accountSelector.setDataSource(dataSource);
        }
        contentView.clearFocus();
    }

    @Override
    protected final void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
    }
}
