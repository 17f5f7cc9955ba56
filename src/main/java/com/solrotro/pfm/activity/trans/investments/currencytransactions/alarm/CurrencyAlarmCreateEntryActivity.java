/*
 * Entry screen for a new currency alarm, with a level alarm and a date alarm shown as two tabs in
 * a view pager. The saved output supplies the parity list that both tab views are built from, so
 * applySavedData must set it before createTabContentViews reads it. Switching tabs logs an
 * analytics screen and hides the keyboard. On submit, the current tab's entry data is wrapped in a
 * confirm input and sent to the create-confirm page.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.alarm;

import app.core.IntValued;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.currencytransactions.alarm.CurrencyAlarmCreateConfirmMobileInput;
import com.solrotro.pfm.output.investments.currencytransactions.alarm.CurrencyAlarmCreateEntryMobileOutput;
import android.support.design.widget.TabLayout;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.AnalyticsTracker;
import app.core.CurrencyAlarmView;
import app.core.CurrencyDateAlarmView;
import app.core.CurrencyLevelAlarmView;

public class CurrencyAlarmCreateEntryActivity extends BaseTransactionEntryActivity {
    /**
     * Set only in applySavedData, and read when the tab views are created.
     */
    private CurrencyAlarmCreateEntryMobileOutput output;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean1) {
        // The second argument is ignored, and the cast throws ClassCastException if the first is
        // not this screen's output type.
        this.output = (CurrencyAlarmCreateEntryMobileOutput)baseOutputBean;
    }

    @Override
    public final View[] createTabContentViews() {
        // Tab titles are added in the same order as the views returned below
        addTextTab(getString(R.string.currency_alarm_create_tab_title_level_alarm));
        addTextTab(getString(R.string.currency_alarm_create_tab_title_date_alarm));
        // Index 0 is the level alarm and index 1 the date alarm, matching the tab order above and
        // the positions checked in onTabChanged.
        return new View[]{new CurrencyLevelAlarmView(this, this.output.getParities()), new CurrencyDateAlarmView(this, output.getParities())};
    }

    @Override
    public final View createContentView() {
        return null;
    }

    @Override
    protected final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        // Opens on the first (level alarm) tab; getTabAt returns null for a missing index, hence
        // the check.
        TabLayout.Tab tab = this.getTabLayout().getTabAt(0);
        if (tab != null) {
            tab.select();
        }

    }

    @Override
    protected final void onTabChanged(String previousTabName, int newTabPosition) {
        super.onTabChanged(previousTabName, newTabPosition);
        // Position 0 logs the price-alarm page name and 1 the date-alarm one; any other position
        // logs nothing.
        if (newTabPosition == 0) {
            AnalyticsTracker.trackScreen(this, this.getString(R.string.page_name_currency_price_alarm));
        } else if (newTabPosition == 1) {
            AnalyticsTracker.trackScreen(this, this.getString(R.string.page_name_currency_date_alarm));
        }

        // "input_method" is the input method service name; the keyboard is hidden on every tab
        // switch so it does not stay open over the new tab.
        InputMethodManager imm = (InputMethodManager)this.getSystemService("input_method");
        View view = (CurrencyAlarmView)this.getCurrentContentView();
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    @Override
    protected final void onSubmit() {
        // The entry data comes from whichever tab is showing, so the alarm type submitted is the
        // one on the visible tab.
        new AccountDetailNavigator(new WeakReference(this)).launchConfirmPage("cs//investments/currencytransactions/alarm/create/confirm", null, new CurrencyAlarmCreateConfirmMobileInput(((CurrencyAlarmView)this.getCurrentContentView()).getEntryData()), null, null, null, true);
    }

    @Override
    public final IntValued getHowToType() {
        // The same how-to type that the create-confirm screen uses as its subtitle.
        return HowToType.HOW_TO_TYPE_CURRENCY_ALARM_CREATE;
    }

    @Override
    protected final boolean hasTabLayout() {
        return true;
    }

    @Override
    protected final boolean usesViewPager() {
        return true;
    }
}
