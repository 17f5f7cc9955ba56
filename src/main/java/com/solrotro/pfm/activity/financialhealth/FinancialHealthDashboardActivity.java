/*
 * Drives a dashboard screen that shows summary rows for assets and debts and for spending and
 * earnings, a cash-flow entry, a list of insights and a list of plans, and then shows one-time
 * tips. On creation it either binds the dashboard and plan outputs cached in SessionDataStore
 * straight away, or requests fresh dashboard data and binds when the request returns.
 * bindDashboard fills the rows, hands plans and insights to bindFinancialHealthViews, reveals the
 * content and calls scheduleFtuTip. Insights are the InsightCache list plus, when enabled,
 * DtyInsightRepository entries, and both see-all links send them with the plans to one list route
 * on different tabs. The tip logic shares scrollView, scrollListener, tipDialog, ftuChecked and
 * ftuShown across delayed runnables, scroll callbacks and a dismiss listener, and a preference key
 * per tip keeps each tip from showing twice.
 */
package com.solrotro.pfm.activity.financialhealth;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.widget.NestedScrollView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.insight.InsightContainerView;
import com.solrotro.android.widget.myplans.MyPlansContainerView;
import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.summary.financialhealth.data.model.FinancialHealthPlanType;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.input.cashflow.CashFlowEntryMobileInput;
import com.solrotro.pfm.output.dty.DTYDetailOutput;
import com.solrotro.pfm.output.financialhealth.FinancialHealthDashboardDataOutput;
import com.solrotro.pfm.output.financialhealth.FinancialHealthInsightsPageOutput;
import com.solrotro.pfm.output.myplans.FinancialHealthMyPlansListOutput;
import com.solrotro.pfm.utils.NavigationUtils;
import com.solrotro.widget.modaldialog.ModalDialog;
import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import common.AmountFormatter;
import common.DashboardDataRequest;
import common.DtyInsightRepository;
import common.EmptyViewConfig;
import common.InsightCache;
import common.MyPlansListRequest;
import common.PageTracker;
import common.PageViewLogger;
import common.PopupMessage;
import common.PreferenceHelper;
import common.ScreenNavigator;
import common.SessionDataStore;
import common.SessionManager;

/**
 * Content starts hidden and only bindDashboard makes it visible; most view fields are looked up
 * from contentView while binding, so they stay null until the first bind runs.
 */
public class FinancialHealthDashboardActivity extends BaseAppStepActivity {
    private MyPlansContainerView myPlansContainer;
    private InsightContainerView insightContainer;
    /**
     * Dashboard response, taken from the session store or from a fresh request; when neither gives
     * a value it is null, and bindDashboard then skips the plans and insights sections.
     */
    FinancialHealthDashboardDataOutput dashboardData;
    /**
     * Plans response; bindMyPlans replaces a null value or a null list with an empty placeholder,
     * so the container always receives a list.
     */
    private FinancialHealthMyPlansListOutput myPlansOutput;
    /**
     * List most recently built by collectInsights for the insight container.
     */
    private ArrayList<DTYDetailOutput> insightList;
    /**
     * Shared payload for the insight list route: both see-all handlers set its tab and insight
     * list, and bindMyPlans puts the plans list into it.
     */
    private FinancialHealthInsightsPageOutput insightsPageOutput;
    GBTextView insightsTitle;
    private TextView insightsSeeAllTitle;
    LinearLayout insightsTitleContainer;
    private GBTextView myPlansTitle;
    /**
     * Spacer shown only when there are no insights.
     */
    private View paddingArea;
    NestedScrollView scrollView;
    /**
     * Scroll callback of whichever tip runnable ran last; it is removed before a new one is
     * installed and cleared when a tip is dismissed.
     */
    ViewTreeObserver.OnScrollChangedListener scrollListener;
    private PopupMessage inAppMessage;
    /**
     * Tip most recently built by one of the show...FtuTip methods; the scroll callbacks fade it
     * and set its anchor again.
     */
    ModalDialog tipDialog;
    /**
     * Created on first use when a tip is scheduled, and used in onStepDestroyed to cancel any tip
     * runnables still pending.
     */
    private Handler handler;
    /**
     * Set once a tip runnable is posted, so later scheduleFtuTip calls do nothing; onStepStarted
     * clears it.
     */
    private boolean ftuChecked = false;
    /**
     * True from the moment a tip is shown until its dismiss listener runs, which blocks a second
     * tip in the meantime.
     */
    boolean ftuShown = false;
    /**
     * Preference keys, one per tip; each is written true when its tip is shown, which ends that
     * tip's pending state.
     */
    String insightFtuKey = "FINANCIAL_HEALTH_DASHBOARD_INSIGHT_FTU_SHOWN_KEY";
    private String showAllFtuKey = "FINANCIAL_HEALTH_DASHBOARD_SHOW_ALL_FTU_SHOWN_KEY";
    private String myPlansFtuKey = "FINANCIAL_HEALTH_DASHBOARD_MY_PLANS_FTU_SHOWN_KEY";
    /**
     * Lets onResume skip the resume that follows creation, because onStepCreated has already bound
     * the screen or started loading.
     */
    private boolean firstResume = true;
    private LinearLayout financialHealthLayout;
    private ViewGroup contentView;
    /**
     * One-shot request to fetch the dashboard again; onStepCreated reads it from the session store
     * and resets it at its end.
     */
    boolean refreshRequested = false;
    /**
     * Tells loadMyPlans to request the plans instead of binding the cached output, and is passed
     * on to the plans container.
     */
    boolean planRefresh = false;

    public FinancialHealthDashboardActivity() {
    }

    @Override
    public final View createContentView() {
        // Inflated without a parent and returned as the screen content.
        this.contentView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_financial_health, (ViewGroup)null);
        // Kept invisible so empty, unbound sections do not show while data may still be loading;
        // bindDashboard reveals it.
        this.contentView.setVisibility(View.INVISIBLE);
        return this.contentView;
    }

    @Override
    public final EmptyViewConfig getEmptyViewConfig() {
        return new EmptyViewConfig(false, R.string.no_record_exists_msg, R.drawable.no_data_accounts);
    }

    @Override
    public final void onStepCreated(Bundle bundle) {
        super.onStepCreated(bundle);
        this.prepareStep();
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.RemoteActionCompatParcelizer(false);
        }

        // Outputs cached by an earlier load; either one may be null on a first visit.
        this.dashboardData = (FinancialHealthDashboardDataOutput)SessionDataStore.get("NEW_SUMMARY_SERVICE_OUTPUT");
        this.myPlansOutput = (FinancialHealthMyPlansListOutput)SessionDataStore.get("FINANCIAL_HEALTH_MY_PLANS_OUTPUT");
        // The flag is read through fetch only after get shows an entry, so a missing key leaves
        // refreshRequested false instead of unboxing null into a boolean.
        if (SessionDataStore.get(TransactionCompleteActivity.REFRESH_DASHBOARD_KEY) != null) {
            this.refreshRequested = (Boolean)SessionDataStore.fetch(TransactionCompleteActivity.REFRESH_DASHBOARD_KEY);
        }

        // Same guard for the plan refresh flag; when there is no entry, planRefresh keeps its
        // false default.
        if (SessionDataStore.get("PLAN_REFRESH_KEY") != null) {
            this.planRefresh = (Boolean)SessionDataStore.fetch("PLAN_REFRESH_KEY");
        }

        // Cached data with no refresh request is bound synchronously; in every other case the
        // dashboard is requested and binding waits for the response.
        if (this.dashboardData != null && !this.refreshRequested) {
            this.bindDashboard();
        } else {
            // Fresh dashboard data implies fresh plans, so loadMyPlans will request them instead
            // of reusing the cached output.
            this.planRefresh = true;
            (new ScreenNavigator(new WeakReference<>(this))).callService(new BaseGsonInput(), new DashboardDataRequest(), new ServiceLauncher.SuccessListener() {
                @Override
                public final void onSuccess(BaseOutputBean bean) {
                    // On success the response replaces dashboardData, its insight list becomes the
                    // InsightCache list that collectInsights reads, and it is stored under the
                    // session key read above so later creations can reuse it.
                    FinancialHealthDashboardDataOutput output = (FinancialHealthDashboardDataOutput)bean;
                    FinancialHealthDashboardActivity.this.dashboardData = output;
                    if (InsightCache.instance == null) {
                        InsightCache.instance = new InsightCache();
                    }

                    InsightCache.instance.insightList = FinancialHealthDashboardActivity.this.dashboardData.insightList;
                    SessionDataStore.put("NEW_SUMMARY_SERVICE_OUTPUT", FinancialHealthDashboardActivity.this.dashboardData);
                    FinancialHealthDashboardActivity.this.bindDashboard();
                }
            }, new ServiceLauncher.ErrorListener() {
                @Override
                public final void onError(ErrorOutput error) {
                    // Errors still bind using whatever dashboardData holds. If a refresh was
                    // requested, that is the cached value. Otherwise it is null, and then only the
                    // summary labels and the cash-flow item are filled.
                    FinancialHealthDashboardActivity.this.bindDashboard();
                }
            }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }

        // Cleared right after the request starts, not when it returns; the flag only chooses the
        // path above.
        this.refreshRequested = false;
    }

    /**
     * Builds the insight section from collectInsights. Callers must set insightContainer and
     * insightsPageOutput first, and paddingArea is found in bindFinancialHealthViews. The title
     * container is shown in both branches, which the insight and show-all tip checks depend on.
     * The container and the see-all link appear only when there is at least one insight; otherwise
     * the padding and the no-data panel take their place.
     */
    private void bindInsights() {
        this.insightsSeeAllTitle = (TextView)this.contentView.findViewById(R.id.insightsSeeAllTitle);
        this.insightsSeeAllTitle.setText(R.string.discover_all_campaigns);
        this.insightsTitleContainer = (LinearLayout)this.contentView.findViewById(R.id.insightsTitleContainerView);
        this.insightList = this.collectInsights();
        if (!this.insightList.isEmpty()) {
            this.insightContainer.setInsights(this.insightList);
            this.insightContainer.setVisibility(View.VISIBLE);
            this.insightsSeeAllTitle.setVisibility(View.VISIBLE);
            this.insightsTitleContainer.setVisibility(View.VISIBLE);
            this.paddingArea.setVisibility(View.GONE);
        } else {
            this.insightContainer.setVisibility(View.GONE);
            this.insightsTitleContainer.setVisibility(View.VISIBLE);
            this.insightsSeeAllTitle.setVisibility(View.GONE);
            this.paddingArea.setVisibility(View.VISIBLE);
            this.showNoInsightsState();
        }

        // Insights are collected again at click time rather than reusing insightList, so cache
        // changes made since binding are included; this link sets tab 0, while the plans link sets
        // tab 1.
        this.insightsSeeAllTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                FinancialHealthDashboardActivity.this.insightsPageOutput.tab = 0;
                FinancialHealthDashboardActivity.this.insightsPageOutput.insightList = FinancialHealthDashboardActivity.this.collectInsights();
                ScreenNavigator navigator = new ScreenNavigator(new WeakReference<>(FinancialHealthDashboardActivity.this));
                navigator.intentFlags = 603979776;
                navigator.navigate("cs//financialhealth/insightlist", FinancialHealthDashboardActivity.this.insightsPageOutput, true);
            }
        });
    }

    @Override
    public final String getTabTitle() {
        // Corporate customers get the summary title; a missing session or customer falls back to
        // the my-status title.
        return SessionManager.getSession() != null && SessionManager.getSession().customer != null && SessionManager.getSession().customer.corporate ? this.getResources().getString(R.string.tab_view_summary) : this.getResources().getString(R.string.tab_view_my_status);
    }

    /**
     * Listener given to the insight container. An empty report shows the no-data state. A
     * selection stores the insight in InsightCache and asks for a dashboard refresh on the next
     * onStepCreated.
     */
    final InsightContainerView.InsightActionListener insightActionListener = new InsightContainerView.InsightActionListener() {
        @Override
        public final void onNoData() {
            FinancialHealthDashboardActivity.this.showNoInsightsState();
        }

        @Override
        public final void onInsightSelected(DTYDetailOutput dtyDetailOutput) {
            // InsightCache.instance is created on demand here and in several other places, so each
            // use checks it for null first.
            if (InsightCache.instance == null) {
                InsightCache.instance = new InsightCache();
            }

            InsightCache.instance.setSelectedInsight(dtyDetailOutput);
            // Only onStepCreated reads this flag; onResume does not look at it.
            SessionDataStore.put(TransactionCompleteActivity.REFRESH_DASHBOARD_KEY, Boolean.TRUE);
        }
    };

    /**
     * Does nothing here; data arrives through the requests made in onStepCreated and loadMyPlans.
     */
    @Override
    public final void onDataLoaded(BaseOutputBean output, BaseOutputBean secondOutput) {
    }

    /**
     * Joins the cached insight list with the repository insights when dtyInsightsVisible is true,
     * in that order and without removing duplicates. For example, 3 cached and 2 repository
     * insights give a list of 5. With an empty cache and the flag false, or with dashboardData
     * null and no cache, the result is an empty list, never null.
     */
    public final ArrayList<DTYDetailOutput> collectInsights() {
        ArrayList<DTYDetailOutput> insights = new ArrayList<>();
        new ArrayList<>();
        if (InsightCache.instance == null) {
            InsightCache.instance = new InsightCache();
        }

        List<DTYDetailOutput> cachedInsights = InsightCache.instance.insightList;
        if (cachedInsights != null && !cachedInsights.isEmpty() && cachedInsights.size() > 0) {
            insights.addAll(cachedInsights);
        }

        if (this.dashboardData != null && this.dashboardData.dtyInsightsVisible) {
            // Creates the repository instance if it is missing, before reading its insights
            // through the static getInsights.
            if (DtyInsightRepository.instance == null) {
                DtyInsightRepository.instance = new DtyInsightRepository();
            }

            insights.addAll(DtyInsightRepository.getInsights());
        }

        return insights;
    }

    /**
     * Plans are loaded first, possibly by an asynchronous request, and then the shared views are
     * looked up; insight binding runs only when dashboard data exists.
     */
    private void bindFinancialHealthViews() {
        this.loadMyPlans();
        this.paddingArea = this.contentView.findViewById(R.id.paddingArea);
        this.financialHealthLayout = (LinearLayout)this.contentView.findViewById(R.id.financialHealthLayout);
        this.insightsTitle = (GBTextView)this.contentView.findViewById(R.id.insightsTitle);
        if (this.dashboardData != null) {
            // Created once and then reused, so both see-all handlers and bindMyPlans write into
            // the same payload.
            if (this.insightsPageOutput == null) {
                this.insightsPageOutput = new FinancialHealthInsightsPageOutput();
            }

            this.insightContainer = (InsightContainerView)this.contentView.findViewById(R.id.insightContainer);
            this.bindInsights();
            this.insightContainer.setInsightActionListener(this.insightActionListener);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onStepCreated, which has already bound the screen or is still
        // fetching, so only later resumes bind again.
        if (this.firstResume) {
            this.firstResume = false;
        } else {
            // Binds the insights again so that InsightCache changes made on other screens appear;
            // this repeats the insight part of bindFinancialHealthViews.
            if (this.dashboardData != null) {
                if (this.insightsPageOutput == null) {
                    this.insightsPageOutput = new FinancialHealthInsightsPageOutput();
                }

                this.insightContainer = (InsightContainerView)this.contentView.findViewById(R.id.insightContainer);
                this.bindInsights();
                this.insightContainer.setInsightActionListener(this.insightActionListener);
            }

            // Unlike onStepCreated, a missing key resets planRefresh to false, so plans are
            // reloaded only when the session store asks for it on this resume.
            if (SessionDataStore.get("PLAN_REFRESH_KEY") != null) {
                this.planRefresh = (Boolean)SessionDataStore.fetch("PLAN_REFRESH_KEY");
            } else {
                this.planRefresh = false;
            }

            if (this.planRefresh) {
                this.loadMyPlans();
            }

        }
    }

    /**
     * Fills the plans section from myPlansOutput. The see-all link shows only for a non-empty list
     * that is not a single no-spending plan. For example, one no-spending plan hides the link,
     * while two plans of any type show it.
     */
    private void bindMyPlans() {
        this.myPlansContainer = (MyPlansContainerView)this.contentView.findViewById(R.id.myPlanContainer);
        final View titleView = (LinearLayout)this.contentView.findViewById(R.id.myPlansTitleView);
        this.myPlansTitle = (GBTextView)this.contentView.findViewById(R.id.myPlansTitle);
        ((TextView)this.contentView.findViewById(R.id.myPlansTitle)).setText(R.string.activity_title_my_plans);
        final TextView seeAllView = (TextView)this.contentView.findViewById(R.id.myPlansSeeAllTitle);
        seeAllView.setText(R.string.discover_all_campaigns);
        // Everything below needs the container; without it the see-all link still gets its click
        // handler, but no plans are bound.
        if (this.myPlansContainer != null) {
            if (this.myPlansOutput == null || this.myPlansOutput.myPlansList == null) {
                this.myPlansOutput = new FinancialHealthMyPlansListOutput();
                this.myPlansOutput.myPlansList = new ArrayList<>();
                seeAllView.setVisibility(View.GONE);
            } else if (!this.myPlansOutput.myPlansList.isEmpty() && !this.hasOnlyNoSpendingPlan()) {
                seeAllView.setVisibility(View.VISIBLE);
            } else {
                seeAllView.setVisibility(View.GONE);
            }

            titleView.setVisibility(View.VISIBLE);
            this.myPlansContainer.setPlans(this.myPlansOutput.myPlansList, this.planRefresh);
            this.myPlansContainer.setVisibility(View.VISIBLE);
            if (this.insightsPageOutput == null) {
                this.insightsPageOutput = new FinancialHealthInsightsPageOutput();
            }

            // Gives the list route payload the same plans list shown here, for use on the plans
            // tab.
            this.insightsPageOutput.myPlansList = this.myPlansOutput.myPlansList;
        }

        // Captured for the listener, which fills the same shared payload as the insights link but
        // opens tab 1 and logs a page view.
        final FinancialHealthDashboardActivity activity = this;
        seeAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                activity.insightsPageOutput.tab = 1;
                activity.insightsPageOutput.insightList = activity.collectInsights();
                ScreenNavigator navigator = new ScreenNavigator(new WeakReference<>(activity));
                navigator.intentFlags = 603979776;
                navigator.navigate("cs//financialhealth/insightlist", activity.insightsPageOutput, true);
                PageViewLogger logger = PageTracker.getLogger();
                logger.logPageView(activity, activity.getString(R.string.page_name_tab_faq_summary_plan_all));
            }
        });
    }

    /**
     * Requires myPlansOutput and its list to be non-null, which bindMyPlans ensures before
     * calling. True only for exactly one plan whose planType equals the NO_SPENDING_PLAN value; a
     * null planType gives false.
     */
    private boolean hasOnlyNoSpendingPlan() {
        return this.myPlansOutput.myPlansList.size() == 1 && this.myPlansOutput.myPlansList.get(0).planType != null && this.myPlansOutput.myPlansList.get(0).planType.equals(FinancialHealthPlanType.NO_SPENDING_PLAN.getValue());
    }

    // Schedules at most one pending first-time tip, shown after a short delay.
    private void scheduleFtuTip() {
        // Tips are tried in a fixed order: insight, then show-all, then my-plans. Only the first
        // pending one is posted, with a 1000 ms delay, and nothing is posted while a tip is
        // showing. A later tip waits for a call after ftuChecked has been cleared.
        if (!this.ftuChecked && !this.ftuShown) {
            if (this.isInsightFtuPending()) {
                this.ftuChecked = true;
                if (this.handler == null) {
                    this.handler = new Handler();
                }
                this.handler.postDelayed(this.insightFtuTask, 1000L);
            } else if (this.shouldShowShowAllFtu()) {
                this.ftuChecked = true;
                if (this.handler == null) {
                    this.handler = new Handler();
                }
                this.handler.postDelayed(this.showAllFtuTask, 1000L);
            } else if (this.shouldShowMyPlansFtu()) {
                this.ftuChecked = true;
                if (this.handler == null) {
                    this.handler = new Handler();
                }
                this.handler.postDelayed(this.myPlansFtuTask, 1000L);
            }

        }
    }

    /**
     * Runs after the delay. It skips an activity that is finishing, replaces any earlier scroll
     * callback with one tied to the insights title, and also checks at once so the tip can appear
     * without waiting for a scroll.
     */
    private Runnable insightFtuTask = new Runnable() {
        @Override
        public final void run() {
            if (!FinancialHealthDashboardActivity.this.isFinishing()) {
                FinancialHealthDashboardActivity.this.removeScrollListener();
                FinancialHealthDashboardActivity.this.scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public final void onScrollChanged() {
                        // Shows the tip the first time the insights title container is wholly on
                        // screen, as long as no tip is showing and the key is still unset.
                        if (FinancialHealthDashboardActivity.this.insightsTitleContainer != null && FinancialHealthDashboardActivity.this.isFullyVisible(FinancialHealthDashboardActivity.this.insightsTitleContainer) && !FinancialHealthDashboardActivity.this.ftuShown && FinancialHealthDashboardActivity.this.isInsightFtuPending()) {
                            FinancialHealthDashboardActivity.this.ftuShown = true;
                            FinancialHealthDashboardActivity.this.showInsightFtuTip(FinancialHealthDashboardActivity.this, FinancialHealthDashboardActivity.this.getResources().getString(R.string.financial_health_dashboard_insight_ftu_message));
                        }

                        // Hide the tip while its anchor is scrolled under the app bar.
                        if (FinancialHealthDashboardActivity.this.tipDialog != null) {
                            // Both rects are in screen coordinates, so the app bar and the tip
                            // compare directly. For example, an app bar bottom of 200 and a tip
                            // top of 150 make the tip fully transparent until it moves back below
                            // the bar.
                            Rect appBarRect = new Rect();
                            Rect tipRect = new Rect();
                            ((AppBarLayout)AppConnectInternal.findViewById(FinancialHealthDashboardActivity.this.findViewById(R.id.fragment_rotate_header_with_view_group_frame), R.id.app_bar_layout)).getGlobalVisibleRect(appBarRect);
                            FinancialHealthDashboardActivity.this.tipDialog.contentContainer.getGlobalVisibleRect(tipRect);
                            if (appBarRect.bottom > tipRect.top) {
                                FinancialHealthDashboardActivity.this.tipDialog.rootView.setAlpha(0.0F);
                            } else {
                                FinancialHealthDashboardActivity.this.tipDialog.rootView.setAlpha(1.0F);
                            }

                            ModalDialog dialog = FinancialHealthDashboardActivity.this.tipDialog;
                            dialog.setAnchorView(FinancialHealthDashboardActivity.this.insightsTitle);
                            dialog.setTipColor(dialog.tipColor);
                        }

                    }
                };
                // The listener is registered only when bindDashboard found the scroll view, and
                // the immediate check below needs the same.
                if (FinancialHealthDashboardActivity.this.scrollView != null) {
                    FinancialHealthDashboardActivity.this.scrollView.getViewTreeObserver().addOnScrollChangedListener(FinancialHealthDashboardActivity.this.scrollListener);
                }

                if (FinancialHealthDashboardActivity.this.scrollView != null && FinancialHealthDashboardActivity.this.scrollListener != null && FinancialHealthDashboardActivity.this.insightsTitleContainer != null) {
                    // The immediate check covers an anchor that is already in view when the user
                    // never scrolls.
                    if (FinancialHealthDashboardActivity.this.isFullyVisible(FinancialHealthDashboardActivity.this.insightsTitleContainer) && !FinancialHealthDashboardActivity.this.ftuShown && FinancialHealthDashboardActivity.this.isInsightFtuPending()) {
                        FinancialHealthDashboardActivity.this.ftuShown = true;
                        FinancialHealthDashboardActivity.this.showInsightFtuTip(FinancialHealthDashboardActivity.this, FinancialHealthDashboardActivity.this.getResources().getString(R.string.financial_health_dashboard_insight_ftu_message));
                    }
                }
            }

        }
    };
    /**
     * Same flow as insightFtuTask, but it watches the insights see-all link and is gated by
     * shouldShowShowAllFtu.
     */
    private Runnable showAllFtuTask = new Runnable() {
        @Override
        public final void run() {
            if (!FinancialHealthDashboardActivity.this.isFinishing()) {
                FinancialHealthDashboardActivity.this.removeScrollListener();
                FinancialHealthDashboardActivity.this.scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public final void onScrollChanged() {
                        // shouldShowShowAllFtu depends on the title container being visible, while
                        // full visibility is measured on the see-all link itself.
                        if (FinancialHealthDashboardActivity.this.insightsSeeAllTitle != null && FinancialHealthDashboardActivity.this.isFullyVisible(FinancialHealthDashboardActivity.this.insightsSeeAllTitle) && !FinancialHealthDashboardActivity.this.ftuShown && FinancialHealthDashboardActivity.this.shouldShowShowAllFtu()) {
                            FinancialHealthDashboardActivity.this.ftuShown = true;
                            PageTracker.getLogger().logPageView(FinancialHealthDashboardActivity.this, FinancialHealthDashboardActivity.this.getString(R.string.page_name_faq_financial_insight_list));
                            FinancialHealthDashboardActivity.this.showShowAllFtuTip(FinancialHealthDashboardActivity.this, FinancialHealthDashboardActivity.this.getResources().getString(R.string.financial_health_dashboard_show_all_ftu_message));
                        }

                        // Hide the tip while its anchor is scrolled under the app bar.
                        if (FinancialHealthDashboardActivity.this.tipDialog != null) {
                            Rect appBarRect = new Rect();
                            Rect tipRect = new Rect();
                            ((AppBarLayout)AppConnectInternal.findViewById(FinancialHealthDashboardActivity.this.findViewById(R.id.fragment_rotate_header_with_view_group_frame), R.id.app_bar_layout)).getGlobalVisibleRect(appBarRect);
                            FinancialHealthDashboardActivity.this.tipDialog.contentContainer.getGlobalVisibleRect(tipRect);
                            // Same app-bar overlap test as for the insight tip, applied to this
                            // tip's container.
                            if (appBarRect.bottom > tipRect.top) {
                                FinancialHealthDashboardActivity.this.tipDialog.rootView.setAlpha(0.0F);
                            } else {
                                FinancialHealthDashboardActivity.this.tipDialog.rootView.setAlpha(1.0F);
                            }

                            ModalDialog dialog = FinancialHealthDashboardActivity.this.tipDialog;
                            dialog.setAnchorView(FinancialHealthDashboardActivity.this.insightsSeeAllTitle);
                            dialog.setTipColor(dialog.tipColor);
                        }

                    }
                };
                if (FinancialHealthDashboardActivity.this.scrollView != null) {
                    FinancialHealthDashboardActivity.this.scrollView.getViewTreeObserver().addOnScrollChangedListener(FinancialHealthDashboardActivity.this.scrollListener);
                }

                if (FinancialHealthDashboardActivity.this.scrollView != null && FinancialHealthDashboardActivity.this.scrollListener != null && FinancialHealthDashboardActivity.this.insightsSeeAllTitle != null) {
                    if (FinancialHealthDashboardActivity.this.isFullyVisible(FinancialHealthDashboardActivity.this.insightsSeeAllTitle) && !FinancialHealthDashboardActivity.this.ftuShown && FinancialHealthDashboardActivity.this.shouldShowShowAllFtu()) {
                        FinancialHealthDashboardActivity.this.ftuShown = true;
                        FinancialHealthDashboardActivity.this.showShowAllFtuTip(FinancialHealthDashboardActivity.this, FinancialHealthDashboardActivity.this.getResources().getString(R.string.financial_health_dashboard_show_all_ftu_message));
                    }
                }
            }

        }
    };
    /**
     * Same flow for the plans tip: it watches the plans container and anchors the tip on the plans
     * title.
     */
    private Runnable myPlansFtuTask = new Runnable() {
        @Override
        public final void run() {
            if (!FinancialHealthDashboardActivity.this.isFinishing()) {
                FinancialHealthDashboardActivity.this.removeScrollListener();
                FinancialHealthDashboardActivity.this.scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public final void onScrollChanged() {
                        // Full visibility is measured on the whole plans container, not its title,
                        // so a tall container must fit entirely inside the scroll view before this
                        // tip shows.
                        if (FinancialHealthDashboardActivity.this.myPlansContainer != null && FinancialHealthDashboardActivity.this.isFullyVisible(FinancialHealthDashboardActivity.this.myPlansContainer) && !FinancialHealthDashboardActivity.this.ftuShown && FinancialHealthDashboardActivity.this.shouldShowMyPlansFtu()) {
                            FinancialHealthDashboardActivity.this.ftuShown = true;
                            FinancialHealthDashboardActivity.this.showMyPlansFtuTip(FinancialHealthDashboardActivity.this, FinancialHealthDashboardActivity.this.getResources().getString(R.string.financial_health_dashboard_my_plans_ftu_message));
                        }

                        // Hide the tip while its anchor is scrolled under the app bar.
                        if (FinancialHealthDashboardActivity.this.tipDialog != null) {
                            Rect appBarRect = new Rect();
                            Rect tipRect = new Rect();
                            ((AppBarLayout)AppConnectInternal.findViewById(FinancialHealthDashboardActivity.this.findViewById(R.id.fragment_rotate_header_with_view_group_frame), R.id.app_bar_layout)).getGlobalVisibleRect(appBarRect);
                            FinancialHealthDashboardActivity.this.tipDialog.contentContainer.getGlobalVisibleRect(tipRect);
                            if (appBarRect.bottom > tipRect.top) {
                                FinancialHealthDashboardActivity.this.tipDialog.rootView.setAlpha(0.0F);
                            } else {
                                FinancialHealthDashboardActivity.this.tipDialog.rootView.setAlpha(1.0F);
                            }

                            ModalDialog dialog = FinancialHealthDashboardActivity.this.tipDialog;
                            dialog.setAnchorView(FinancialHealthDashboardActivity.this.myPlansTitle);
                            dialog.setTipColor(dialog.tipColor);
                        }

                    }
                };
                if (FinancialHealthDashboardActivity.this.scrollView != null) {
                    FinancialHealthDashboardActivity.this.scrollView.getViewTreeObserver().addOnScrollChangedListener(FinancialHealthDashboardActivity.this.scrollListener);
                }

                if (FinancialHealthDashboardActivity.this.scrollView != null && FinancialHealthDashboardActivity.this.scrollListener != null && FinancialHealthDashboardActivity.this.myPlansContainer != null) {
                    if (FinancialHealthDashboardActivity.this.isFullyVisible(FinancialHealthDashboardActivity.this.myPlansContainer) && !FinancialHealthDashboardActivity.this.ftuShown && FinancialHealthDashboardActivity.this.shouldShowMyPlansFtu()) {
                        FinancialHealthDashboardActivity.this.ftuShown = true;
                        FinancialHealthDashboardActivity.this.showMyPlansFtuTip(FinancialHealthDashboardActivity.this, FinancialHealthDashboardActivity.this.getResources().getString(R.string.financial_health_dashboard_my_plans_ftu_message));
                    }
                }
            }

        }
    };

    /**
     * Detaches the current scroll callback but leaves the field set, since the caller overwrites
     * it next; a null scroll view or listener makes this a no-op.
     */
    private void removeScrollListener() {
        if (this.scrollListener != null && this.scrollView != null) {
            this.scrollView.getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
        }
    }

    final boolean isInsightFtuPending() {
        // The preferences file falls back to "com.solrotro.preferences" when PreferenceHelper has
        // no name set, opened with mode 0. Pending means the key has not been stored yet and the
        // insights title container is visible.
        return !(PreferenceHelper.preferencesName == null ? this.getSharedPreferences("com.solrotro.preferences", 0) : this.getSharedPreferences(PreferenceHelper.preferencesName, 0)).getBoolean(this.insightFtuKey, false) && this.insightsTitleContainer != null && this.insightsTitleContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Same preference file choice as isInsightFtuPending, with its own key, and it also depends on
     * the insights title container being visible.
     */
    private boolean shouldShowShowAllFtu() {
        return !(PreferenceHelper.preferencesName == null ? this.getSharedPreferences("com.solrotro.preferences", 0) : this.getSharedPreferences(PreferenceHelper.preferencesName, 0)).getBoolean(this.showAllFtuKey, false) && this.insightsTitleContainer != null && this.insightsTitleContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Pending when its key is unset, dashboardData marks plans as visible and a plans output
     * exists; it does not check the visibility of any view.
     */
    private boolean shouldShowMyPlansFtu() {
        return !(PreferenceHelper.preferencesName == null ? this.getSharedPreferences("com.solrotro.preferences", 0) : this.getSharedPreferences(PreferenceHelper.preferencesName, 0)).getBoolean(this.myPlansFtuKey, false) && this.dashboardData != null && this.dashboardData.myPlansVisible && this.myPlansOutput != null;
    }

    /**
     * Binds every section before revealing the content. The scroll view is looked up here, before
     * scheduleFtuTip, because the tip runnables and isFullyVisible read it.
     */
    final void bindDashboard() {
        ViewGroup assetsView = (ViewGroup)this.contentView.findViewById(R.id.assetsView);
        ViewGroup earningsView = (ViewGroup)this.contentView.findViewById(R.id.earningsView);
        ViewGroup cashflowView = (ViewGroup)this.contentView.findViewById(R.id.cashflowView);
        this.insightsTitle = (GBTextView)this.contentView.findViewById(R.id.insightsTitle);
        this.scrollView = (NestedScrollView)this.contentView.findViewById(R.id.containerScrollView);
        // Type 0 shows assets and debts, type 1 shows spending and earnings; tapping a row opens
        // its route.
        SummaryRow assetsRow = new SummaryRow(assetsView, 0, NavigationUtils.ASSETS_DEBTS_ROUTE);
        new SummaryRow(earningsView, 1, "cs//dashboard/spendingearning").bind();
        assetsRow.bind();
        // The item's route is the one its click handler handles with a dedicated input.
        this.bindCashFlowItem(cashflowView, new CashFlowItem("cs//dashboard/cashflownew"));
        // Without dashboard data, the plans and insight sections are not bound at all.
        if (this.dashboardData != null) {
            this.bindFinancialHealthViews();
        }

        this.contentView.setVisibility(View.VISIBLE);
        this.scheduleFtuTip();
    }

    /**
     * Shows the no-data panel and hides the see-all link; bindInsights looks up
     * insightsSeeAllTitle before any path can reach this method.
     */
    public final void showNoInsightsState() {
        ((LinearLayout)this.contentView.findViewById(R.id.insightNoData)).setVisibility(View.VISIBLE);
        ((TextView)this.contentView.findViewById(R.id.insight_nodata_text)).setText(R.string.financial_health_insight_no_data);
        this.insightsSeeAllTitle.setVisibility(View.GONE);
    }

    /**
     * Does nothing unless dashboardData marks plans as visible. Cached output is bound at once.
     * With planRefresh set, the list is requested, stored in the session for later creations,
     * bound, and followed by another scheduleFtuTip, because the plans tip can become pending only
     * once myPlansOutput exists.
     */
    private void loadMyPlans() {
        if (this.dashboardData != null && this.dashboardData.myPlansVisible) {
            if (!this.planRefresh) {
                this.bindMyPlans();
            } else {
                final FinancialHealthDashboardActivity activity = this;
                (new ScreenNavigator(new WeakReference<>(this))).requestData(new BaseGsonInput(), new MyPlansListRequest(), new ServiceLauncher.SuccessListener() {
                    @Override
                    public final void onSuccess(BaseOutputBean bean) {
                        FinancialHealthMyPlansListOutput output = (FinancialHealthMyPlansListOutput)bean;
                        if (output != null) {
                            activity.myPlansOutput = output;
                            SessionDataStore.put("FINANCIAL_HEALTH_MY_PLANS_OUTPUT", activity.myPlansOutput);
                            activity.bindMyPlans();
                            activity.scheduleFtuTip();
                        }

                    }
                }, new ServiceLauncher.ErrorListener() {
                    // Failures are ignored and the plans section stays as it was; on a first load
                    // it stays unbound.
                    @Override
                    public final void onError(ErrorOutput error) {
                    }
                });
            }

        }
    }

    /**
     * Fills an item view from a CashFlowItem. The cash-flow route opens with a new
     * CashFlowEntryMobileInput, any other route through plain navigate, and a null route does
     * nothing.
     */
    private void bindCashFlowItem(View itemView, final CashFlowItem item) {
        ImageView iconView = (ImageView)AppConnectInternal.findViewById(itemView, R.id.iconImageView);
        TextView nameView = (TextView)AppConnectInternal.findViewById(itemView, R.id.nameTextView);
        TextView subtitleView = (TextView)AppConnectInternal.findViewById(itemView, R.id.line1TextView1);
        iconView.setImageResource(item.iconRes);
        nameView.setText(item.title);
        subtitleView.setText(item.subtitle);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                if (item.route != null) {
                    if ("cs//dashboard/cashflownew".equals(item.route)) {
                        CashFlowEntryMobileInput input = new CashFlowEntryMobileInput();
                        ScreenNavigator navigator = new ScreenNavigator(new WeakReference<>(FinancialHealthDashboardActivity.this));
                        navigator.navigateWithInput(item.route, (BaseInputBean)input, (BaseOutputBean)null);
                    } else {
                        ScreenNavigator navigator = new ScreenNavigator(new WeakReference<>(FinancialHealthDashboardActivity.this));
                        navigator.navigate(item.route, null, true);
                    }
                }

            }
        });
    }

    @Override
    public final void onStepStarted() {
        super.onStepStarted();
        // Clearing ftuChecked on every start lets the next pending tip be scheduled, so the tips
        // come one per start in their fixed order.
        this.ftuChecked = false;
        this.scheduleFtuTip();
    }

    @Override
    public final void onStepPaused() {
        super.onStepPaused();
        if (this.tipDialog != null && this.tipDialog.dialog != null) {
            this.tipDialog.dialog.dismiss();
        }

        if (this.inAppMessage != null) {
            this.inAppMessage.dismiss();
        }

    }

    @Override
    public final void onStepDestroyed() {
        // Removes any posted tip runnable before teardown, so a delayed task does not run against
        // a destroyed step.
        if (this.handler != null) {
            if (this.insightFtuTask != null) {
                this.handler.removeCallbacks(this.insightFtuTask);
            }

            if (this.showAllFtuTask != null) {
                this.handler.removeCallbacks(this.showAllFtuTask);
            }

            if (this.myPlansFtuTask != null) {
                this.handler.removeCallbacks(this.myPlansFtuTask);
            }
        }

        super.onStepDestroyed();
    }

    private void showShowAllFtuTip(Context context, String message) {
        // The key is written before the dialog is built, so the pending check already fails by the
        // time the tip shows.
        PreferenceHelper.putBoolean(this, this.showAllFtuKey, true);
        View tipView = View.inflate(context, R.layout.layout_tip_content_horizontal_with_padding, null);
        ((TextView)AppConnectInternal.findViewById(tipView, R.id.title_view)).setText(Html.fromHtml(message));
        ModalDialog dialog = new ModalDialog(context);
        if (tipView != null) {
            dialog.contentView = tipView;
        }

        // Anchored on the see-all link, with a gray tip colour, fade settings from 0 to 1 and from
        // 1 to 0 over 400, touch dismissal on the root view, and no cancel.
        ModalDialog configuredDialog = dialog.setPosition(0).setAnchorView(this.insightsSeeAllTitle).setTipColor(context.getResources().getColor(R.color.tooltip_gray_background_color)).setFadeAnimation(true, 400, 0.0F, 1.0F).setFadeAnimation(false, 400, 1.0F, 0.0F);
        configuredDialog.touchDismissEnabled = true;
        configuredDialog.rootView.setOnTouchListener(configuredDialog.touchListener);
        ModalDialog tip = configuredDialog.setCancelable(false);
        // getDimension already returns the margin in pixels. Adding 0.5 makes the int cast round
        // to the nearest value, e.g. 120.75 plus 0.5 = 121.25, cast to 121.
        int leftMargin = (int)(context.getResources().getDimension(R.dimen.default_padding_large_46dp) + 0.5F);
        // Wide margin on the left and narrow on the right, the reverse of the other two tips.
        int rightMargin = (int)(context.getResources().getDimension(R.dimen.default_padding_small_8dp) + 0.5F);
        ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams)tip.contentContainer.getLayoutParams();
        layoutParams.setMargins(leftMargin, 0, rightMargin, 0);
        tip.contentContainer.setLayoutParams(layoutParams);
        int color = context.getResources().getColor(R.color.transparent);
        // A transparent root leaves only the tip body drawn over the screen.
        tip.rootView.setBackgroundColor(color);
        // The dismiss listener resets ftuShown and drops the scroll callback; tipDialog is kept so
        // the scroll callbacks can fade and move it.
        tip.dismissListener = this.createTipDismissListener();
        this.tipDialog = tip;
        tip.show();
    }

    /**
     * Builds the plans tip the same way, with its own key, anchored on the plans title.
     */
    private void showMyPlansFtuTip(Context context, String message) {
        PreferenceHelper.putBoolean(this, this.myPlansFtuKey, true);
        View tipView = View.inflate(context, R.layout.layout_tip_content_horizontal_with_padding, null);
        ((TextView)AppConnectInternal.findViewById(tipView, R.id.title_view)).setText(Html.fromHtml(message));
        ModalDialog dialog = new ModalDialog(context);
        if (tipView != null) {
            dialog.contentView = tipView;
        }

        ModalDialog configuredDialog = dialog.setPosition(0).setAnchorView(this.myPlansTitle).setTipColor(context.getResources().getColor(R.color.tooltip_gray_background_color)).setFadeAnimation(true, 400, 0.0F, 1.0F).setFadeAnimation(false, 400, 1.0F, 0.0F);
        configuredDialog.touchDismissEnabled = true;
        configuredDialog.rootView.setOnTouchListener(configuredDialog.touchListener);
        ModalDialog tip = configuredDialog.setCancelable(false);
        // Narrow left margin and default_padding_large on the right, with the same +0.5 rounding
        // as the show-all tip.
        int leftMargin = (int)(context.getResources().getDimension(R.dimen.default_padding_small_8dp) + 0.5F);
        int rightMargin = (int)(context.getResources().getDimension(R.dimen.default_padding_large) + 0.5F);
        ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams)tip.contentContainer.getLayoutParams();
        layoutParams.setMargins(leftMargin, 0, rightMargin, 0);
        tip.contentContainer.setLayoutParams(layoutParams);
        int color = context.getResources().getColor(R.color.transparent);
        tip.rootView.setBackgroundColor(color);
        tip.dismissListener = this.createTipDismissListener();
        this.tipDialog = tip;
        tip.show();
    }

    /**
     * Builds the insights tip the same way, anchored on the insights title, with a narrow left
     * margin and a 46dp right margin.
     */
    private void showInsightFtuTip(Context context, String message) {
        PreferenceHelper.putBoolean(this, this.insightFtuKey, true);
        View tipView = View.inflate(context, R.layout.layout_tip_content_horizontal_with_padding, null);
        ((TextView)AppConnectInternal.findViewById(tipView, R.id.title_view)).setText(Html.fromHtml(message));
        ModalDialog dialog = new ModalDialog(context);
        if (tipView != null) {
            dialog.contentView = tipView;
        }

        ModalDialog configuredDialog = dialog.setPosition(0).setAnchorView(this.insightsTitle).setTipColor(context.getResources().getColor(R.color.tooltip_gray_background_color)).setFadeAnimation(true, 400, 0.0F, 1.0F).setFadeAnimation(false, 400, 1.0F, 0.0F);
        configuredDialog.touchDismissEnabled = true;
        configuredDialog.rootView.setOnTouchListener(configuredDialog.touchListener);
        ModalDialog tip = configuredDialog.setCancelable(false);
        int leftMargin = (int)(context.getResources().getDimension(R.dimen.default_padding_small_8dp) + 0.5F);
        int rightMargin = (int)(context.getResources().getDimension(R.dimen.default_padding_large_46dp) + 0.5F);
        ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams)tip.contentContainer.getLayoutParams();
        layoutParams.setMargins(leftMargin, 0, rightMargin, 0);
        tip.contentContainer.setLayoutParams(layoutParams);
        int color = context.getResources().getColor(R.color.transparent);
        tip.rootView.setBackgroundColor(color);
        tip.dismissListener = this.createTipDismissListener();
        this.tipDialog = tip;
        tip.show();
    }

    // Once a tip is closed, stops watching the scroll position so another tip can be shown later.
    private ModalDialog.OnDismissListener createTipDismissListener() {
        return new ModalDialog.OnDismissListener() {
            @Override
            public final void onDismiss() {
                // Clearing ftuShown alone does not schedule another tip, because ftuChecked stays
                // set until the next onStepStarted.
                FinancialHealthDashboardActivity.this.ftuShown = false;
                if (FinancialHealthDashboardActivity.this.scrollListener != null && FinancialHealthDashboardActivity.this.scrollView != null) {
                    FinancialHealthDashboardActivity.this.scrollView.getViewTreeObserver().removeOnScrollChangedListener(FinancialHealthDashboardActivity.this.scrollListener);
                    FinancialHealthDashboardActivity.this.scrollListener = null;
                }

            }
        };
    }

    // True when the whole view lies inside the visible part of the scroll view.
    private boolean isFullyVisible(View view) {
        // The hit rect only initialises the Rect, and getLocalVisibleRect overwrites it with the
        // visible part of the view. A view 120 high with 80 visible fails the height test, and a
        // view with no visible part returns false first. scrollView must be non-null here.
        Rect rect = new Rect();
        this.scrollView.getHitRect(rect);
        return view.getLocalVisibleRect(rect) && rect.height() >= view.getHeight();
    }

    /**
     * Values for the single cash-flow entry. Title, subtitle and icon come from fixed resources
     * and only the route varies; the resource ids are kept next to the resolved strings.
     */
    public final class CashFlowItem {
        private int titleRes;
        private int subtitleRes;
        String route;
        String title;
        String subtitle;
        int iconRes;

        public CashFlowItem(String route) {
            this.route = route;
            this.titleRes = R.string.activity_title_cashflow_calendar;
            this.title = FinancialHealthDashboardActivity.this.getResources().getString(R.string.activity_title_cashflow_calendar);
            this.subtitleRes = R.string.cash_flow_hub_subtitle;
            this.subtitle = FinancialHealthDashboardActivity.this.getResources().getString(R.string.cash_flow_hub_subtitle);
            this.iconRes = R.drawable.ic_summary_dashboard_cash_flow;
        }
    }

    /**
     * Wraps one summary row view: the constructor looks up its views and sets the click handler,
     * and bind fills them according to type.
     */
    public final class SummaryRow {
        String route;
        private int type;
        private ImageView icon;
        private TextView name;
        private TextView line1Left;
        private TextView line1Right;
        private TextView line2Left;
        private TextView line2Right;
        private TextView line3Left;
        private TextView line3Right;

        /**
         * Looks up the eight text views by the shared row ids; a tap opens route with no payload
         * and is ignored when route is null.
         */
        public SummaryRow(View rowView, int type, String route) {
            this.type = type;
            this.route = route;
            this.icon = (ImageView)AppConnectInternal.findViewById(rowView, R.id.iconImageView);
            this.name = (TextView)AppConnectInternal.findViewById(rowView, R.id.nameTextView);
            this.line1Left = (TextView)AppConnectInternal.findViewById(rowView, R.id.line1TextView1);
            this.line1Right = (TextView)AppConnectInternal.findViewById(rowView, R.id.line1TextView2);
            this.line2Left = (TextView)AppConnectInternal.findViewById(rowView, R.id.line2TextView1);
            this.line2Right = (TextView)AppConnectInternal.findViewById(rowView, R.id.line2TextView2);
            this.line3Left = (TextView)AppConnectInternal.findViewById(rowView, R.id.line3TextView1);
            this.line3Right = (TextView)AppConnectInternal.findViewById(rowView, R.id.line3TextView2);
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    if (SummaryRow.this.route != null) {
                        ScreenNavigator navigator = new ScreenNavigator(new WeakReference<>(FinancialHealthDashboardActivity.this));
                        navigator.navigate(SummaryRow.this.route, null, true);
                    }

                }
            });
        }

        /**
         * Type 0 uses assets, debts and their net value; type 1 uses earnings, spendings and their
         * net. Any other type leaves the row untouched. Labels are always set, but amounts only
         * when dashboardData exists.
         */
        public final void bind() {
            if (this.type == 0) {
                this.icon.setImageResource(R.drawable.ic_summary_dashboard_assets_debts);
                this.name.setText(R.string.ic_assets_debts_text_single_line);
                this.line1Left.setText(R.string.assets);
                this.line2Left.setText(R.string.debts);
                this.line3Left.setText(R.string.net_status);
                if (FinancialHealthDashboardActivity.this.dashboardData != null) {
                    // In DecimalFormat notation the pattern groups thousands and keeps two
                    // decimals, so 1234567.5 reads 1,234,567.50, followed by a space and the
                    // currency string.
                    this.line1Right.setText(AmountFormatter.format(FinancialHealthDashboardActivity.this.dashboardData.totalAssetsAmount, "###,###,###,###,##0.00") + " " + FinancialHealthDashboardActivity.this.getResources().getString(R.string.currency_code_TL));
                    this.line2Right.setText(AmountFormatter.format(FinancialHealthDashboardActivity.this.dashboardData.totalDebtsAmount, "###,###,###,###,##0.00") + " " + FinancialHealthDashboardActivity.this.getResources().getString(R.string.currency_code_TL));
                    this.line3Right.setText(AmountFormatter.format(FinancialHealthDashboardActivity.this.dashboardData.netAssetsDebts, "###,###,###,###,##0.00") + " " + FinancialHealthDashboardActivity.this.getResources().getString(R.string.currency_code_TL));
                }
            } else if (this.type == 1) {
                this.icon.setImageResource(R.drawable.ic_summary_dashbboard_spendings_earnings);
                this.name.setText(R.string.ic_spending_earning_text_single_line);
                this.line1Left.setText(R.string.calendar_in);
                this.line2Left.setText(R.string.calendar_out);
                this.line3Left.setText(R.string.ic_quick_look_text_single_line);
                if (FinancialHealthDashboardActivity.this.dashboardData != null) {
                    this.line1Right.setText(AmountFormatter.format(FinancialHealthDashboardActivity.this.dashboardData.totalEarningsAmount, "###,###,###,###,##0.00") + " " + FinancialHealthDashboardActivity.this.getResources().getString(R.string.currency_code_TL));
                    this.line2Right.setText(AmountFormatter.format(FinancialHealthDashboardActivity.this.dashboardData.totalSpendingsAmount, "###,###,###,###,##0.00") + " " + FinancialHealthDashboardActivity.this.getResources().getString(R.string.currency_code_TL));
                    this.line3Right.setText(AmountFormatter.format(FinancialHealthDashboardActivity.this.dashboardData.netSpendingsEarnings, "###,###,###,###,##0.00") + " " + FinancialHealthDashboardActivity.this.getResources().getString(R.string.currency_code_TL));
                }
            }

        }
    }
}
