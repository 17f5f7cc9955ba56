/*
 * Builds the summary section of the transaction hub and routes taps on it. read() always returns
 * five dashboard entries, each with a label string and a drawable. A corporate sustainability
 * entry is added only when two configuration checks pass and the shared setProductDescription
 * registry holds data for that DynamicTransactionHubType. write(item) matches the tapped entry's
 * string resource id and opens the matching route through setAlignmentMode, sending a prepared
 * input bean for the activity feed and cash flow screens.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.enums.DynamicTransactionHubType;
import com.solrotro.pfm.input.cashflow.CashFlowEntryMobileInput;
import com.solrotro.pfm.input.dashboardoverview.DashboardOverviewMobileInput;
import com.solrotro.pfm.output.ark.TransactionHubArkParameterListMobileItem;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.ComponentTrackingAttributes;
import o.performStop;
import o.setAlignmentMode;
import o.setProductDescription;

public class TransactionHubSummaryFragment extends TransactionHubBaseFragment {

    /**
     * Uses the same "HubViewInitializationParameters" arguments key as the other hub fragments.
     */
    public static TransactionHubSummaryFragment newInstance(TransactionHubViewInitializationParameters hubViewInitializationParameters){
        TransactionHubSummaryFragment frag = new TransactionHubSummaryFragment();

        Bundle args = new Bundle();
        args.putParcelable("HubViewInitializationParameters", hubViewInitializationParameters);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs after super.onCreate, so it replaces whatever the base onCreate set in this
        // inherited field.
        MediaBrowserCompat$MediaItem = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * The five fixed entries are added in this order and each uses 0 as the third argument. Only
     * these five have branches in write().
     */
    @Override
    public final ArrayList<RemoteActionCompatParcelizer> read() {

        ArrayList<RemoteActionCompatParcelizer> items = new ArrayList<>();

        RemoteActionCompatParcelizer parcelizer1 = new RemoteActionCompatParcelizer(R.string.ic_quick_look_text_single_line, R.drawable.ic_summary_dashboard_activity_feed,  0);
        items.add(parcelizer1);

        RemoteActionCompatParcelizer parcelizer2 = new RemoteActionCompatParcelizer(R.string.ic_assets_debts_text_single_line, R.drawable.ic_summary_dashboard_assets_debts_min,  0);
        items.add(parcelizer2);

        RemoteActionCompatParcelizer parcelizer3 = new RemoteActionCompatParcelizer(R.string.ic_spending_earning_text_single_line,R.drawable.ic_summary_dashboard_spending_earning_min, 0);
        items.add(parcelizer3);

        RemoteActionCompatParcelizer parcelizer4 = new RemoteActionCompatParcelizer(R.string.ic_calendar_text_single_line, R.drawable.ic_summary_dashboard_calendar_min, 0);
        items.add(parcelizer4);

        RemoteActionCompatParcelizer parcelizer5 = new RemoteActionCompatParcelizer(R.string.ic_cash_flow_text_single_line, R.drawable.ic_summary_dashboard_cashflow_min,  0);
        items.add(parcelizer5);


        // The sustainability entry needs three things: the static check returns false, the
        // corporateSustainabilityActive flag is true, and the registry lookup is non-null. Because
        // && short-circuits, the flag is not read when the first check fails.
        if(!performStop.MediaBrowserCompat$CustomActionResultReceiver() && performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporateSustainabilityActive) {

            DynamicTransactionHubType type = DynamicTransactionHubType.CORPORATESUSTAINABILITY;
            // create the shared registry on first use
            if (setProductDescription.read() == null) {
                setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
            }
            setProductDescription registry = setProductDescription.read();
            TransactionHubArkParameterListMobileItem arkParamsMobil = registry.RemoteActionCompatParcelizer(type);
            if (arkParamsMobil != null) {
                // This entry uses another constructor. Its title and new-badge flag come from the
                // registry item rather than from a string resource, and it carries tracking
                // attributes built from this fragment.
                RemoteActionCompatParcelizer parcelizerCorporateSustainability =
                        new RemoteActionCompatParcelizer(arkParamsMobil.getButtonTitle(),
                                 arkParamsMobil.isButtonNewBadgeVisible(), new ComponentTrackingAttributes(this), (byte) 0);
                items.add(parcelizerCorporateSustainability);
            }
        }



        return items;
    }

    /**
     * First-match dispatch on the item's string resource id; an unmatched id does nothing. Every
     * branch casts the host activity to BaseActivity.
     */
    @Override
    public final void write(RemoteActionCompatParcelizer item) {


        if(R.string.ic_quick_look_text_single_line == item.MediaBrowserCompat$ItemReceiver){
            // Configures the activity feed screen: activity feed and goal tracker on; calendar,
            // spending/earning, financial summary and credit accounts off.
            BaseInputBean dashboardInput = new DashboardOverviewMobileInput();
            ((DashboardOverviewMobileInput) dashboardInput).showActivityFeed = true;
            ((DashboardOverviewMobileInput) dashboardInput).showCalendar = false;
            ((DashboardOverviewMobileInput) dashboardInput).showGoalTracker = true;
            ((DashboardOverviewMobileInput) dashboardInput).showSpendingEarning = false;
            ((DashboardOverviewMobileInput) dashboardInput).showFinancialSummary = false;
            ((DashboardOverviewMobileInput) dashboardInput).creditAccountsShown = false;

            setAlignmentMode sequence = new setAlignmentMode(new WeakReference<>((BaseActivity)getActivity()));
            // The cast on null decides which read overload the call binds to.
            sequence.read("cs//activityfeed", dashboardInput, (BaseOutputBean) null);
        }
        else if (R.string.ic_assets_debts_text_single_line == item.MediaBrowserCompat$ItemReceiver) {
            setAlignmentMode sequence = new setAlignmentMode(new WeakReference<>((BaseActivity)getActivity()));
            // The route comes from the NavigationUtils.write constant rather than a string
            // literal.
            sequence.write(NavigationUtils.write, null, true);
        }
        else if (R.string.ic_spending_earning_text_single_line == item.MediaBrowserCompat$ItemReceiver) {

            setAlignmentMode sequence = new setAlignmentMode(new WeakReference<>((BaseActivity)getActivity()));
            sequence.write("cs//dashboard/spendingearning", null, true);
        }
        else if (R.string.ic_calendar_text_single_line == item.MediaBrowserCompat$ItemReceiver) {

            setAlignmentMode sequence = new setAlignmentMode(new WeakReference<>((BaseActivity)getActivity()));
            sequence.write("cs//calendar/entry", null, true);
        }else if (R.string.ic_cash_flow_text_single_line == item.MediaBrowserCompat$ItemReceiver) {

            // Sent with default field values; nothing is set on this input before the call.
            BaseInputBean cashFlowEntryInput = new CashFlowEntryMobileInput();

            setAlignmentMode sequence = new setAlignmentMode(new WeakReference<>((BaseActivity)getActivity()));
            sequence.read("cs//dashboard/cashflow", cashFlowEntryInput, (BaseOutputBean) null);

        }

    }


    /**
     * Returns a fixed literal, so renaming the class does not change this value.
     */
    @Override
    public final String IconCompatParcelizer() {
        return "TransactionHubSummaryFragment";
    }
}
