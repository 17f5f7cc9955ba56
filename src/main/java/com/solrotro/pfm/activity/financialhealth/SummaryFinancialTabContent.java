/*
 * Drives the financial-health summary tab. It loads the dashboard output from a stored copy or a
 * fresh service call, binds the assets/debts, spending/earnings and cash-flow cards, the
 * life-event buttons, the My Plans list and the insights list, and wires their click navigation.
 * When planRefresh is set, loading triggers a second fetch for plans, and both fetch callbacks
 * rebind views and reschedule the first-time-use tips. Three one-time tips (insights, show-all, My
 * Plans) are picked in that priority and posted after one second. Each tip appears only when its
 * target view lies fully inside the scroll view, and a scroll listener keeps checking and hides
 * the tip while the app bar covers it. The flags ftuScheduled and ftuShowing gate the tips, and
 * the lifecycle overrides reset scheduling, cancel pending runnables and dismiss the tip.
 */
package com.solrotro.pfm.activity.financialhealth;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.solrotro.mobilebanking.financialhealth.ui.SummaryTabbedHubActivity;
import com.solrotro.mobilebanking.summary.financialhealth.data.model.FinancialHealthPlanType;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.enums.DynamicTransactionHubType;
import com.solrotro.pfm.input.cashflow.CashFlowEntryMobileInput;
import com.solrotro.pfm.output.dty.DTYDetailOutput;
import com.solrotro.pfm.output.financialhealth.FinancialHealthDashboardDataOutput;
import com.solrotro.pfm.output.financialhealth.FinancialHealthInsightsPageOutput;
import com.solrotro.pfm.output.myplans.FinancialHealthMyPlansListOutput;
import com.solrotro.pfm.utils.NavigationUtils;
import com.solrotro.utils.omniture.common.Value;
import com.solrotro.widget.modaldialog.ModalDialog;
import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import o.APMRecordRoomDao;
import o.BannerDraggingLayout$OnDismissListener;
import o.FileValidationRule;
import o.GeolocationHandler;
import o.PurchaseAttributes;
import o.checkContext;
import o.getForegroundUpdater;
import o.getGlareDetectionTime;
import o.isParameterFalse;
import o.isParameterTrue;
import o.performDestroy;
import o.run;
import o.setAdRevenuePlacement;
import o.setAlignmentMode;
import o.setBooleanParameter;
import o.setDoubleParameter;
import o.setExitTransition;
import o.setIntParameter;
import o.setProductDescription;

/**
 * Instance state lives across reloads of the tab, so the fields below are overwritten on each bind
 * rather than recreated with the object.
 */
public class SummaryFinancialTabContent extends getGlareDetectionTime {
    /**
     * Public so that DashboardSectionHolder clicks can pass it through getOuter() as navigation
     * data; it stays null when a fetch fails and no stored copy existed, and every data-dependent
     * bind step checks for that.
     */
    public FinancialHealthDashboardDataOutput dashboardOutput;
    /**
     * Filled from the stored copy on load or from the plans fetch, and replaced by an empty list
     * holder in bindMyPlans when missing.
     */
    private FinancialHealthMyPlansListOutput myPlansOutput;
    public LinearLayout financialHealthLayout;
    /**
     * Snapshot taken in bindInsightsTitle; the insights see-all click loops over it to send one
     * tracking event per campaign number.
     */
    private ArrayList<DTYDetailOutput> insightList;
    private InsightContainerView insightContainer;
    /**
     * Reused page object handed to the insight list screen; its tab field selects 0 for insights
     * or 1 for plans, and its lists are refreshed just before each navigation.
     */
    private FinancialHealthInsightsPageOutput insightsPageOutput;
    private GBTextView myPlansTitle;
    private GBTextView insightsTitle;
    private NestedScrollView scrollView;
    private View paddingArea;
    private TextView insightsSeeAllTitle;
    private LinearLayout insightsTitleContainer;
    
    // FTU related fields
    private Handler handler;

    /**
     * At most one listener is registered at a time: each FTU runnable removes the previous one
     * before adding its own, and a tip's dismiss callback removes it and sets this to null.
     */
    ViewTreeObserver.OnScrollChangedListener scrollListener;
    /**
     * Holds the most recently shown tip and is not cleared on dismiss, which is why the dismiss
     * paths check its inner dialog before calling dismiss.
     */
    private ModalDialog tooltipDialog;
    
    private boolean showAllFtuEnabled = true;
    
    /**
     * True from the moment a tip is shown until its dismiss callback runs; it blocks both new
     * scheduling and a second tip from the scroll checks.
     */
    private boolean ftuShowing = false;
    /**
     * Set when a runnable is posted so repeated binds do not post more; only the
     * IconCompatParcelizer override clears it.
     */
    private boolean ftuScheduled = false;
    
    /**
     * Preference keys read by the three eligibility checks and written with true by the matching
     * show methods, so each tip can appear once per preferences file.
     */
    private String insightFtuKey = "FINANCIAL_HEALTH_DASHBOARD_INSIGHT_FTU_SHOWN_KEY";
    private String showAllFtuKey =  "FINANCIAL_HEALTH_DASHBOARD_SHOW_ALL_FTU_SHOWN_KEY";
    private String myPlansFtuKey = "FINANCIAL_HEALTH_DASHBOARD_MY_PLANS_FTU_SHOWN_KEY";

    private MyPlansContainerView myPlansContainer;

    private BannerDraggingLayout$OnDismissListener dismissListener = BannerDraggingLayout$OnDismissListener.RemoteActionCompatParcelizer();
    /**
     * Read from the TransactionCompleteActivity.getFlags entry on load; when true, the stored
     * dashboard is ignored and refetched. It is reset at the end of every load.
     */
    boolean refreshFlag = false;
    /**
     * When true, loadMyPlans fetches plans from the service instead of binding the stored list,
     * and the flag is also passed to the plans container.
     */
    boolean planRefresh = false;

    /**
     * Callback given to the insight container in bindInsights.
     */
    final InsightContainerView.IconCompatParcelizer insightActionListener = new InsightContainerView.IconCompatParcelizer() {

	// Called by the container to switch to the no-data state, which shows the empty message and
	// hides the insights see-all link.
	@Override
	public final void write() {
	    showNoInsightsData();
	}

	// Records the tapped insight in the shared holder, creating it first if needed, and stores
	// TRUE under the key that the load step reads as refreshFlag, so the next load refetches the
	// dashboard instead of reusing the stored one.
	@Override
	public final void MediaBrowserCompat$CustomActionResultReceiver(final DTYDetailOutput dtyDetailData) {
	    if (isParameterFalse.MediaBrowserCompat$CustomActionResultReceiver == null) {
		isParameterFalse.MediaBrowserCompat$CustomActionResultReceiver = new isParameterFalse();
	    }
	    isParameterFalse.MediaBrowserCompat$CustomActionResultReceiver.read(dtyDetailData);

	    setExitTransition.read(TransactionCompleteActivity.getFlags, Boolean.TRUE);
	}
    };
    
    /**
     * Posted by scheduleFtuIfNeeded when only the My Plans tip is eligible. It installs a scroll
     * listener that shows the tip once the plans container scrolls fully into view, then runs the
     * same check once immediately in case the container is already visible.
     */
    private Runnable myPlansFtuRunnable = new Runnable() {
	@Override
	public final void run() {
	    // The runnable fires one second after posting, so the activity may already be closing;
	    // nothing is registered in that case.
	    if (MediaBrowserCompat$MediaItem().isFinishing()) {
		return;
	    }

	    // Drops any listener left by an earlier runnable so only one scroll check runs at a time.
	    if (scrollListener != null && scrollView != null) {
		scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
	    }
	    // Runs on every scroll of the tree. It shows the tip at most once, because ftuShowing is
	    // set before showing and the eligibility check then fails on the stored key.
	    scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
		@Override
		public final void onScrollChanged() {
		    // Check my plans container
		    if (myPlansContainer != null
			    && isViewInScrollArea(SummaryFinancialTabContent.this, myPlansContainer)
			    && !isFtuShowing(SummaryFinancialTabContent.this)
			    && isMyPlansFtuEligible()) {
			setFtuShowing(SummaryFinancialTabContent.this, true);
			trackFtuOmniture(SummaryFinancialTabContent.this,
				MediaBrowserCompat$MediaItem().getResources().getString(R.string.financial_health_omniture_myplans));
			showMyPlansFtuTooltip(SummaryFinancialTabContent.this, (BaseActivity) write.get(),
				MediaBrowserCompat$MediaItem().getResources().getString(R.string.financial_health_dashboard_my_plans_ftu_message));
		    }

		    // Keeps an open tip aligned with its anchor while scrolling, and hides it while the
		    // app bar overlaps it.
		    if (tooltipDialog != null) {
			Rect rect1 = new Rect();
			Rect rect2 = new Rect();
			((AppBarLayout) AppConnectInternal.findViewById(
				MediaBrowserCompat$MediaItem().findViewById(R.id.fragment_rotate_header_with_view_group_frame),
				R.id.app_bar_layout))
				.getGlobalVisibleRect(rect1);
			tooltipDialog.MediaBrowserCompat$MediaItem.getGlobalVisibleRect(rect2);
			// Both rects are in window coordinates; for example, with the app bar bottom at 300
			// and the tip top at 250, the tip sits under the bar and gets alpha 0, while a tip top
			// of 320 restores alpha 1.
			if (rect1.bottom > rect2.top)
			    tooltipDialog.getFlags.setAlpha(0.0f);
			else
			    tooltipDialog.getFlags.setAlpha(1.0f);
			// Re-anchors to the title and re-lays out with the dialog's stored value, so the tip
			// follows the title as it moves with the scroll.
			tooltipDialog.read(myPlansTitle);
			tooltipDialog.IconCompatParcelizer(tooltipDialog.fromMediaItem);
		    }
		}
	    };
	    // The listener is registered only when the scroll view is bound; otherwise only the
	    // immediate check below can show the tip.
	    if (scrollView != null) {
		scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
	    }

	    // Check My Plans
	    if (scrollView != null && scrollListener != null && myPlansContainer != null) {
		if (isViewInScrollArea(SummaryFinancialTabContent.this, myPlansContainer) && !isFtuShowing(SummaryFinancialTabContent.this)
			&& isMyPlansFtuEligible()) {
		    setFtuShowing(SummaryFinancialTabContent.this, true);
		    trackFtuOmniture(SummaryFinancialTabContent.this,
			    MediaBrowserCompat$MediaItem().getResources().getString(R.string.financial_health_omniture_myplans));
		    showMyPlansFtuTooltip(SummaryFinancialTabContent.this, (BaseActivity) write.get(),
			    MediaBrowserCompat$MediaItem().getResources().getString(R.string.financial_health_dashboard_my_plans_ftu_message));
		}
	    }
	}
    };
    
    /**
     * Same flow as the My Plans runnable, but it targets the insights see-all link and checks
     * eligibility through canShowAllFtu.
     */
    private Runnable showAllFtuRunnable = new Runnable() {
	@Override
	public final void run() {
	    if (MediaBrowserCompat$MediaItem().isFinishing()) {
		return;
	    }

	    if (scrollListener != null && scrollView != null) {
		scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
	    }
	    scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
		@Override
		public final void onScrollChanged() {
		    // Check show all title
		    if (insightsSeeAllTitle != null
			    && isViewInScrollArea(SummaryFinancialTabContent.this, insightsSeeAllTitle)
			    && !isFtuShowing(SummaryFinancialTabContent.this)
			    && canShowAllFtu(SummaryFinancialTabContent.this)) {
			setFtuShowing(SummaryFinancialTabContent.this, true);
			trackFtuOmniture(SummaryFinancialTabContent.this,
				MediaBrowserCompat$MediaItem().getResources().getString(R.string.financial_health_omniture_show_all));
			showShowAllFtuTooltip(SummaryFinancialTabContent.this, (BaseActivity) write.get(),
				MediaBrowserCompat$MediaItem().getResources().getString(R.string.financial_health_dashboard_show_all_ftu_message));
		    }


		    if (tooltipDialog != null) {
			Rect rect1 = new Rect();
			Rect rect2 = new Rect();
			((AppBarLayout) AppConnectInternal.findViewById(
				MediaBrowserCompat$MediaItem().findViewById(R.id.fragment_rotate_header_with_view_group_frame),
				R.id.app_bar_layout))
				.getGlobalVisibleRect(rect1);
			tooltipDialog.MediaBrowserCompat$MediaItem.getGlobalVisibleRect(rect2);
			if (rect1.bottom > rect2.top)
			    tooltipDialog.getFlags.setAlpha(0.0f);
			else
			    tooltipDialog.getFlags.setAlpha(1.0f);
			tooltipDialog.read(insightsSeeAllTitle);
			tooltipDialog.IconCompatParcelizer(tooltipDialog.fromMediaItem);
		    }
		}
	    };
	    if (scrollView != null) {
		scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
	    }

	    // Check show all title
	    if (scrollView != null && scrollListener != null && insightsSeeAllTitle != null) {
		if (isViewInScrollArea(SummaryFinancialTabContent.this, insightsSeeAllTitle) && !isFtuShowing(SummaryFinancialTabContent.this)
			&& canShowAllFtu(SummaryFinancialTabContent.this)) {
		    setFtuShowing(SummaryFinancialTabContent.this, true);
		    trackFtuOmniture(SummaryFinancialTabContent.this,
			    MediaBrowserCompat$MediaItem().getResources().getString(R.string.financial_health_omniture_show_all));
		    showShowAllFtuTooltip(SummaryFinancialTabContent.this, (BaseActivity) write.get(),
			    MediaBrowserCompat$MediaItem().getResources().getString(R.string.financial_health_dashboard_show_all_ftu_message));
		}
	    }
	}
    };
    
    /**
     * Highest-priority tip: the same flow, targeting the insights title container and anchoring
     * the tip on insightsTitle.
     */
    private Runnable showInsightFtuRunnable = new Runnable() {
	@Override
	public final void run() {
	    if (MediaBrowserCompat$MediaItem().isFinishing()) {
		return;
	    }

	    if (scrollListener != null && scrollView != null) {
		scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
	    }
	    scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
		@Override
		public final void onScrollChanged() {
		    // Check insights container
		    if (insightsTitleContainer != null
			    && isViewInScrollArea(SummaryFinancialTabContent.this, insightsTitleContainer)
			    && !isFtuShowing(SummaryFinancialTabContent.this)
			    && isInsightFtuEligible()) {
			setFtuShowing(SummaryFinancialTabContent.this, true);
			trackFtuOmniture(SummaryFinancialTabContent.this,
				MediaBrowserCompat$MediaItem().getResources().getString(R.string.financial_health_omniture_insight));
			showInsightFtuTooltip(SummaryFinancialTabContent.this, (BaseActivity) write.get(),
				MediaBrowserCompat$MediaItem().getResources().getString(R.string.financial_health_dashboard_insight_ftu_message));
		    }

		    if (tooltipDialog != null) {
			Rect rect1 = new Rect();
			Rect rect2 = new Rect();
			((AppBarLayout) AppConnectInternal.findViewById(
				MediaBrowserCompat$MediaItem().findViewById(R.id.fragment_rotate_header_with_view_group_frame),
				R.id.app_bar_layout))
				.getGlobalVisibleRect(rect1);
			tooltipDialog.MediaBrowserCompat$MediaItem.getGlobalVisibleRect(rect2);
			if (rect1.bottom > rect2.top)
			    tooltipDialog.getFlags.setAlpha(0.0f);
			else
			    tooltipDialog.getFlags.setAlpha(1.0f);
			tooltipDialog.read(insightsTitle);
			tooltipDialog.IconCompatParcelizer(tooltipDialog.fromMediaItem);
		    }
		}
	    };
	    if (scrollView != null) {
		scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
	    }

	    // Check insights container
	    if (scrollView != null && scrollListener != null && insightsTitleContainer != null) {
		if (isViewInScrollArea(SummaryFinancialTabContent.this, insightsTitleContainer) && !isFtuShowing(SummaryFinancialTabContent.this)
			&& isInsightFtuEligible()) {
		    setFtuShowing(SummaryFinancialTabContent.this, true);
		    trackFtuOmniture(SummaryFinancialTabContent.this,
			    MediaBrowserCompat$MediaItem().getResources().getString(R.string.financial_health_omniture_insight));
		    showInsightFtuTooltip(SummaryFinancialTabContent.this, (BaseActivity) write.get(),
			    MediaBrowserCompat$MediaItem().getResources().getString(R.string.financial_health_dashboard_insight_ftu_message));
		}
	    }
	}
    };

    /**
     * The weak reference to the hub activity is only passed to the superclass, which supplies the
     * root view and context used throughout.
     */
    public SummaryFinancialTabContent(WeakReference<SummaryTabbedHubActivity> weakReference) {
	super(weakReference);
    }

    /**
     * Load entry point. It reuses the stored dashboard unless refreshFlag demands a refetch, and
     * binds views either right away or from the fetch callbacks.
     */
    @Override
    public final void RemoteActionCompatParcelizer() {

	// Stored outputs are read by the same keys that the fetch callbacks write, so a later load can
	// skip the service call.
	dashboardOutput = (FinancialHealthDashboardDataOutput) setExitTransition.IconCompatParcelizer("NEW_SUMMARY_SERVICE_OUTPUT");
	myPlansOutput = (FinancialHealthMyPlansListOutput) setExitTransition.IconCompatParcelizer("FINANCIAL_HEALTH_MY_PLANS_OUTPUT");

	// Each flag is read only when an entry exists; a missing entry keeps the current field value.
	if (setExitTransition.IconCompatParcelizer(TransactionCompleteActivity.getFlags) != null) {
	    refreshFlag = (boolean) setExitTransition.write(TransactionCompleteActivity.getFlags);
	}

	if (setExitTransition.IconCompatParcelizer("PLAN_REFRESH_KEY") != null) {
	    planRefresh = (boolean) setExitTransition.write("PLAN_REFRESH_KEY");
	}

	// With no stored dashboard, or with a refresh requested, the else branch fetches a new one.
	if (dashboardOutput != null && !refreshFlag) {
	    bindSummaryViews();
	    if (dashboardOutput.trackingCode != null) {
		GeolocationHandler.read(dashboardOutput.trackingCode);
	    }
	} else {
	    // A fresh dashboard also forces the plans to be fetched again in loadMyPlans.
	    planRefresh = true;
	    onReceiveResult().MediaBrowserCompat$CustomActionResultReceiver(new BaseGsonInput(), new getForegroundUpdater(), new ServiceLauncher.ItemReceiver() {
		@Override
		public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
		    dashboardOutput = (FinancialHealthDashboardDataOutput) baseOutputBean;
		    if (isParameterFalse.MediaBrowserCompat$CustomActionResultReceiver == null) {
			isParameterFalse.MediaBrowserCompat$CustomActionResultReceiver = new isParameterFalse();
		    }
		    // collectInsights reads this shared list, so it must be set before bindSummaryViews
		    // renders the insights.
		    isParameterFalse.MediaBrowserCompat$CustomActionResultReceiver.write = dashboardOutput.insightList;
		    // Stored so that the next load without refreshFlag uses it directly.
		    setExitTransition.read("NEW_SUMMARY_SERVICE_OUTPUT", dashboardOutput);
		    bindSummaryViews();
		    if (dashboardOutput != null && dashboardOutput.trackingCode != null) {
			GeolocationHandler.read(dashboardOutput.trackingCode);
		    }
		}
	    }, new ServiceLauncher.write() {
		// On failure the views are still bound; with dashboardOutput null, the data-dependent
		// parts (life events, amounts, insights) are skipped.
		@Override
		public final void write(ErrorOutput errorOutput) {
		    bindSummaryViews();
		}
	    }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	// Cleared after both branches so a refresh is applied once; the async callbacks never read it.
	refreshFlag = false;

    }

    /**
     * Clears the scheduled flag so tips can be scheduled again, for example when the tab is shown
     * again after an earlier schedule.
     */
    @Override
    public final void IconCompatParcelizer() {

	ftuScheduled = false;
	scheduleFtuIfNeeded();
    }

    /**
     * Dismisses the current tip, if its inner dialog exists, regardless of ftuShowing.
     */
    @Override
    public final void getMediaId() {

	if (tooltipDialog != null) {
	    if (tooltipDialog.read != null)
		tooltipDialog.read.dismiss();
	}
    }

    /**
     * Cancels whichever FTU runnable is still pending on the current handler, so none fires after
     * this point.
     */
    @Override
    public final void read() {

	// Clean up FTU resources
	if (handler != null) {
	    if (showInsightFtuRunnable != null) {
		handler.removeCallbacks(showInsightFtuRunnable);
	    }
	    if (showAllFtuRunnable != null) {
		handler.removeCallbacks(showAllFtuRunnable);
	    }
	    if (myPlansFtuRunnable != null) {
		handler.removeCallbacks(myPlansFtuRunnable);
	    }
	}
    }

    /**
     * Binds every section of the tab in order and reveals the root view last. It is called on a
     * stored load and from both fetch callbacks, and it ends by scheduling a tip.
     */
    final void bindSummaryViews() {
	ViewGroup viewGroupAssets = (ViewGroup) MediaBrowserCompat$MediaItem.findViewById(R.id.assetsView);
	ViewGroup viewGroupSpending = (ViewGroup) MediaBrowserCompat$MediaItem.findViewById(R.id.earningsView);
	ViewGroup viewGroupCashflow = (ViewGroup) MediaBrowserCompat$MediaItem.findViewById(R.id.cashflowView);

	bindLifeEventButtons();

	insightsTitle = (GBTextView) MediaBrowserCompat$MediaItem.findViewById(R.id.insightsTitle);
	scrollView = (NestedScrollView) MediaBrowserCompat$MediaItem.findViewById(R.id.containerScrollView);

	// Create the shared hub type holder on first use and select assets/debts
	if (setProductDescription.read() == null) {
	    setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
	}
	setProductDescription.read().RemoteActionCompatParcelizer(DynamicTransactionHubType.ASSETS_DEBTS);

	// The section index is the enum ordinal, which bind() uses to choose labels and amounts; the
	// route is opened with dashboardOutput on click.
	DashboardSectionHolder assetsDebts = new DashboardSectionHolder(viewGroupAssets, DashboardHubType.AssetsDepts.ordinal(), NavigationUtils.write);
	DashboardSectionHolder spendingEarnings = new DashboardSectionHolder(viewGroupSpending, DashboardHubType.SpendingEarning.ordinal(), "cs//dashboard/spendingearning");

	spendingEarnings.bind();

	assetsDebts.bind();

	// The cash-flow card is bound through bindSummaryCard, not DashboardSectionHolder, so the
	// Cashflow enum value never reaches bind().
	bindSummaryCard(viewGroupCashflow, new DashboardItem("cs//dashboard/cashflownew"));

	// Insights and My Plans are bound only when dashboard data exists, so their views keep their
	// layout defaults after a failed fetch.
	if (dashboardOutput != null) {
	    bindInsights();
	}

	// Reveals the root view only after all sections are filled.
	MediaBrowserCompat$MediaItem.setVisibility(View.VISIBLE);
	
	// Schedule FTU after all views are bound and insights are rendered
	scheduleFtuIfNeeded();
    }

    /**
     * Sets the visibility of the life-event buttons, dividers and new badges from
     * lifeEventsParameters, splits the subscription title over two lines, and attaches click
     * handlers.
     */
    private void bindLifeEventButtons() {
	View subscriptionButton = MediaBrowserCompat$MediaItem.findViewById(R.id.subscriptionButtonView);
	View myCarButton = MediaBrowserCompat$MediaItem.findViewById(R.id.myCarButtonView);
	View homeButton = MediaBrowserCompat$MediaItem.findViewById(R.id.homeButtonView);
	View travelButton = MediaBrowserCompat$MediaItem.findViewById(R.id.travelButtonView);
	View emptyLifeEventButton = MediaBrowserCompat$MediaItem.findViewById(R.id.emptyLifeEventButtonView);

	TextView subscriptionInfo1 = (GBTextView) MediaBrowserCompat$MediaItem.findViewById(R.id.mySubscriptionsTitle);
	TextView subscriptionInfo2 = (GBTextView) MediaBrowserCompat$MediaItem.findViewById(R.id.mySubscriptionsTitle2);

	GBTextView subscriptionNewBadgeView = (GBTextView) MediaBrowserCompat$MediaItem.findViewById(R.id.subscription_card_new_badge_text_view);
	GBTextView myCarNewBadgeView = (GBTextView) MediaBrowserCompat$MediaItem.findViewById(R.id.car_card_new_badge_text_view);
	GBTextView myHomeNewBadgeView = (GBTextView) MediaBrowserCompat$MediaItem.findViewById(R.id.home_card_new_badge_text_view);
	GBTextView myTravelNewBadgeView = (GBTextView) MediaBrowserCompat$MediaItem.findViewById(R.id.trip_card_new_badge_text_view);

	View divider1 = MediaBrowserCompat$MediaItem.findViewById(R.id.divider_1);
	View divider2 = MediaBrowserCompat$MediaItem.findViewById(R.id.divider_2);
	View divider3 = MediaBrowserCompat$MediaItem.findViewById(R.id.divider_3);

	// Without dashboard data, visibilities stay as the layout declares them, but the click
	// handlers are still attached below.
	if (dashboardOutput != null) {

	    //visibility
	    if (dashboardOutput.lifeEventsParameters.subscriptionsVisible) {
		subscriptionButton.setVisibility(View.VISIBLE);
		// The title is split at its first space; for example, "Digital Subscriptions" gives
		// "Digital" on the first line and "Subscriptions" on the second.
		String subscription = MediaBrowserCompat$MediaItem().getResources().getString(R.string.digital_subscriptions);
		int index = subscription.indexOf(" ");
		subscriptionInfo1.setText(subscription.substring(0, index));
		subscriptionInfo2.setText(subscription.substring(index + 1, subscription.length()));
	    }

	    // Each of car, home and travel shows its own divider together with its button.
	    if (dashboardOutput.lifeEventsParameters.myCarVisible) {
		myCarButton.setVisibility(View.VISIBLE);
		divider1.setVisibility(View.VISIBLE);
	    }
	    if (dashboardOutput.lifeEventsParameters.myHomeVisible) {
		homeButton.setVisibility(View.VISIBLE);
		divider2.setVisibility(View.VISIBLE);
	    }
	    if (dashboardOutput.lifeEventsParameters.myTravelsVisible) {
		travelButton.setVisibility(View.VISIBLE);
		divider3.setVisibility(View.VISIBLE);
	    }

	    //badge
	    if (dashboardOutput.lifeEventsParameters.subscriptionsNewBadgeVisible) {
		subscriptionNewBadgeView.setVisibility(View.VISIBLE);
	    }
	    if (dashboardOutput.lifeEventsParameters.myCarNewBadgeVisible) {
		myCarNewBadgeView.setVisibility(View.VISIBLE);
	    }
	    if (dashboardOutput.lifeEventsParameters.myHomeNewBadgeVisible) {
		myHomeNewBadgeView.setVisibility(View.VISIBLE);
	    }
	    if (dashboardOutput.lifeEventsParameters.myTravelsNewBadgeVisible) {
		myTravelNewBadgeView.setVisibility(View.VISIBLE);
	    }

	    // When subscriptions is the only visible event, divider1 is shown as well, and the empty
	    // placeholder becomes INVISIBLE, so it still takes up its layout space.
	    if (dashboardOutput.lifeEventsParameters.subscriptionsVisible && !dashboardOutput.lifeEventsParameters.myCarVisible
		    && !dashboardOutput.lifeEventsParameters.myHomeVisible && !dashboardOutput.lifeEventsParameters.myTravelsVisible) {
		divider1.setVisibility(View.VISIBLE);
		emptyLifeEventButton.setVisibility(View.INVISIBLE);
	    }
	}

	// The subscription, home and travel buttons get listener classes built with this instance;
	// only the car button's handler is written inline.
	subscriptionButton.setOnClickListener(new setIntParameter(this));

	// Logs the click, starts the car flow with dashboardOutput.myCarUrl through the activity taken
	// from financialHealthLayout, and sends a page/button tracking event.
	myCarButton.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public final void onClick(final View view) {
		AppConnectInternal.collectButtonClickEvent(view);
		PurchaseAttributes.IconCompatParcelizer((BaseActivity) financialHealthLayout.getContext(),
			new setBooleanParameter(SummaryFinancialTabContent.this, dashboardOutput.myCarUrl));

		performDestroy.MediaBrowserCompat$CustomActionResultReceiver().RemoteActionCompatParcelizer(
			MediaBrowserCompat$MediaItem().getResources().getString(R.string.page_name_financial_health),
			MediaBrowserCompat$MediaItem().getResources().getString(R.string.button_click_my_car));

	    }
	});

	homeButton.setOnClickListener(new setDoubleParameter(this));

	travelButton.setOnClickListener(new isParameterTrue(this));
    }

    /**
     * Posts at most one tip runnable, chosen in the priority order insights, show-all, My Plans.
     * It does nothing while a tip is scheduled or showing, or when no tip is eligible.
     */
    private void scheduleFtuIfNeeded() {
	if (ftuScheduled || ftuShowing) {
	    return;
	}

	// Wait for all views to be rendered
	if (isInsightFtuEligible()) {
	    ftuScheduled = true;
	    // A new Handler replaces the field each time, so the cleanup in read() only reaches
	    // runnables posted on the latest handler.
	    handler = new Handler();
	    handler.postDelayed(showInsightFtuRunnable, 1000);
	} else if (isShowAllFtuEligible()) {
	    ftuScheduled = true;
	    handler = new Handler();
	    handler.postDelayed(showAllFtuRunnable, 1000);
	} else if (isMyPlansFtuEligible()) {
	    ftuScheduled = true;
	    handler = new Handler();
	    handler.postDelayed(myPlansFtuRunnable, 1000);
	}
    }
    
    /**
     * Eligible when the insight tip key is not yet true and the insights title container exists
     * and is VISIBLE; bindInsightsTitle sets it VISIBLE in both of its branches.
     */
    private boolean isInsightFtuEligible() {
	String dashboardFtuKey = insightFtuKey;
	Context context = MediaBrowserCompat$MediaItem();
	String preferencesName = checkContext.read;
	// Preferences file is the one named by checkContext.read, or com.solrotro.preferences when that
	// is null. A missing key means not yet shown.
	boolean ftuShown = (preferencesName == null ? context.getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE)
		: context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)).getBoolean(dashboardFtuKey, false);
        return !ftuShown && insightsTitleContainer != null && insightsTitleContainer.getVisibility() == View.VISIBLE;
    }
    
    /**
     * Eligible when the show-all key is not yet true and the insights see-all link is VISIBLE,
     * which bindInsightsTitle allows only when insights exist.
     */
    private boolean isShowAllFtuEligible() {
	String dashboardFtuKey = showAllFtuKey;
	Context context = MediaBrowserCompat$MediaItem();
	String preferencesName = checkContext.read;
	boolean ftuShown = (preferencesName == null ? context.getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE)
		: context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)).getBoolean(dashboardFtuKey, false);
        return !ftuShown && insightsSeeAllTitle != null && insightsSeeAllTitle.getVisibility() == View.VISIBLE;
    }
    
    /**
     * Unlike the other two checks, this one tests data rather than a view: the dashboard must mark
     * plans visible and a plans output must be present.
     */
    private boolean isMyPlansFtuEligible() {
	String dashboardFtuKey = myPlansFtuKey;
	Context context = MediaBrowserCompat$MediaItem();
	String preferencesName = checkContext.read;
	boolean ftuShown = (preferencesName == null ? context.getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE)
		: context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)).getBoolean(dashboardFtuKey, false);
        return !ftuShown && dashboardOutput != null && dashboardOutput.myPlansVisible && myPlansOutput != null;
    }

    /**
     * Fills the icon, title and subtitle of a card from the DashboardItem and opens its route on
     * click; a null route makes the click only log the event.
     */
    private void bindSummaryCard(final View view, final DashboardItem card) {
	final ImageView imageView = (ImageView) AppConnectInternal.findViewById(view, R.id.iconImageView);
	final TextView nameView = (TextView) AppConnectInternal.findViewById(view, R.id.nameTextView);
	final TextView line1TextView1 = (TextView) AppConnectInternal.findViewById(view, R.id.line1TextView1);
	imageView.setImageResource(card.iconRes);
	nameView.setText(card.title);
	line1TextView1.setText(card.subtitle);
	view.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public final void onClick(final View view) {
		AppConnectInternal.collectButtonClickEvent(view);
		if (card.route != null) {
		    final setAlignmentMode cashflowHubActivity = onReceiveResult();

		    // The cash-flow route is opened with a new entry input and a null output; any other
		    // route goes through the generic navigation call without data.
		    if ("cs//dashboard/cashflownew".equals(card.route)) {
			final CashFlowEntryMobileInput cashFlowEntryMobileInput = new CashFlowEntryMobileInput();
			cashflowHubActivity.read(card.route, (BaseInputBean) cashFlowEntryMobileInput, (BaseOutputBean) null);
		    } else {
			cashflowHubActivity.write(card.route, null, true);
		    }
		}
	    }
	});
    }

    /**
     * Loads plans first, then binds the insights title and list and attaches insightActionListener
     * to the container.
     */
    private void bindInsights() {
	loadMyPlans();

	paddingArea = MediaBrowserCompat$MediaItem.findViewById(R.id.paddingArea);
	financialHealthLayout = (LinearLayout) MediaBrowserCompat$MediaItem.findViewById(R.id.financialHealthLayout);
	insightsTitle = (GBTextView) MediaBrowserCompat$MediaItem.findViewById(R.id.insightsTitle);
	if (dashboardOutput != null) {

	    // Created lazily here or in bindMyPlans, whichever runs first, so both see-all clicks can
	    // fill the same object.
	    if (insightsPageOutput == null) {
		insightsPageOutput = new FinancialHealthInsightsPageOutput();
	    }
	    insightContainer = (InsightContainerView) MediaBrowserCompat$MediaItem.findViewById(R.id.insightContainer);
	    bindInsightsTitle();

	    insightContainer.setInsightActionListener(insightActionListener);
	}
    }

    /**
     * Does nothing unless the dashboard marks plans visible. Without planRefresh it binds the
     * stored plans at once; otherwise the list is bound only after the fetch succeeds.
     */
    private void loadMyPlans() {
	if (dashboardOutput != null && dashboardOutput.myPlansVisible) {
	    if (!planRefresh) {
		bindMyPlans();
	    } else {

		// A null response leaves the plans unbound and skips the reschedule.
		onReceiveResult().RemoteActionCompatParcelizer(new BaseGsonInput(), new run(), new ServiceLauncher.ItemReceiver() {
		    @Override
		    public final void RemoteActionCompatParcelizer(final BaseOutputBean baseOutputBean) {
			FinancialHealthMyPlansListOutput output = (FinancialHealthMyPlansListOutput) baseOutputBean;
			if (output != null) {
			    myPlansOutput = output;
			    setExitTransition.read("FINANCIAL_HEALTH_MY_PLANS_OUTPUT", myPlansOutput);
			    bindMyPlans();
			    // Schedule FTU after my plans are bound
			    scheduleFtuIfNeeded();
			}
		    }
		}, new ServiceLauncher.write() {
		    @Override
		    public final void write(ErrorOutput errorOutput) {

		    }
		});
	    }
	}
    }

    /**
     * Binds the plans header, list and see-all link, and shares the list with insightsPageOutput
     * for the plan tab of the insight list screen.
     */
    private void bindMyPlans() {
	myPlansContainer = (MyPlansContainerView) MediaBrowserCompat$MediaItem.findViewById(R.id.myPlanContainer);
	LinearLayout myPlansTitleView = (LinearLayout) MediaBrowserCompat$MediaItem.findViewById(R.id.myPlansTitleView);
	myPlansTitle = (GBTextView) MediaBrowserCompat$MediaItem.findViewById(R.id.myPlansTitle);
	((TextView) MediaBrowserCompat$MediaItem.findViewById(R.id.myPlansTitle)).setText(R.string.activity_title_my_plans);
	TextView myPlansSeeAllTitle = (TextView) MediaBrowserCompat$MediaItem.findViewById(R.id.myPlansSeeAllTitle);
	myPlansSeeAllTitle.setText(R.string.discover_all_campaigns);

	if (myPlansContainer != null) {
	    if (myPlansOutput != null && myPlansOutput.myPlansList != null) {
		// The link is shown only for a non-empty list that is not just the no-spending plan; for
		// example, one no-spending plan hides it, while two plans of any type show it.
		if (!myPlansOutput.myPlansList.isEmpty() && !isSingleNoSpendingPlan()) {
		    myPlansSeeAllTitle.setVisibility(View.VISIBLE);
		} else {
		    myPlansSeeAllTitle.setVisibility(View.GONE);
		}
	    } else {
		// A missing output or list is replaced by an empty list so that the container and
		// insightsPageOutput never get null.
		myPlansOutput = new FinancialHealthMyPlansListOutput();
		myPlansOutput.myPlansList = new ArrayList<>();
		myPlansSeeAllTitle.setVisibility(View.GONE);
	    }
	    myPlansTitleView.setVisibility(View.VISIBLE);
	    // planRefresh is passed on so the container knows whether the list came from a fresh
	    // fetch.
	    myPlansContainer.write(myPlansOutput.myPlansList, planRefresh);
	    myPlansContainer.setVisibility(View.VISIBLE);

	    if (insightsPageOutput == null) {
		insightsPageOutput = new FinancialHealthInsightsPageOutput();
	    }
	    insightsPageOutput.myPlansList = myPlansOutput.myPlansList;
	}

	// Opens the insight list screen on its plan tab (tab 1) with freshly collected insights, then
	// sends a tracking event.
	myPlansSeeAllTitle.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public final void onClick(final View view) {
		AppConnectInternal.collectButtonClickEvent(view);
		insightsPageOutput.tab = 1;
		insightsPageOutput.insightList = collectInsights();

		final setAlignmentMode navigator = onReceiveResult();
		// FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
		navigator.write = 603979776;
		navigator.write("cs//financialhealth/insightlist", insightsPageOutput, true);

		performDestroy.MediaBrowserCompat$CustomActionResultReceiver().MediaBrowserCompat$ItemReceiver(
			MediaBrowserCompat$MediaItem().getResources().getString(R.string.page_name_financial_health),
			MediaBrowserCompat$MediaItem().getResources().getString(R.string.page_name_tab_faq_summary_plan_all));
	    }
	});
    }

    /**
     * Assumes that myPlansOutput and its list are non-null, which bindMyPlans checks before
     * calling it.
     */
    private boolean isSingleNoSpendingPlan() {
	// True when the only plan in the list is the no-spending plan
	return myPlansOutput.myPlansList.size() == 1 && myPlansOutput.myPlansList.get(0).planType != null
		&& myPlansOutput.myPlansList.get(0).planType.equals(FinancialHealthPlanType.NO_SPENDING_PLAN.getValue());

    }

    /**
     * Shows the insights list and see-all link when collectInsights returns items; otherwise it
     * shows the padding area and the no-data message. The title container is VISIBLE in both
     * cases.
     */
    private void bindInsightsTitle() {
	insightsSeeAllTitle = (TextView) MediaBrowserCompat$MediaItem.findViewById(R.id.insightsSeeAllTitle);
	insightsSeeAllTitle.setText(R.string.discover_all_campaigns);
	insightsTitleContainer = (LinearLayout) MediaBrowserCompat$MediaItem.findViewById(R.id.insightsTitleContainerView);

	insightList = collectInsights();
	if (!insightList.isEmpty()) {
	    insightContainer.write(insightList);
	    insightContainer.setVisibility(View.VISIBLE);
	    insightsSeeAllTitle.setVisibility(View.VISIBLE);
	    insightsTitleContainer.setVisibility(View.VISIBLE);
	    paddingArea.setVisibility(View.GONE);
	} else {
	    // The empty path hides the see-all link, so only the insight tip, not the show-all tip,
	    // can become eligible.
	    insightContainer.setVisibility(View.GONE);
	    insightsTitleContainer.setVisibility(View.VISIBLE);
	    insightsSeeAllTitle.setVisibility(View.GONE);
	    paddingArea.setVisibility(View.VISIBLE);
	    showNoInsightsData();
	}

	// Opens the insight list screen on tab 0, then sends one page event and one campaign event for
	// each insight in the earlier insightList snapshot.
	insightsSeeAllTitle.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public final void onClick(final View view) {
		AppConnectInternal.collectButtonClickEvent(view);
		insightsPageOutput.tab = 0;
		insightsPageOutput.insightList = collectInsights();

		final setAlignmentMode navigator = onReceiveResult();
		// FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
		navigator.write = 603979776;
		navigator.write("cs//financialhealth/insightlist", insightsPageOutput, true);

		performDestroy.MediaBrowserCompat$CustomActionResultReceiver().MediaBrowserCompat$ItemReceiver(
			MediaBrowserCompat$MediaItem().getResources().getString(R.string.page_name_financial_health),
			MediaBrowserCompat$MediaItem().getResources().getString(R.string.page_name_faq_financial_insight_list));

		for (int i = 0; i < insightList.size(); i++) {

		    performDestroy.MediaBrowserCompat$CustomActionResultReceiver().MediaBrowserCompat$CustomActionResultReceiver(
			    MediaBrowserCompat$MediaItem().getResources().getString(R.string.campain_faq_all_list_page_name),
			    MediaBrowserCompat$MediaItem().getResources().getString(R.string.campain_faq_all_list)
				    + insightList.get(i).campaignNum);
		}
	    }
	});
    }

    /**
     * Returns a new list made of the shared insights set by the dashboard fetch, followed by the
     * extra insights when dtyInsightsVisible is true; it is empty when neither source yields
     * items.
     */
    private ArrayList<DTYDetailOutput> collectInsights() {
	ArrayList<DTYDetailOutput> collectedInsightList = new ArrayList<DTYDetailOutput>();
	List<DTYDetailOutput> insights = new ArrayList<>();
	if (isParameterFalse.MediaBrowserCompat$CustomActionResultReceiver == null) {
            isParameterFalse.MediaBrowserCompat$CustomActionResultReceiver = new isParameterFalse();
        }
	// The shared holder is created if absent, so this list can be null on first use; the check
	// below allows for that.
	insights = isParameterFalse.MediaBrowserCompat$CustomActionResultReceiver.write;
	if ((insights != null && !insights.isEmpty()) && insights.size() > 0) {
	    collectedInsightList.addAll(insights);
	}
	if (dashboardOutput != null && dashboardOutput.dtyInsightsVisible) {
            if (APMRecordRoomDao.read == null) {
                APMRecordRoomDao.read = new APMRecordRoomDao();
            }
	    collectedInsightList.addAll(APMRecordRoomDao.write());
	}
	return collectedInsightList;
    }

    /**
     * Replaces the insights area with the no-data message and hides the see-all link, which also
     * makes the show-all tip ineligible.
     */
    private void showNoInsightsData() {
	LinearLayout insightNoDataView = (LinearLayout) MediaBrowserCompat$MediaItem.findViewById(R.id.insightNoData);
	insightNoDataView.setVisibility(View.VISIBLE);
	TextView noDataText = (TextView) MediaBrowserCompat$MediaItem.findViewById(R.id.insight_nodata_text);
	noDataText.setText(R.string.financial_health_insight_no_data);
	insightsSeeAllTitle.setVisibility(View.GONE);
    }

    /**
     * After the superclass step, dismisses the tip only while ftuShowing is true.
     */
    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver() {
	super.MediaBrowserCompat$CustomActionResultReceiver();
	if (ftuShowing) {
	    if (tooltipDialog != null) {
		if (tooltipDialog.read != null)
		    tooltipDialog.read.dismiss();
	    }
	}
    }

    /**
     * Only the ordinal values are used, as the index passed to DashboardSectionHolder.
     */
    public enum DashboardHubType {
	AssetsDepts, SpendingEarning, Cashflow
    }

    /**
     * Only the route comes from the caller; the title, subtitle and icon are always the cash-flow
     * resources, resolved at construction through the outer context.
     */
    public final class DashboardItem {
	int iconRes;
	String title;
	String subtitle;
	String route;
	private int titleRes;
	private int subtitleRes;

	public DashboardItem(String route) {
	    this.route = route;
	    titleRes = R.string.activity_title_cashflow_calendar;
	    title = MediaBrowserCompat$MediaItem().getResources().getString(R.string.activity_title_cashflow_calendar);
	    subtitleRes = R.string.cash_flow_hub_subtitle;
	    subtitle = MediaBrowserCompat$MediaItem().getResources().getString(R.string.cash_flow_hub_subtitle);
	    iconRes = R.drawable.ic_summary_dashboard_cash_flow;
	}
    }

    /**
     * Wraps one dashboard card: it finds the card's label and value views once, opens the card's
     * route with the dashboard output on click, and fills the texts in bind().
     */
    public final class DashboardSectionHolder {
	private ImageView iconView;
	private TextView nameView;
	private GBTextView newBadgeView;
	private TextView line1View;
	private TextView line1ValueView;
	private TextView line2View;
	private TextView line2ValueView;
	private TextView line3View;
	private TextView line3ValueView;
	private int index;
	String route;

	public DashboardSectionHolder(View view, int index, String route) {
	    this.index = index;
	    this.route = route;
	    iconView = (ImageView) AppConnectInternal.findViewById(view, R.id.iconImageView);
	    nameView = (TextView) AppConnectInternal.findViewById(view, R.id.nameTextView);
	    newBadgeView = (GBTextView) AppConnectInternal.findViewById(view, R.id.newBadgeTextView);
	    // The new badge is hidden for every section card.
	    newBadgeView.setVisibility(View.GONE);
	    line1View = (TextView) AppConnectInternal.findViewById(view, R.id.line1TextView1);
	    line1ValueView = (TextView) AppConnectInternal.findViewById(view, R.id.line1TextView2);
	    line2View = (TextView) AppConnectInternal.findViewById(view, R.id.line2TextView1);
	    line2ValueView = (TextView) AppConnectInternal.findViewById(view, R.id.line2TextView2);
	    line3View = (TextView) AppConnectInternal.findViewById(view, R.id.line3TextView1);
	    line3ValueView = (TextView) AppConnectInternal.findViewById(view, R.id.line3TextView2);

	    // The route is read when the click happens, and getOuter().dashboardOutput is passed at
	    // that time, so it reflects the latest fetched data.
	    view.setOnClickListener(new View.OnClickListener() {
		@Override
		public final void onClick(final View view) {
		    AppConnectInternal.collectButtonClickEvent(view);
		    if (route != null) {
			final setAlignmentMode navigator = getOuter().onReceiveResult();
			navigator.write(route, getOuter().dashboardOutput, true);
		    }
		}
	    });
	}

	/**
	 * Fills labels by section index; the amounts are filled only when dashboard data exists, so a
	 * failed fetch leaves the layout's default values.
	 */
	public final void bind() {
	    if (index == DashboardHubType.AssetsDepts.ordinal()) {
		iconView.setImageResource(R.drawable.ic_summary_dashboard_assets_debts);
		nameView.setText(R.string.ic_assets_debts_text_single_line);
		line1View.setText(R.string.assets);
		line2View.setText(R.string.debts);
		line3View.setText(R.string.net_status);
		if (dashboardOutput != null) {
		    // Each amount is formatted with the grouped two-decimal pattern, followed by a space
		    // and the currency code string.
		    line1ValueView.setText(setAdRevenuePlacement.write(dashboardOutput.totalAssetsAmount, "###,###,###,###,##0.00") + " "
			    + MediaBrowserCompat$MediaItem().getResources().getString(R.string.currency_code_TL));
		    line2ValueView.setText(setAdRevenuePlacement.write(dashboardOutput.totalDebtsAmount, "###,###,###,###,##0.00") + " "
			    + MediaBrowserCompat$MediaItem().getResources().getString(R.string.currency_code_TL));
		    line3ValueView.setText(setAdRevenuePlacement.write(dashboardOutput.netAssetsDebts, "###,###,###,###,##0.00") + " "
			    + MediaBrowserCompat$MediaItem().getResources().getString(R.string.currency_code_TL));
		}
	    } else if (index == DashboardHubType.SpendingEarning.ordinal()) {
		iconView.setImageResource(R.drawable.ic_summary_dashbboard_spendings_earnings);
		nameView.setText(R.string.ic_spending_earning_text_single_line);
		line1View.setText(R.string.calendar_in);
		line2View.setText(R.string.calendar_out);
		line3View.setText(R.string.ic_quick_look_text_single_line);
		if (dashboardOutput != null) {
		    line1ValueView.setText(setAdRevenuePlacement.write(dashboardOutput.totalEarningsAmount, "###,###,###,###,##0.00") + " "
			    + MediaBrowserCompat$MediaItem().getResources().getString(R.string.currency_code_TL));
		    line2ValueView.setText(setAdRevenuePlacement.write(dashboardOutput.totalSpendingsAmount, "###,###,###,###,##0.00") + " "
			    + MediaBrowserCompat$MediaItem().getResources().getString(R.string.currency_code_TL));
		    line3ValueView.setText(setAdRevenuePlacement.write(dashboardOutput.netSpendingsEarnings, "###,###,###,###,##0.00") + " "
			    + MediaBrowserCompat$MediaItem().getResources().getString(R.string.currency_code_TL));
		}
	    }
	}

	/**
	 * Gives the anonymous click listener an explicit handle on the enclosing instance.
	 */
	private SummaryFinancialTabContent getOuter() {
	    return SummaryFinancialTabContent.this;
	}
    }
    
    /**
     * Returns true only when the view is fully visible vertically. getLocalVisibleRect replaces
     * the rect with the view's visible part and reports whether any of it is visible; for example,
     * a 120 px tall view showing 80 px fails, while one showing all 120 px passes.
     */
    private boolean isViewInScrollArea(SummaryFinancialTabContent summary, View view) {
	Rect scrollViewRect = new Rect();
	summary.scrollView.getHitRect(scrollViewRect);
	return (view.getLocalVisibleRect(scrollViewRect) && scrollViewRect.height() >= view.getHeight());
    }
    
    /**
     * Delegates to isShowAllFtuEligible, so the scroll check reads the stored key again on each
     * call.
     */
    private boolean canShowAllFtu(SummaryFinancialTabContent summary) {
	return summary.isShowAllFtuEligible();
    }
    
    /**
     * Builds an internal-campaign analytics event whose value combines the FTU label with the
     * given message description, leaving the other slots empty, and sends it with the activity
     * context.
     */
    private void trackFtuOmniture(SummaryFinancialTabContent summary, String ftuMessageDesc) {
	final o.R.RemoteActionCompatParcelizer remoteActionCompatParcelizer = new o.R.RemoteActionCompatParcelizer((byte) 0);
	remoteActionCompatParcelizer.RemoteActionCompatParcelizer = Value.Evar.INTERNAL_CAMPAIGN.getName();
	remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver = FileValidationRule.RemoteActionCompatParcelizer("",
		summary.MediaBrowserCompat$MediaItem().getResources().getString(R.string.financial_health_omniture_ftu), "",
		ftuMessageDesc, "", "", "");
	final o.R r = new o.R(remoteActionCompatParcelizer, (byte) 0);
	BannerDraggingLayout$OnDismissListener.IconCompatParcelizer(summary.MediaBrowserCompat$MediaItem(),
		r);
    }
    
    /**
     * Marks the insight tip as shown before building it, so it will not be offered again even if
     * the dialog never appears. Anchors the tip on insightsTitle, stores it in tooltipDialog and
     * shows it.
     */
    private void showInsightFtuTooltip(SummaryFinancialTabContent summary, Context context, String ftuMessage) {
	checkContext.read(summary.MediaBrowserCompat$MediaItem(), summary.insightFtuKey, true);
	// The message is parsed as HTML, so markup in the string resource is rendered rather than
	// shown as text.
	View view = View.inflate(context, R.layout.layout_tip_content_horizontal_with_padding, null);
	((TextView) AppConnectInternal.findViewById(view, R.id.title_view)).setText(Html.fromHtml(ftuMessage));
	ModalDialog dialogTip = new ModalDialog(context);
	if (view != null) {
	    dialogTip.write = view;
	}
	ModalDialog tooltipBuilder = dialogTip.read(0).read(summary.insightsTitle).IconCompatParcelizer(context.getResources().getColor(R.color.tooltip_gray_background_color))
		.MediaBrowserCompat$CustomActionResultReceiver(true, 400, 0.0f, 1.0f)
		.MediaBrowserCompat$CustomActionResultReceiver(false, 400, 1.0f, 0.0f);
	tooltipBuilder.describeContents = true;
	tooltipBuilder.getFlags.setOnTouchListener(tooltipBuilder.isBrowsable);
	ModalDialog mdTooltipInvest = tooltipBuilder.RemoteActionCompatParcelizer(false);
	// Adding 0.5 before the int cast rounds the pixel size to the nearest integer; for example,
	// 120.75 px becomes 121.
	int marginLeft = (int) (context.getResources().getDimension(R.dimen.default_padding_small_8dp) + 0.5f);
	int marginRight = (int) (context.getResources().getDimension(R.dimen.default_padding_large_46dp) + 0.5f);
	RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mdTooltipInvest.MediaBrowserCompat$MediaItem.getLayoutParams();
	layoutParams.setMargins(marginLeft, 0, marginRight, 0);
	mdTooltipInvest.MediaBrowserCompat$MediaItem.setLayoutParams(layoutParams);
	final int transparent = context.getResources().getColor(R.color.transparent);
	mdTooltipInvest.getFlags.setBackgroundColor(transparent);
	// On dismiss, clears ftuShowing and removes the scroll listener, which lets a later schedule
	// show another tip.
	mdTooltipInvest.MediaBrowserCompat$ItemReceiver = new ModalDialog.write() {
	    @Override
	    public final void RemoteActionCompatParcelizer() {
		setFtuShowing(summary, false);

		if (summary.scrollListener != null && getScrollView(summary) != null) {
		    getScrollView(summary).getViewTreeObserver().removeOnScrollChangedListener(summary.scrollListener);
		    summary.scrollListener = null;
		}
	    }

	};

	summary.tooltipDialog = mdTooltipInvest;
	mdTooltipInvest.IconCompatParcelizer();
    }
    
    /**
     * Same build as the insight tip, anchored on the see-all link, with the left and right margins
     * swapped relative to the insight tip.
     */
    private void showShowAllFtuTooltip(SummaryFinancialTabContent summary, Context context, String ftuMessage) {
	checkContext.read(summary.MediaBrowserCompat$MediaItem(), summary.showAllFtuKey, true);
	View view = View.inflate(context, R.layout.layout_tip_content_horizontal_with_padding, null);
	((TextView) AppConnectInternal.findViewById(view, R.id.title_view)).setText(Html.fromHtml(ftuMessage));
	ModalDialog dialogTip = new ModalDialog(context);
	if (view != null) {
	    dialogTip.write = view;
	}
	ModalDialog tooltipBuilder = dialogTip.read(0).read(summary.insightsSeeAllTitle).IconCompatParcelizer(context.getResources().getColor(R.color.tooltip_gray_background_color))
		.MediaBrowserCompat$CustomActionResultReceiver(true, 400, 0.0f, 1.0f)
		.MediaBrowserCompat$CustomActionResultReceiver(false, 400, 1.0f, 0.0f);
	tooltipBuilder.describeContents = true;
	tooltipBuilder.getFlags.setOnTouchListener(tooltipBuilder.isBrowsable);
	ModalDialog mdTooltipInvest = tooltipBuilder.RemoteActionCompatParcelizer(false);
	int marginLeft = (int) (context.getResources().getDimension(R.dimen.default_padding_large_46dp) + 0.5f);
	int marginRight = (int) (context.getResources().getDimension(R.dimen.default_padding_small_8dp) + 0.5f);
	RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mdTooltipInvest.MediaBrowserCompat$MediaItem.getLayoutParams();
	layoutParams.setMargins(marginLeft, 0, marginRight, 0);
	mdTooltipInvest.MediaBrowserCompat$MediaItem.setLayoutParams(layoutParams);
	final int transparent = context.getResources().getColor(R.color.transparent);
	mdTooltipInvest.getFlags.setBackgroundColor(transparent);


	mdTooltipInvest.MediaBrowserCompat$ItemReceiver = new ModalDialog.write() {
	    @Override
	    public final void RemoteActionCompatParcelizer() {
		setFtuShowing(summary, false);

		if (summary.scrollListener != null && getScrollView(summary) != null) {
		    getScrollView(summary).getViewTreeObserver().removeOnScrollChangedListener(summary.scrollListener);
		    summary.scrollListener = null;
		}
	    }

	};

	summary.tooltipDialog = mdTooltipInvest;
	mdTooltipInvest.IconCompatParcelizer();
    }
    
    /**
     * Same build anchored on myPlansTitle; it differs from the insight tip only in using
     * default_padding_large for the right margin.
     */
    private void showMyPlansFtuTooltip(SummaryFinancialTabContent summary, Context context, String ftuMessage) {
	checkContext.read(summary.MediaBrowserCompat$MediaItem(), summary.myPlansFtuKey, true);
	View view = View.inflate(context, R.layout.layout_tip_content_horizontal_with_padding, null);
	((TextView) AppConnectInternal.findViewById(view, R.id.title_view)).setText(Html.fromHtml(ftuMessage));
	ModalDialog dialogTip = new ModalDialog(context);
	if (view != null) {
	    dialogTip.write = view;
	}
	ModalDialog tooltipBuilder = dialogTip.read(0).read(summary.myPlansTitle).IconCompatParcelizer(context.getResources().getColor(R.color.tooltip_gray_background_color))
		.MediaBrowserCompat$CustomActionResultReceiver(true, 400, 0.0f, 1.0f)
		.MediaBrowserCompat$CustomActionResultReceiver(false, 400, 1.0f, 0.0f);
	tooltipBuilder.describeContents = true;
	tooltipBuilder.getFlags.setOnTouchListener(tooltipBuilder.isBrowsable);
	ModalDialog mdTooltipInvest = tooltipBuilder.RemoteActionCompatParcelizer(false);
	int marginLeft = (int) (context.getResources().getDimension(R.dimen.default_padding_small_8dp) + 0.5f);
	int marginRight = (int) (context.getResources().getDimension(R.dimen.default_padding_large) + 0.5f);
	RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mdTooltipInvest.MediaBrowserCompat$MediaItem.getLayoutParams();
	layoutParams.setMargins(marginLeft, 0, marginRight, 0);
	mdTooltipInvest.MediaBrowserCompat$MediaItem.setLayoutParams(layoutParams);
	final int transparent = context.getResources().getColor(R.color.transparent);
	mdTooltipInvest.getFlags.setBackgroundColor(transparent);


	mdTooltipInvest.MediaBrowserCompat$ItemReceiver = new ModalDialog.write() {
	    @Override
	    public final void RemoteActionCompatParcelizer() {
		setFtuShowing(summary, false);

		if (summary.scrollListener != null && getScrollView(summary) != null) {
		    getScrollView(summary).getViewTreeObserver().removeOnScrollChangedListener(summary.scrollListener);
		    summary.scrollListener = null;
		}
	    }
	};

	summary.tooltipDialog = mdTooltipInvest;
	mdTooltipInvest.IconCompatParcelizer();
    }

    /**
     * Writes the flag on the given instance and returns the value written.
     */
    private boolean setFtuShowing(SummaryFinancialTabContent summary, boolean b) {
	summary.ftuShowing = b;
	return b;
    }

    private boolean isFtuShowing(SummaryFinancialTabContent summary) {
	return summary.ftuShowing;
    }

    /**
     * Used by the dismiss callbacks to reach the scroll view of the instance that showed the tip.
     */
    private NestedScrollView getScrollView(SummaryFinancialTabContent summary) {
	return summary.scrollView;
    }
}
