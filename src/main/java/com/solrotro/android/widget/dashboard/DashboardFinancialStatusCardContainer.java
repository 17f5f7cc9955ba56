/*
 * Builds a strip of financial-status dashboard cards and turns a tap on a card into navigation.
 * The constructor picks the cards from whether the session user is corporate and whether the
 * device is a tablet, then hands them to the CardContainer base through addCards and
 * updateDividers. onCardClick reads the tapped card's integer tag and switches on it. Each branch
 * builds the route string and any input object, then passes them to an AccountDetailNavigator
 * bound to the host BaseActivity.
 */
package com.solrotro.android.widget.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.common.pageinitializationparameters.CorporateRecordsMobileCommonOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.cashflow.CashFlowEntryMobileInput;
import com.solrotro.pfm.input.dashboardoverview.DashboardOverviewMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.approvals.CorporateRecordsFilterMobileInput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;

import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class DashboardFinancialStatusCardContainer extends CardContainer {
    public DashboardFinancialStatusCardContainer(final Context context) {
        this(context, null);
    }

    public DashboardFinancialStatusCardContainer(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final ArrayList<CardItem> cards = new ArrayList<>();

        // The session lookup is skipped in the layout editor preview, where isInEditMode is true,
        // so the corporate-only card is never added there.
        if (!this.isInEditMode()) {
            if (SessionManager.getInstance().currentUserInfo.corporate) {
                cards.add(new CardItem(2131102317, 2130837905));
            }
        }

        // This card is added only on phones, so its click case below can only be reached from a
        // phone.
        if (!GBApplication.isTablet()) {
            cards.add(new CardItem(2131102471, 2130837963));
        }

        // Cards appear in the order they are added to the list. For example, a corporate phone
        // user gets six cards and a non-corporate tablet user gets four.
        cards.add(new CardItem(2131102319, 2130837908));

        cards.add(new CardItem(2131102473, 2130837969));

        // card showing today's day of the month
        cards.add(new CardItem(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH))));

        cards.add(new CardItem(2131102326, 2130837917));

        // updateDividers runs after addCards, once the full card set for this user and device is
        // in place.
        this.addCards(cards);
        this.updateDividers(true);
    }

    /**
     * SUB_MENU_ITEM and SUB_MENU_TITLE are removed from SessionStore before any branch navigates.
     * A tag with no matching case does nothing. Every branch casts getContext() to BaseActivity,
     * so this container must be hosted by a BaseActivity or the cast throws ClassCastException.
     */
    @Override
    protected final void onCardClick(final View card) {
        SessionStore.remove("SUB_MENU_ITEM");
        SessionStore.remove("SUB_MENU_TITLE");
        // The card must carry an int under the key CardContainer tags it with (2131427340), because the cast unboxes it and a
        // missing tag would throw.
        final int tag = (int) card.getTag(2131427340);
        switch (tag) {
            case 2131102473:
                // Tablet and phone open different routes for the same card.
                if (GBApplication.isTablet()) {
                    new AccountDetailNavigator(new WeakReference<>((BaseActivity) this.getContext())).launchServiceOrNavigate("cs//dashboard/spendingearningtablet", null, true);
                } else {
                    new AccountDetailNavigator(new WeakReference<>((BaseActivity) this.getContext())).launchServiceOrNavigate("cs//dashboard/spendingearning", null, true);
                }
                break;
            case 2131102326:
                // Like the activity feed and corporate branches, this one calls
                // launchServiceAndFinish with an input object rather than launchServiceOrNavigate.
                CashFlowEntryMobileInput cashFlowEntryMobileInput = new CashFlowEntryMobileInput();
                new AccountDetailNavigator(new WeakReference<>((BaseActivity) this.getContext()))
                        .launchServiceAndFinish("cs//dashboard/cashflow", cashFlowEntryMobileInput, null);
                break;

            case 2131102319:
                // The test here is the reverse of the one above: the phone route comes first.
                if (!GBApplication.isTablet()) {
                    new AccountDetailNavigator(new WeakReference<>((BaseActivity) this.getContext())).launchServiceOrNavigate("cs//dashboard/assetsdebts", null, true);
                } else {
                    new AccountDetailNavigator(new WeakReference<>((BaseActivity) this.getContext())).launchServiceOrNavigate("cs//dashboard/assetsdebtsipad", null, true);
                }
                break;

            case 2131102321:
                new AccountDetailNavigator(new WeakReference<>((BaseActivity) this.getContext())).launchServiceOrNavigate("cs//calendar/entry", null, true);
                break;

            case 2131102471:
                // Only the activity feed and goal tracker sections are switched on; calendar,
                // spending/earning, financial summary and credit accounts are switched off.
                final DashboardOverviewMobileInput dashboardOverviewMobileInput = new DashboardOverviewMobileInput();
                dashboardOverviewMobileInput.showActivityFeed = true;
                dashboardOverviewMobileInput.showCalendar = false;
                dashboardOverviewMobileInput.showGoalTracker = true;
                dashboardOverviewMobileInput.showSpendingEarning = false;
                dashboardOverviewMobileInput.showFinancialSummary = false;
                dashboardOverviewMobileInput.creditAccountsShown = false;

                new AccountDetailNavigator(new WeakReference<>((BaseActivity) this.getContext()))
                        .launchServiceAndFinish("cs//activityfeed", dashboardOverviewMobileInput, null);
                break;
            case 2131102317:
                // pageType is copied from refererType after refererType is set to "AP", so both
                // objects carry the same value. Moving the copy above that assignment would give
                // pageType the default value instead.
                final CorporateRecordsFilterMobileInput filterInput = new CorporateRecordsFilterMobileInput();
                filterInput.firstRequest = true;
                filterInput.refererType = "AP";
                final CorporateRecordsMobileCommonOutput initializationParametersOutput = new CorporateRecordsMobileCommonOutput();
                initializationParametersOutput.pageType = filterInput.refererType;
                initializationParametersOutput.initWithFilter = true;

                new AccountDetailNavigator(new WeakReference<>((BaseActivity) this.getContext()))
                        .launchServiceAndFinish("cs//corporate/confirm", filterInput, initializationParametersOutput);
                break;
        }
    }
}
