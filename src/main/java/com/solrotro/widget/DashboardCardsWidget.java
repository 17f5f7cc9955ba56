/*
 * Runs the dashboard card pager and the coach mark overlays drawn above it. setCardDashboardOutput
 * pads the card list to the user's product type count and then builds or refreshes the adapter.
 * write(position) runs on each page change: it updates coach mark progress through CoachmarkUtils,
 * loads the shown card's data and tracks the tab as a page view. Coach marks are views added to
 * the activity's content view; showNextCoachMark chooses a swipe hint or a list hint, and
 * hideCoachMark and closeCoachMark remove them. The pending flags, coachMarkShowing,
 * currentCoachMark, swipeDone and gestureDetector are shared between these methods, the overlay
 * listeners and CardGestureListener.
 */
package com.solrotro.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.widget.BorderAnimation;
import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.dashboard.accountactivities.AccountActivitiesInput;
import com.solrotro.mobilebanking.dashboard.accountdetail.AccountDetailsMobileInput;
import com.solrotro.output.dashboard.DashboardProductCardMobileOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.utils.CoachmarkUtils;
import com.solrotro.utils.omniture.common.Value;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import o.AnalyticsTracker;
import o.AppSession;
import o.CardDataListener;
import o.DashboardCardsAdapter;
import o.PageViewTracker;
import o.ProductTitleClickListener;
import o.ResourceCompat;
import o.ShowCoachMarkRunnable;
import o.TabNameFormatter;
import o.ThemeUtils;

/**
 * This class is responsible for card dashboard of dashboard.
 * It renders either account card or credit card.
 */
public class DashboardCardsWidget extends LinearLayout
        implements DashboardViewPagerWithPosition.IconCompatParcelizer,
        CardDataListener,
        DashboardCardsAdapter.CardActionListener,
        AbstractUserCardView.CustomActionResultReceiver,
        DashboardViewPagerWithPosition.CustomActionResultReceiver {

    /**
     * Gates both applyStatusBarColor and applyTransparentStatusBar; while false they do nothing,
     * and showCoachMark sets it to false.
     */
    public boolean statusBarAdjustable = false;

    /**
     * FIRST_INITIALIZATION makes setCardDashboardOutput build a new adapter, and REFRESH makes the
     * next layout pass hard-reset the pager to page 0. onLayout always falls back to DEFAULT
     * afterwards.
     */
    public enum InitializationStatus {
        FIRST_INITIALIZATION, REFRESH, DEFAULT
    }

    /**
     * Inflated once by showCoachMark and then reused: hideCoachMark only detaches it, so a later
     * showCoachMark re-adds the same view.
     */
    public View coachMarkView;
    ViewGroup rootView;
    /**
     * Set through setShowingCoachMarkEnum; onFling acts only while it is SWIPE_COACHMARK.
     */
    CoachmarkUtils.CoachMarkEnum currentCoachMark;
    public DashboardCardsAdapter adapter;
    /**
     * The list passed to setCardDashboardOutput, including any null entries added as padding.
     */
    List<DashboardProductCardMobileOutput> cardOutputs;
    public DashboardViewPagerWithPosition viewPager;
    /**
     * Stays null until the first showCoachMark; until then the overlay touch listeners consume
     * every event themselves.
     */
    public GestureDetector gestureDetector;
    /**
     * Salary overlay removed from the content view by closeCoachMark; it is not assigned anywhere
     * in this class.
     */
    public View salaryScreenView;
    /**
     * Read and reset in onLayout, so a REFRESH status survives only until the next layout pass.
     */
    private InitializationStatus initStatus = InitializationStatus.DEFAULT;
    /**
     * Set when the user has more than one product type, and cleared once a credit card page is
     * reached or a coach mark is shown.
     */
    public boolean pendingSwipeHint = false;
    public boolean pendingListHint = false;
    /**
     * Together with swipeDone, lets RemoteActionCompatParcelizer update the overlay text and look
     * for the next coach mark.
     */
    public boolean coachMarkShowing = false;
    public boolean listCoachMarkShown = false;
    public boolean salaryCoachMarkShowing = false;
    public boolean pendingLoad = false;
    private boolean coachMarkDismissed = false;
    /**
     * Set once a fling completes the swipe coach mark; onFling then stops reacting to gestures.
     */
    private boolean swipeDone = false;
    private FrameLayout shimmerLayout;
    public View salaryCoachMarkView;

    public DashboardCardsWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public DashboardCardsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DashboardCardsWidget(Context context) {
        super(context);
        initView(context);
    }

    public void setShowingCoachMark(boolean showingCoachMark) {
        this.coachMarkShowing = showingCoachMark;
    }

    public void setShowingCoachMarkEnum(CoachmarkUtils.CoachMarkEnum coachMarkEnum) {
        currentCoachMark = coachMarkEnum;
    }

    /**
     * Inflates the card layout into this widget and registers it for the pager's animation state.
     * setSaveEnabled makes the framework call onSaveInstanceState.
     */
    private void initView(Context context) {
        setSaveEnabled(true);
        inflate(context, R.layout.activity_content_dashboard_cards_widget, this);
        rootView = (ViewGroup) getRootView();
        viewPager = (DashboardViewPagerWithPosition) findViewById(R.id.viewPagerCard);
        viewPager.setAnimationStateListener(this);
        shimmerLayout = (FrameLayout) viewPager.findViewById(R.id.miaShimmerFrameLayout);
    }

    /**
     * Example: with two product type codes and a one-element outputList, one null is appended
     * (size 2) and pendingSwipeHint becomes true. Null entries mark cards whose data
     * write(position) loads later. The caller's list grows in place, so it must be mutable.
     */
    public void setCardDashboardOutput(List<DashboardProductCardMobileOutput> outputList,
                                       InitializationStatus initStatus) {
        this.initStatus = initStatus;
        int userProductTypeCount = 0;
        ArrayList<String> userProductTypes = new ArrayList<String>();
        String[] uPTCodes = AppSession.getInstance().
                userInfo.userProductCardTypes;

        // With no codes the count stays 0, so nothing is padded and no swipe hint is pending.
        if (uPTCodes != null) {
            userProductTypeCount += AppSession.getInstance().
                    userInfo.userProductCardTypes.length;

            for (int i = 0; i < AppSession.getInstance().
                    userInfo.userProductCardTypes.length; i++) {
                userProductTypes.add(AppSession.getInstance().
                        userInfo.userProductCardTypes[i]);
            }
        }

        // Starting at the list's current size means an already long enough list is left unchanged.
        for (int i = outputList.size(); i < userProductTypeCount; i++) {
            outputList.add(null);
        }

        if (userProductTypeCount > 1) {
            pendingSwipeHint = true;
        }

        cardOutputs = outputList;

        // Any status other than FIRST_INITIALIZATION reuses the adapter already on the pager, so a
        // first call must use FIRST_INITIALIZATION. Otherwise getAdapter has nothing to cast.
        if (initStatus == InitializationStatus.FIRST_INITIALIZATION) {
            adapter = new DashboardCardsAdapter(outputList, userProductTypeCount, userProductTypes);
            adapter.cardActionListener = this;
            adapter.itemClickListener = this;
            viewPager.setAdapter(adapter);
            viewPager.setOnPositionChangeListener(this);
        } else {
            ((DashboardCardsAdapter) viewPager.read.getAdapter()).cards = outputList;
            ((DashboardCardsAdapter) viewPager.read.getAdapter()).refresh();
        }
    }

    /**
     * true hides the shimmer, and false shows it with the scale_out animation. Because of the
     * visibility checks, the animation starts only on a GONE to VISIBLE change, so repeated false
     * calls do not restart it.
     */
    public final void toggleShimmer(boolean flag) {
        viewPager.write(flag);

        if (flag) {
            if (shimmerLayout.getVisibility() == VISIBLE) {
                shimmerLayout.setVisibility(GONE);
            }
        } else {
            if (shimmerLayout.getVisibility() == GONE) {
                shimmerLayout.setVisibility(VISIBLE);
                Animation outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_out);
                shimmerLayout.startAnimation(outAnimation);
            }
        }
    }

    /**
     * Moves the pager back to the first page before the state is saved, but only when it already
     * has child pages.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        if (viewPager != null && viewPager.read.getChildCount() > 0) {
            viewPager.setCurrentItem(0);
        }

        return super.onSaveInstanceState();
    }

    /**
     * Page change callback registered through setOnPositionChangeListener. Child views are looked
     * up by the page position, so the child index is taken to equal the position. The bounds check
     * leaves child null when the position is past the child count.
     */
    @Override
    public final void write(int position) {
        // The FAKE_DRAG step is passed to CoachmarkUtils only once, on the first credit card page
        // reached while a swipe hint is pending.
        if (pendingSwipeHint) {
            View child = viewPager.read != null && position < viewPager.read.getChildCount()
                    ? viewPager.read.getChildAt(position) : null;
            if (child instanceof DashboardCreditCardsCardView) {
                pendingSwipeHint = false;
                CoachmarkUtils.MediaBrowserCompat$CustomActionResultReceiver(getContext(), CoachmarkUtils.CoachMarkEnum.FAKE_DRAG);
            }
        }

        // When CoachmarkUtils.write reports false for SWIPE_COACHMARK, reaching a credit card page
        // passes SWIPE_COACHMARK on as well.
        if (!CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.SWIPE_COACHMARK)) {
            View child = viewPager.read != null && position < viewPager.read.getChildCount()
                    ? viewPager.read.getChildAt(position) : null;
            if (child instanceof DashboardCreditCardsCardView) {
                CoachmarkUtils.MediaBrowserCompat$CustomActionResultReceiver(getContext(), CoachmarkUtils.CoachMarkEnum.SWIPE_COACHMARK);
            }
        }

        // When the adapter has no card container yet, data loading is skipped but tab tracking
        // still runs.
        ViewGroup cardContainer = adapter.cardContainer;
        if (cardContainer != null) {
            // The cast assumes every child of the container is an AbstractUserCardView.
            AbstractUserCardView card = (AbstractUserCardView) cardContainer.getChildAt(position);
            // index of the card's product type in the user's product type order, -1 if unknown
            int typeIndex;
            // Example: with productTypes starting with "C", typeIndex starts at 1. An accounts
            // card keeps 1, a credit card view gets 1 ^ 1 = 0, and any other card type gets -1.
            if (adapter.productTypes != null) {
                if (adapter.productTypes.get(0) != null) {
                    typeIndex = adapter.productTypes.get(0).equals("C") ? 1 : 0;
                } else {
                    typeIndex = 0;
                }
                if (!(card instanceof DashboardAccountsCardView)) {
                    if (card instanceof DashboardCreditCardsCardView) {
                        typeIndex ^= 1;
                    } else {
                        typeIndex = -1;
                    }
                }
            } else {
                typeIndex = -1;
            }

            // Only product cards load data; other card views just reach tab tracking.
            if (card instanceof AbstractProductsUserCardView) {
                // The position is range-checked against the card list, so a page beyond it counts
                // as having no data rather than throwing.
                boolean hasData = position < adapter.cards.size() && adapter.cards.get(position) != null
                        && !adapter.cards.get(position).hasError;
                if (hasData) {
                    ((AbstractProductsUserCardView) card).read(true, true);
                } else if (card instanceof DashboardAccountsCardView) {
                    // The account and branch numbers always come from the first output in the
                    // list, whatever the position.
                    DashboardProductCardMobileOutput output = adapter.cards.get(0);
                    AbstractProductsUserCardView accountsCard = (AbstractProductsUserCardView) card;
                    boolean asyncActivities = AbstractProductsUserCardView.read(output.isCallAsyncDashAccActivities(),
                            output.productType);
                    boolean asyncDetail = AbstractProductsUserCardView.read(output.isCallAsyncDashAccDetail(),
                            output.productType);
                    // When both async flags read true, the card requests its detail and activities
                    // itself. Otherwise loading goes through the adapter, which is told whether
                    // the detail call is synchronous.
                    if (asyncActivities && asyncDetail) {
                        accountsCard.IconCompatParcelizer(new AccountDetailsMobileInput(null, output.branchNumber,
                                output.accountNumber,
                                AbstractProductsUserCardView.read(TransactionCompleteActivity.fromMediaItemList)));
                        accountsCard.read(new AccountActivitiesInput(null, output.accountNumber, output.branchNumber,
                                AbstractProductsUserCardView.read(TransactionCompleteActivity.MediaBrowserCompat$MediaItem)));
                    } else {
                        adapter.loadCardData(typeIndex, position, accountsCard, !asyncDetail);
                    }
                } else {
                    // Product cards other than accounts always load through the adapter with the
                    // flag set to true.
                    adapter.loadCardData(typeIndex, position, (AbstractProductsUserCardView) card, true);
                }
            }
        }

        // Tracking needs the tab layout, the tab and its text; pages without a tab stop here.
        if (viewPager.write == null || viewPager.write.getTabAt(position) == null || viewPager.write.getTabAt(position).getText() == null) {
            return;
        }
        String tabName = viewPager.write.getTabAt(position).getText().toString();
        if (tabName == null || tabName.trim().equals("")) {
            return;
        }
        // Whitespace is trimmed before formatting, so " Cards " and "Cards" are tracked alike.
        tabName = TabNameFormatter.IconCompatParcelizer(viewPager.write.getTabAt(position).getText().toString().trim());

        // The cast requires the widget's context to be a BaseActivity.
        PageViewTracker pageViewTracker = new PageViewTracker((BaseActivity)getContext());
        pageViewTracker.trackPageView(getContext().getResources().getString(R.string.page_name_dashboard),tabName, new HashMap<String, Object>());
        AnalyticsTracker.trackEvent("dashboardtab_click", tabName);
    }

    /**
     * A REFRESH status resets the pager to page 0 on the first layout after the refresh. Switching
     * to DEFAULT keeps later layout passes from resetting it again.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (initStatus == InitializationStatus.REFRESH) {
            viewPager.setCurrentItemHardRefresh(0);
        }

        initStatus = InitializationStatus.DEFAULT;
    }

    /**
     * Returns false when there is no current card or no coach mark applies, and true when it shows
     * one or schedules one.
     */
    public final boolean showNextCoachMark() {
        int currentItem = viewPager.read.getCurrentItem();
        AbstractUserCardView card = (AbstractUserCardView) (viewPager.read != null && currentItem < viewPager.read.getChildCount()
                ? viewPager.read.getChildAt(currentItem) : null);
        if (card == null) {
            return false;
        }

        // When CoachmarkUtils.write is false for both FAKE_DRAG and FIRST_LOGIN_PASSED, this
        // method runs again via ShowCoachMarkRunnable and returns true at once.
        if (!CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.FAKE_DRAG) &&
                !CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.FIRST_LOGIN_PASSED)) {
            // The Handler is bound to the calling thread's looper, so this call must come from a
            // thread that has one, such as the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new ShowCoachMarkRunnable(this), 1000);
        } else {
            // After that, nothing is shown until FIRST_LOGIN_PASSED reports true.
            if (!CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.FIRST_LOGIN_PASSED)) {
                return false;
            }
            // The swipe hint wins over the list hint whenever SWIPE_COACHMARK reports false and
            // either hint is pending.
            if (!CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.SWIPE_COACHMARK)
                    && (pendingSwipeHint || pendingListHint)) {
                pendingSwipeHint = false;
                pendingListHint = false;

                showCoachMark();

                // Offsets are relative to the image's own width: it slides from one width to the
                // right to one width to the left, with no vertical movement. Each pass takes 2000
                // ms, speeds up and restarts forever.
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF,
                        -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                animation.setDuration(2000);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setRepeatMode(Animation.RESTART);
                animation.setInterpolator(new AccelerateInterpolator());

                View animLayout = AppConnectInternal.findViewById(coachMarkView, R.id.animationImageView);
                animLayout.setVisibility(VISIBLE);
                animLayout.startAnimation(animation);

                setShowingCoachMarkEnum(CoachmarkUtils.CoachMarkEnum.SWIPE_COACHMARK);

                CoachmarkUtils.MediaBrowserCompat$CustomActionResultReceiver(getContext(), CoachmarkUtils.CoachMarkEnum.SWIPE_COACHMARK);
            } else if (card instanceof AbstractProductsUserCardView) {
                AbstractProductsUserCardView pCard = (AbstractProductsUserCardView) card;
                if (pCard.MediaBrowserCompat$CustomActionResultReceiver != null &&
                        !pCard.MediaBrowserCompat$CustomActionResultReceiver.hasNoProduct &&
                        !CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.LIST_COACHMARK) &&
                        !pCard.fromMediaItemList) {
                    CoachmarkUtils.MediaBrowserCompat$CustomActionResultReceiver(getContext(), CoachmarkUtils.CoachMarkEnum.LIST_COACHMARK);
                    setShowingCoachMarkEnum(CoachmarkUtils.CoachMarkEnum.LIST_COACHMARK);
                } else {
                    return false;
                }

                // Both pending flags are cleared so a later call does not fall back into the swipe
                // hint.
                pendingSwipeHint = false;
                pendingListHint = false;
                showCoachMark();

                final BorderAnimation animationLayout = (BorderAnimation) AppConnectInternal.findViewById(coachMarkView, (R.id.animationLayout));

                // The overlay is shared with the swipe hint, so any running swipe animation is
                // stopped and its image hidden.
                View animLayout = AppConnectInternal.findViewById(coachMarkView, R.id.animationImageView);
                animLayout.clearAnimation();
                animLayout.setVisibility(GONE);

                // The border animation takes its x from the card's icon and its y from the
                // surrounding product layout, both in screen coordinates.
                int[] iconLocation = new int[2];
                pCard.MediaBrowserCompat$MediaItem.MediaBrowserCompat$CustomActionResultReceiver.getLocationOnScreen(iconLocation);
                animationLayout.setX(iconLocation[0]);

                int[] layoutLocation = new int[2];
                pCard.MediaBrowserCompat$MediaItem.getLocationOnScreen(layoutLocation);
                animationLayout.setY(layoutLocation[1]);

                animationLayout.RemoteActionCompatParcelizer();

                //list coach mark title click
                final DashboardCardProductTitleView productTitleLayout =
                        (DashboardCardProductTitleView) AppConnectInternal.findViewById(coachMarkView, R.id.coachMarkProductTitleLayout);
                productTitleLayout.setVisibility(VISIBLE);
                productTitleLayout.setOnClickListener(new ProductTitleClickListener(this, pCard));
                productTitleLayout.MediaBrowserCompat$CustomActionResultReceiver.setImageTintList(ColorStateList.valueOf(Color.WHITE));

                // A "C" product type, in any case, selects the card wording; a null or other type
                // selects the account wording.
                TextView productDescText = (TextView) AppConnectInternal.findViewById(coachMarkView, R.id.view2);
                if (pCard.MediaBrowserCompat$CustomActionResultReceiver.productType != null &&
                        pCard.MediaBrowserCompat$CustomActionResultReceiver.productType.equalsIgnoreCase("C")) {
                    productDescText.setText(R.string.dashboard_coachmark_product_list_card);
                } else {
                    productDescText.setText(R.string.dashboard_coachmark_product_list_account);
                }
            }
        }

        return true;
    }

    /**
     * Detaches the overlay but keeps coachMarkView, so showCoachMark can re-attach the same view.
     * The salary overlay is left alone.
     */
    public final void hideCoachMark() {
        ViewGroup contentView = (ViewGroup) AppConnectInternal.findViewById(((BaseActivity) getContext()).getWindow().getDecorView(), android.R.id.content);
        contentView.removeView(coachMarkView);
        coachMarkShowing = false;
        applyStatusBarColor();
        setShowingCoachMarkEnum(CoachmarkUtils.CoachMarkEnum.NONE);
    }

    /**
     * Both paths hide the second animation layout and close button, remove salaryScreenView,
     * restore the status bar and call read(false, false) on the current card. Only a true closed
     * also tracks the close page view.
     */
    public final void closeCoachMark(BaseActivity activity, boolean closed) {
        String type;

        salaryScreenView.setBackgroundColor(Color.TRANSPARENT);
        View secondLayout = AppConnectInternal.findViewById(salaryScreenView, R.id.secondAnimationLayout);
        secondLayout.setVisibility(INVISIBLE);

        View cancelButton = AppConnectInternal.findViewById(salaryScreenView, R.id.closeCoachMarkButton);
        cancelButton.setVisibility(INVISIBLE);

        if (closed) {
            // Comparing from the literal side means a null flag does not throw and counts as the
            // working customer type.
            if ("E".equals(AppSession.getInstance().userInfo.salaryCustomerInfoOutput.getSalaryRetiringFlag())) {
                type = getResources().getString(R.string.salary_customer_type_retiring);
            } else {
                type = getResources().getString(R.string.salary_customer_type_working);
            }

            // The customer type is sent as the PROCESS evar together with the close page view.
            final HashMap<String, Object> evars = new HashMap<String, Object>();
            evars.put(Value.Evar.PROCESS.getName(), type);

            PageViewTracker pProvider = new PageViewTracker();
            pProvider.trackPageView(getContext().getResources().getString(R.string.page_name_salary_customer_explore_popup),
                    activity.getResources().getString(R.string.salary_customer_ftu_close), evars);

            ViewGroup contentView = (ViewGroup) AppConnectInternal.findViewById(((BaseActivity) getContext()).getWindow().getDecorView(), android.R.id.content);
            contentView.removeView(salaryScreenView);

            salaryCoachMarkShowing = false;
            applyStatusBarColor();
            setShowingCoachMarkEnum(CoachmarkUtils.CoachMarkEnum.NONE);

            // The cast requires the current page, when present, to be an
            // AbstractProductsUserCardView.
            int currentItem = viewPager.read.getCurrentItem();
            AbstractUserCardView c = (AbstractUserCardView) (viewPager.read != null && currentItem < viewPager.read.getChildCount()
                    ? viewPager.read.getChildAt(currentItem) : null);
            if (c != null){
                ((AbstractProductsUserCardView) c).read(false, false);
            }

            return;
        }

        ViewGroup contentView = (ViewGroup) AppConnectInternal.findViewById(((BaseActivity) getContext()).getWindow().getDecorView(), android.R.id.content);
        contentView.removeView(salaryScreenView);

        salaryCoachMarkShowing = false;
        applyStatusBarColor();
        setShowingCoachMarkEnum(CoachmarkUtils.CoachMarkEnum.NONE);

        int currentItem = viewPager.read.getCurrentItem();
        AbstractUserCardView c = (AbstractUserCardView) (viewPager.read != null && currentItem < viewPager.read.getChildCount()
                ? viewPager.read.getChildAt(currentItem) : null);
        if (c != null){
            ((AbstractProductsUserCardView) c).read(false, false);
        }
    }

    /**
     * Passes the result to the current card, then checks for a coach mark now that its data may
     * have arrived. The current page must exist, since the card is used without a null check.
     */
    @Override
    public final void read(BaseGsonOutput responseOutput, int position) {
        int currentItem = viewPager.read.getCurrentItem();
        AbstractUserCardView accountsCardView = (AbstractUserCardView) (viewPager.read != null && currentItem < viewPager.read.getChildCount()
                ? viewPager.read.getChildAt(currentItem) : null);
        accountsCardView.read(responseOutput, position);
        showNextCoachMark();
    }

    /**
     * Forwards the output to the card on the current page.
     */
    @Override
    public final void IconCompatParcelizer(BaseGsonOutput eStatementOutput) {
        int currentItem = viewPager.read.getCurrentItem();
        AbstractUserCardView accountsCardView = (AbstractUserCardView) (viewPager.read != null && currentItem < viewPager.read.getChildCount()
                ? viewPager.read.getChildAt(currentItem) : null);
        accountsCardView.IconCompatParcelizer(eStatementOutput);
    }

    /**
     * Returns the RecyclerView of the card on the current page.
     */
    @Override
    public final RecyclerView MediaBrowserCompat$CustomActionResultReceiver() {
        int currentItem = viewPager.read.getCurrentItem();
        AbstractUserCardView accountsCardView = (AbstractUserCardView) (viewPager.read != null && currentItem < viewPager.read.getChildCount()
                ? viewPager.read.getChildAt(currentItem) : null);
        return accountsCardView.MediaBrowserCompat$CustomActionResultReceiver();
    }

    /**
     * Ignored unless a coach mark is showing or the swipe is done. It updates the overlay's
     * description for the new card, so coachMarkView must already be inflated.
     */
    @Override
    public final void RemoteActionCompatParcelizer(AbstractUserCardView tabletCardView) {
        if (coachMarkShowing || swipeDone) {
            if (tabletCardView instanceof AbstractProductsUserCardView) {
                AbstractProductsUserCardView card = (AbstractProductsUserCardView) tabletCardView;
                TextView productDescText = (TextView) AppConnectInternal.findViewById(coachMarkView, R.id.view2);
                if (card.MediaBrowserCompat$CustomActionResultReceiver.productType != null &&
                        card.MediaBrowserCompat$CustomActionResultReceiver.productType.equalsIgnoreCase("C")) {
                    productDescText.setText(R.string.dashboard_coachmark_product_list_card);
                } else {
                    productDescText.setText(R.string.dashboard_coachmark_product_list_account);
                }
            }
            showNextCoachMark();
        }
    }

    /**
     * Goes straight to showNextCoachMark.
     */
    @Override
    public final void IconCompatParcelizer() {
        showNextCoachMark();
    }

    /**
     * On API 21 and up it colours the status bar from the theme's colorPrimary. At any API level
     * it then clears all system UI visibility flags by passing 0.
     */
    public final void applyStatusBarColor() {
        if(statusBarAdjustable) {
            BaseActivity activity = (BaseActivity) getContext();

            int value =  ThemeUtils.INSTANCE.IconCompatParcelizer(getContext(), com.ralvara.iksdk.R.attr.colorPrimary);

            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ResourceCompat.write(activity, value));
            }
            ((BaseActivity) getContext()).getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }


    /**
     * Passes View.INVISIBLE, whose value 4 matches SYSTEM_UI_FLAG_FULLSCREEN, so the decor view
     * gets that flag.
     */
    public final void applyTransparentStatusBar() {
        if(statusBarAdjustable) {
            BaseActivity activity = (BaseActivity) getContext();

            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ResourceCompat.write(activity, R.color.transparent));
            }
            ((BaseActivity) getContext()).getWindow().getDecorView().setSystemUiVisibility(View.INVISIBLE);
        }
    }

    /**
     * The overlay comes off first, so the performClick goes to the real icon on the card and
     * showNextCoachMark can re-attach the overlay if another coach mark applies.
     */
    public final void onProductTitleClick(AbstractProductsUserCardView pCard) {
        hideCoachMark();
        pCard.MediaBrowserCompat$MediaItem.MediaBrowserCompat$CustomActionResultReceiver.performClick();
        showNextCoachMark();
    }

    /**
     * Marks a coach mark as showing and creates or re-attaches the overlay.
     */
    private void showCoachMark() {
        coachMarkShowing = true;
        statusBarAdjustable = false;
        listCoachMarkShown = true;
        // A new detector is made on every call; the overlay's touch listener reads the field, so
        // it always uses the newest one.
        gestureDetector = new GestureDetector(getContext(), new CardGestureListener());
        if (coachMarkView == null) {
            BaseActivity currentActivity = (BaseActivity) getContext();
            applyTransparentStatusBar();
            coachMarkView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.coach_mark_layout, null, false);
            coachMarkView.setFitsSystemWindows(false);
            ViewGroup contentView = (ViewGroup) AppConnectInternal.findViewById(currentActivity.getWindow().getDecorView(), android.R.id.content);
            contentView.addView(coachMarkView);

            // Overlay touches go to gestureDetector, which lets a fling over the overlay complete
            // the swipe hint.
            coachMarkView.setOnTouchListener(new DashboardCardsWidget$5(this));

            View cancelButton = AppConnectInternal.findViewById(coachMarkView, R.id.closeCoachMarkButton);
            cancelButton.setOnClickListener(new DashboardCardsWidget$3(this));
        } else {
            // The overlay is re-added only when it has no parent, since adding a view that already
            // has one throws IllegalStateException.
            if (coachMarkView.getParent() == null) {
                ViewGroup contentView = (ViewGroup) AppConnectInternal.findViewById(((BaseActivity) getContext()).getWindow().getDecorView(), android.R.id.content);
                contentView.addView(coachMarkView);
            }
        }
    }

    /**
     * onDown returns true so the detector keeps following the gesture and can report flings. Taps
     * are consumed, while scrolls return false.
     */
    public final class CardGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public final boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        @Override
        public final boolean onScroll(MotionEvent e1,
                                      MotionEvent e2, float distanceX, float distanceY) {

            return false;
        }

        /**
         * Example: a start x of 500 and an end x of 300 give 200 > 120, so with velocity above 10
         * the overlay hides and the pager advances. A right swipe or short drag returns true and
         * changes nothing.
         */
        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            GBLogger.RemoteActionCompatParcelizer("---onFling---", e1.toString() + e2.toString());

            if (!swipeDone && currentCoachMark == CoachmarkUtils.CoachMarkEnum.SWIPE_COACHMARK) {
                try {
                    final int SWIPE_MIN_DISTANCE = 120;
                    final int SWIPE_THRESHOLD_VELOCITY = 10;

                    if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
                            && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        hideCoachMark();
                        // The next page is clamped to the last child: with 3 children on page 2 it
                        // stays on 2.
                        int currentPage = viewPager.read.getCurrentItem();
                        int nextPage = (currentPage + 1 >= viewPager.read.getChildCount() ?
                                viewPager.read.getChildCount() - 1 : currentPage + 1);

                        viewPager.setCurrentItem(nextPage);
                        // From here on, swipeDone makes every later fling skip this block and
                        // return false.
                        swipeDone = true;
                    } else {
                        return true;
                    }
                } catch (Exception e) {
                    // nothing
                }
            }
            return false;
        }

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            return true;
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }
}
