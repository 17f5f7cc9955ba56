/*
 * Shows the discover hub screen and, when the session allows it, loads a carousel of insights from
 * a remote service while a shimmer placeholder plays. createContentView inflates the layout and
 * keeps its views in fields. If the session's discoverInsightVisible flag is set, it hides the
 * insight container, starts the shimmer and launches DiscoverHubEntryService. Both the success and
 * the error callback store a non-null insightList and call showInsights, which builds the pager
 * once and then cross-fades the insights in and the shimmer out. When the shimmer fade ends, the
 * insight section stays visible or is hidden depending on whether the list has items.
 */
package com.solrotro.pfm.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import android.support.v7.app.ActionBar;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.discover.DiscoverInsightContainer;
import com.solrotro.android.widget.discover.DiscoverInsightContainerView;
import com.solrotro.android.widget.discover.InsightPageListener;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.output.discoverhub.DiscoverHubEntryMobileOutput;
import com.solrotro.pfm.output.discoverhub.DiscoverHubInsightListMobileItem;
import com.solrotro.widget.DiscoverInsightShimmeringView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.ActivityTracker;
import app.core.DigiBesPlanHolder;
import app.core.DiscoverHubEntryService;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.SubMenuItem;

public class DiscoverHubActivity extends BaseAppStepActivity {
    /**
     * Key used both to store the campaign button in headerButtons and to recognise its click in
     * onHeaderButtonClicked, so both uses must keep the same value.
     */
    private static String campaignTag = "HEADER_BUTTON_CAMPAIGN_TAG";
    DiscoverInsightShimmeringView shimmerView;
    private DiscoverInsightContainerView insightContainer;
    LinearLayout dividerCardHeaderLayout;
    private LinearLayout insightHeaderLayout;
    LinearLayout shimmeringLayout;
    FrameLayout insightLayout;
    /**
     * Filled only by the service callbacks, which replace a missing list with an empty one, so
     * showInsights and the animation listeners see either the server list or an empty list.
     */
    List<DiscoverHubInsightListMobileItem> insightList;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Marks this screen active in the shared tracker; onDestroy clears the mark before calling
        // super.
        ActivityTracker.INSTANCE.setActive(this, true);
        // Resets the shared static plan type to null each time this screen is created.
        DigiBesPlanHolder.planType = null;
    }

    @Override
    protected final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        // The button is put into headerButtons before refreshToolbarMenu is called, so the entry
        // is already there when the toolbar menu is rebuilt.
        String tag = campaignTag;
        BaseActivity.HeaderButton headerButton = new BaseActivity.HeaderButton();
        headerButton.tag = tag;
        headerButton.iconResId = R.drawable.campaign_icon;
        headerButtons.put(tag, headerButton);
        refreshToolbarMenu();
    }

    @Override
    protected final void onHeaderButtonClicked(String str) {
        super.onHeaderButtonClicked(str);
        boolean equals = campaignTag.equals(str);
        // A click only navigates when it carries the campaign tag and the user has facelift
        // enabled; in every other case only super's handling runs.
        if (equals && SessionManager.getInstance().currentUserInfo.isFaceliftEnabled()) {
            // The navigator holds the activity through a WeakReference and opens the offers list
            // with no input and a false flag.
            new AccountDetailNavigator(new WeakReference<BaseActivity>(this)).launchServiceOrNavigate("cs//offers/list", null, false);
        }
    }

    @Override
    public final View createContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_content_discover_hub, null);
        this.insightContainer = (DiscoverInsightContainerView) AppConnectInternal.findViewById(inflate, R.id.discover_insight_container);
        this.insightLayout = (FrameLayout) AppConnectInternal.findViewById(inflate, R.id.insight_layout);
        this.insightHeaderLayout = (LinearLayout) AppConnectInternal.findViewById(inflate, R.id.insight_header_layout);
        AppConnectInternal.findViewById(inflate, R.id.insight_header_section_view);
        this.shimmeringLayout = (LinearLayout) AppConnectInternal.findViewById(inflate, R.id.shimmering_layout);
        this.shimmerView = (DiscoverInsightShimmeringView) AppConnectInternal.findViewById(inflate, R.id.shimmer_view_container);
        this.dividerCardHeaderLayout = (LinearLayout) AppConnectInternal.findViewById(inflate, R.id.divider_card_header_layout);
        // The up arrow is turned off because this screen's home button opens the side menu, as
        // getHomeMenuStyle returns.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        // This session flag chooses between loading insights and hiding the whole insight section
        // without any request.
        boolean z = SessionManager.getInstance().currentUserInfo.discoverInsightVisible;
        if (z) {
            DiscoverInsightContainerView discoverInsightContainerView = this.insightContainer;
            // If the layout has no insight container, no request is made and the inflated
            // visibility of the views is left unchanged.
            if (discoverInsightContainerView != null) {
                discoverInsightContainerView.setVisibility(View.GONE);
                // The shimmer stays visible and animating until the fade-out started in
                // showInsights ends.
                this.shimmeringLayout.setVisibility(View.VISIBLE);
                this.shimmerView.shimmerView.startShimmerAnimation();
                // The request is sent with an empty BaseGsonInput.
                new ServiceLauncher(new WeakReference(this)).launch(new BaseGsonInput(), new DiscoverHubEntryService(), new ServiceLauncher.SuccessCallback() {
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        DiscoverHubEntryMobileOutput discoverHubEntryMobileOutput = (DiscoverHubEntryMobileOutput) baseOutputBean;
                        // A null output leaves insightList unchanged, and a null list is replaced
                        // by an empty one; for example, a response with no insightList gives size
                        // 0, so the section is hidden after the fade.
                        if (discoverHubEntryMobileOutput != null) {
                            DiscoverHubActivity.this.insightList = discoverHubEntryMobileOutput.insightList;
                        }
                        if (DiscoverHubActivity.this.insightList == null) {
                            DiscoverHubActivity.this.insightList = new ArrayList();
                        }
                        DiscoverHubActivity.this.showInsights();
                    }
                }, new ServiceLauncher.ErrorCallback() {
                    public final void onError(ErrorOutput errorOutput) {
                        // A failed request is handled like an empty result: the shimmer is faded
                        // out and the insight views are hidden.
                        DiscoverHubActivity.this.insightList = new ArrayList();
                        DiscoverHubActivity.this.showInsights();
                    }
                });
            }
        } else if (!z) {
            // With insights turned off, the frame, header and divider are hidden at once and the
            // shimmer is never started.
            this.insightLayout.setVisibility(View.GONE);
            this.insightHeaderLayout.setVisibility(View.GONE);
            this.dividerCardHeaderLayout.setVisibility(View.GONE);
        }
        return inflate;
    }

    public void onBackPressed() {
        // Back always goes to the dashboard instead of using the default back behaviour.
        navigateToDashboard();
    }

    @Override
    public final BaseActivity.ToolbarHomeMenuStyle getHomeMenuStyle() {
        return BaseActivity.ToolbarHomeMenuStyle.SIDE_MENU;
    }

    /**
     * Publishes the same sub-menu item and title as onPageResume(), so both paths must be changed together.
     */
    public final void MediaBrowserCompat$CustomActionResultReceiver(Bundle bundle) {
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
        SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.tab_view_apply));
    }

    @Override
    protected final void onPageResume() {
        // Each resume writes the discover hub sub-menu item and the tab title into SessionStore
        // under fixed keys.
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
        SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.tab_view_apply));
    }

    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    private void showInsights() {
        // Listener with no overridden methods, attached to the adapter so the container has an
        // action listener.
        final DiscoverInsightContainer.ActionListener insightListener = new DiscoverInsightContainer.ActionListener() {
        };
        DiscoverInsightContainerView discoverInsightContainerView = this.insightContainer;
        List<DiscoverHubInsightListMobileItem> list = this.insightList;
        // The insight adapter is created only once
        if (discoverInsightContainerView.adapter == null) {
            discoverInsightContainerView.setAdapter(discoverInsightContainerView.adapter = discoverInsightContainerView.new InsightPagerAdapter(list));
            discoverInsightContainerView.adapter.actionListener = insightListener;
            // Only the first insight, at position 0, is tracked when the adapter is created; later
            // pages are handled by the InsightPageListener built over the same list.
            if (list != null && !list.isEmpty()) {
                discoverInsightContainerView.trackInsightEvent(list.get(0), 0);
            }
            discoverInsightContainerView.setOnPositionChangeListener(new InsightPageListener(discoverInsightContainerView, list));
            // Page dots are hidden for the carousel.
            discoverInsightContainerView.hideDots();
        }
        // Fade the insights in while the shimmer placeholder fades out
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // Both fades last 1000 ms and keep their final alpha, so the container ends fully opaque
        // and the shimmer fully transparent.
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            public final void onAnimationEnd(Animation animation) {
            }

            public final void onAnimationRepeat(Animation animation) {
            }

            public final void onAnimationStart(Animation animation) {
                // At the start of the fade-in the container is made VISIBLE only when insightList
                // has at least one item; with 0 items it is set to GONE, so nothing fades in.
                DiscoverHubActivity.setInsightContainerVisible(DiscoverHubActivity.this, (DiscoverHubActivity.this.insightList == null ? 0 : DiscoverHubActivity.this.insightList.size()) > 0);
            }
        });
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation2.setDuration(1000);
        alphaAnimation2.setFillAfter(true);
        alphaAnimation2.setAnimationListener(new Animation.AnimationListener() {
            public final void onAnimationEnd(Animation animation) {
                // After the shimmer has faded, its layout is hidden, the animation is stopped, and
                // the shimmer frame is reset to its defaults if it exists.
                DiscoverHubActivity.this.shimmeringLayout.setVisibility(View.GONE);
                DiscoverHubActivity.this.shimmerView.shimmerView.stopShimmerAnimation();
                DiscoverInsightShimmeringView discoverInsightShimmeringView = DiscoverHubActivity.this.shimmerView;
                ShimmerFrameLayout shimmerFrameLayout = discoverInsightShimmeringView.shimmerView;
                if (shimmerFrameLayout != null) {
                    shimmerFrameLayout.useDefaults();
                }
                boolean z = true;
                // The list size decides what stays visible: with 3 insights the frame, header and
                // divider become VISIBLE, and with 0 they are hidden through hideInsightViews.
                if ((DiscoverHubActivity.this.insightList == null ? 0 : DiscoverHubActivity.this.insightList.size()) <= 0) {
                    z = false;
                }
                if (z) {
                    DiscoverHubActivity.this.insightLayout.setVisibility(View.VISIBLE);
                    DiscoverHubActivity.this.insightHeaderLayout.setVisibility(View.VISIBLE);
                    DiscoverHubActivity.this.dividerCardHeaderLayout.setVisibility(View.VISIBLE);
                    return;
                }
                DiscoverHubActivity.hideInsightViews(DiscoverHubActivity.this);
            }

            public final void onAnimationRepeat(Animation animation) {
            }

            public final void onAnimationStart(Animation animation) {
            }
        });
        // Both animations start together with equal durations, so the fade-in and the fade-out run
        // side by side.
        this.insightContainer.startAnimation(alphaAnimation);
        this.shimmeringLayout.startAnimation(alphaAnimation2);
    }

    /**
     * Static helper that takes the activity as a parameter and is called from the fade-in listener
     * to toggle the container.
     */
    static void setInsightContainerVisible(DiscoverHubActivity discoverHubActivity, boolean z) {
        if (z) {
            discoverHubActivity.insightContainer.setVisibility(View.VISIBLE);
        } else {
            discoverHubActivity.insightContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the same three views that are hidden when insights are turned off for the session.
     */
    static void hideInsightViews(DiscoverHubActivity discoverHubActivity) {
        discoverHubActivity.insightLayout.setVisibility(View.GONE);
        discoverHubActivity.insightHeaderLayout.setVisibility(View.GONE);
        discoverHubActivity.dividerCardHeaderLayout.setVisibility(View.GONE);
    }
}
