/*
 * Shows a swipeable pager of dashboard cards filled from a dashboard overview output that reaches
 * the activity through applySavedData. When the layout is ready, onLayoutReady switches on the
 * card feature flags, hands the overview's four containers to the pager adapter and logs the first
 * page as a screen view. A position listener fetches calendar and spending data the first time
 * page 1 is shown and pushes the response into the same adapter. Each page change is logged with a
 * title chosen by position unless tracking is disabled.
 */
package com.solrotro.pfm.activity;

import android.os.Bundle;
import android.view.View;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.ContentLayout;
import com.solrotro.android.widget.ViewPagerWithPosition;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.fragmentadapter.CardViewPagerAdapter;
import com.solrotro.pfm.input.dashboardoverview.DashboardOverviewMobileInput;
import com.solrotro.pfm.output.dashboardoverview.DashboardOverviewMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AnalyticsTracker;
import app.core.DashboardOverviewRequest;
import app.core.EnabledFeatureFlags;
import app.core.AccountDetailNavigator;

public class ActivityFeedActivity extends BaseAppStepActivity
{
    /**
     * Set only by applySavedData and read in onLayoutReady without a null check, so the saved data
     * must arrive before the layout is ready.
     */
    private DashboardOverviewMobileOutput overview;

    @Override
    public final void applySavedData(BaseOutputBean bundle, BaseOutputBean processOutputBean)
    {
        this.overview = (DashboardOverviewMobileOutput) bundle;
    }

    @Override
    public final View createContentView()
    {
        ContentLayout contentLayout = new ContentLayout(this);
        // Passing contentLayout as the root attaches the inflated views to it, which is what lets
        // findViewById reach the pager later.
        View.inflate(this, R.layout.activity_content_activity_feed, contentLayout);
        return contentLayout;
    }

    @Override
    public final int getBackgroundColor()
    {
        return -2763307;
    }

    @Override
    public final int getBackgroundResId()
    {
        return -1;
    }

    @Override
    protected final void onLayoutReady(Bundle savedInstanceState)
    {
        final CardViewPagerAdapter adapter = new CardViewPagerAdapter(this);
        // These are static fields, so the change is seen by any other code that reads them, not
        // only this screen; they are set to true again on every layout.
        EnabledFeatureFlags.goalTracker = true;
        EnabledFeatureFlags.calendarReminders = true;
        EnabledFeatureFlags.financialSummary = true;
        EnabledFeatureFlags.spendingEarning = true;
        EnabledFeatureFlags.activityFeed = true;
        // Page 1's calendar and spending containers start from this initial overview and may be
        // replaced by the lazy fetch below.
        adapter.activityFeedOutput = this.overview.activityFeedContainer;
        adapter.goalTrackerOutput = this.overview.goalTrackerContainer;
        adapter.calendarOutput = this.overview.reminderContainer;
        adapter.spendingsAndEarningsOutput = this.overview.spendingsAndEarningsContainer;
        final ViewPagerWithPosition viewPager = (ViewPagerWithPosition)findViewById(R.id.viewPagerCard);
        viewPager.setAdapter(adapter);
        String cardTitle = this.getResources().getString(2131103982);
        // This uses the same string as page 0, so opening the screen is logged like a swipe back
        // to the first page. Like page changes, it checks isTrackingDisabled.
        if(!GBApplication.isTrackingDisabled()) {
            AnalyticsTracker.trackScreen(this, this.getPageNameWithCaller() + " : " + cardTitle);
        }
        viewPager.setOnPositionChangeListener(new ViewPagerWithPosition.OnPositionChangeListener() {
            @Override
            public final void onPositionChanged(int position) {
                // The second page's data is fetched only the first time it is shown.
                if(position == 1 && adapter.spendingsAndEarningsOutput == null) {
                    DashboardOverviewMobileInput input = new DashboardOverviewMobileInput();
                    // Only calendar, spending/earning and financial summary data are requested;
                    // the activity feed and goal tracker already shown are not fetched again.
                    input.showActivityFeed = false;
                    input.showCalendar = true;
                    input.showGoalTracker = false;
                    input.showSpendingEarning = true;
                    input.showFinancialSummary = true;
                    input.creditAccountsShown = false;
                    // The activity is passed wrapped in a WeakReference, and null is given as the
                    // failure callback with default error handling, so a failed call leaves the
                    // adapter unchanged.
                    new AccountDetailNavigator(new WeakReference(ActivityFeedActivity.this)).launch(input, new DashboardOverviewRequest(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(BaseOutputBean output) {
                            DashboardOverviewMobileOutput transactionOutput = (DashboardOverviewMobileOutput)output;
                            adapter.calendarOutput = transactionOutput.reminderContainer;
                            adapter.spendingsAndEarningsOutput = transactionOutput.spendingsAndEarningsContainer;
                            // Needed so the pager rebuilds its pages from the containers just
                            // swapped in; without it the old views would stay on screen.
                            adapter.notifyDataSetChanged();
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }

                if(!GBApplication.isTrackingDisabled()) {
                    String pageTitle = "";
                    // Positions 0 to 4 each map to a fixed title string; any other position falls
                    // to default and logs the caller name followed by " : " and an empty title.
                    switch(position) {
                        case 0:
                            pageTitle = ActivityFeedActivity.this.getResources().getString(2131103982);
                            break;
                        case 1:
                            pageTitle = ActivityFeedActivity.this.getResources().getString(2131103676);
                            break;
                        case 2:
                            pageTitle = ActivityFeedActivity.this.getResources().getString(2131104069);
                            break;
                        case 3:
                            pageTitle = ActivityFeedActivity.this.getResources().getString(2131104009);
                            break;
                        case 4:
                            pageTitle = ActivityFeedActivity.this.getResources().getString(2131103695);
                            break;
                        default:
                            break;
                    }
                    AnalyticsTracker.trackScreen(ActivityFeedActivity.this, ActivityFeedActivity.this.getPageNameWithCaller() + " : " + pageTitle);
                }
            }
        });
    }
}
