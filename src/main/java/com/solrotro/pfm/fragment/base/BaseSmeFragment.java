/*
 * Abstract base for SME dashboard fragments whose content is a list of modules inside a
 * NestedScrollView. Subclasses provide the scroll view and populateModules, which builds modules
 * through createModule; createModule adds each one to dashboardModules. Modules are populated
 * lazily the first time the fragment is both visible and past onActivityCreated or resumed. A
 * scroll listener attached in onViewCreated, and removed in onDestroyView, updates the
 * SME_SLIDE_FTU coachmark and calls describeContents on visible modules. For
 * DashboardGeneralStatusFragment instances, checkVisibleModules also schedules a two-second
 * recheck that calls getDescription on the first module still in view.
 */
package com.solrotro.pfm.fragment.base;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.fragment.BaseFragment;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.dashboard.DTYContainerView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.fragment.sme.FTUSmeSlideAnimationDialogFragment;
import com.solrotro.pfm.output.dty.DTYDetailOutput;
import com.solrotro.utils.CoachmarkUtils;
import com.solrotro.widget.dashboard.AbstractDashboardModule;
import com.solrotro.widget.dashboard.DashboardCheckModule;
import com.solrotro.widget.dashboard.DashboardFinancialStatusModule;
import com.solrotro.widget.dashboard.DashboardGeneralStatusFragment;
import com.solrotro.widget.dashboard.DashboardPOSModule;
import com.solrotro.widget.dashboard.DashboardProductsModule;
import com.solrotro.widget.dashboard.DashboardRecentTransfersModule;
import com.solrotro.widget.dashboard.DashboardSmeActivitiesModule;
import com.solrotro.widget.dashboard.DashboardSmeModuleEnum;
import com.solrotro.widget.dashboard.DashboardSpendingCategoriesModule;
import com.solrotro.widget.dashboard.DashboardSpendingEarningStatusModule;
import com.solrotro.widget.observableScrollView.ObservableScrollView;

import java.util.ArrayList;

import o.APMRecordRoomDao;
import o.AppCompatSpinner;
import o.InboxMessage;
import o.afterTextChanged;

/**
 * This fragment is set as the ObservableScrollView's callbacks in onResume, and onPause removes it
 * from the scroll view's MediaBrowserCompat$CustomActionResultReceiver collection.
 */
public abstract class BaseSmeFragment extends BaseFragment implements InboxMessage {

    // VARIABLES
    protected ArrayList<AbstractDashboardModule> dashboardModules = new ArrayList<>();
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment.
     * pendingModuleCheck holds the one delayed recheck that checkVisibleModules may still cancel.
     */
    Handler handler = new Handler();
    Runnable pendingModuleCheck;
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    // SAYFA İÇİNDE İLERLEYİŞ İÇİN HANDLER TANIMLARI
    public Handler ftuHandler = new Handler();
    /**
     * onDestroy removes this runnable from ftuHandler, so a post still waiting does not run after
     * the fragment is destroyed.
     */
    public Runnable ftuRunnable = new Runnable() {
        @Override
        public void run() {
            // Slide FTU not shown yet: show it and mark it as shown
            if (!CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.SME_SLIDE_FTU)) {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                // h_ is called on the host activity before the dialog is built and shown.
                baseActivity.h_();

                String separator = getResources().getString(R.string.page_name_separator);
                String key = getResources().getString(R.string.page_name_sme_tab_scroll);

                FragmentManager fragmentManager = getActivity().describeContents();

                // The fragment manager is wrapped in an AppCompatSpinner, which is what the
                // dialog's show call is given.
                AppCompatSpinner spinner = new AppCompatSpinner(fragmentManager);
                FTUSmeSlideAnimationDialogFragment.write().show(spinner, "FTUSmeSlideAnimationDialogFragment");
                // After the dialog is shown, the same coachmark enum is passed to
                // MediaBrowserCompat$CustomActionResultReceiver.
                CoachmarkUtils.MediaBrowserCompat$CustomActionResultReceiver(getActivity(), CoachmarkUtils.CoachMarkEnum.SME_SLIDE_FTU);
            }
        }
    };

    // PROTECTED ABSTRACT METHODS

    protected abstract void populateModules();

    public abstract NestedScrollView getScrollView();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One Rect is reused for every scroll event instead of allocating a new one each time.
        final Rect rect = new Rect();
        scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public final void onScrollChanged() {
                // Mark the slide FTU as done once the user scrolls
                if (isSlideFtuDue() && getScrollView().getScrollY() > 0) {
                    // Only fires while isSlideFtuDue holds and the view has moved off its top
                    // (scrollY > 0).
                    CoachmarkUtils.MediaBrowserCompat$CustomActionResultReceiver(getContext(), CoachmarkUtils.CoachMarkEnum.SME_SLIDE_FTU);
                }
                // Fills rect with the scroll view's hit rectangle before checkModuleVisibility
                // uses it.
                getScrollView().getHitRect(rect);
                // Check module visibility after each scroll
                checkModuleVisibility(rect);

            }
        };
        getScrollView().getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ObservableScrollView) getScrollView()).setScrollViewCallbacks(this);
    }

    @Override
    public void onDestroyView() {
        // Removing a listener from a ViewTreeObserver that is no longer alive throws
        // IllegalStateException, so isAlive is checked first.
        ViewTreeObserver observer = getScrollView().getViewTreeObserver();
        if (scrollChangedListener != null && observer.isAlive())
            observer.removeOnScrollChangedListener(scrollChangedListener);
        scrollChangedListener = null;
        super.onDestroyView();
    }

    /**
     * Each getLocalVisibleRect call overwrites scrollBounds with the module's visible part, so the
     * caller's rect is changed. If both calls agree, the condition reduces to "visible, and the
     * visible height is at most the module height", and then describeContents runs for every
     * module that matches.
     */
    public final void checkModuleVisibility(Rect scrollBounds) {

        if (dashboardModules != null && !dashboardModules.isEmpty()) {
            for (AbstractDashboardModule dbModule : dashboardModules) {

                if (dbModule.getLocalVisibleRect(scrollBounds) &&
                        (!dbModule.getLocalVisibleRect(scrollBounds) || scrollBounds.height() <= dbModule.getHeight())) {
                    dbModule.describeContents();
                }
            }
        }
    }

    @Override
    public final void MediaBrowserCompat$ItemReceiver() {
        // Scroll pozisyonu değişmiş olabilir
        checkVisibleModules();
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        if (isVisible && isResumed()) {
            loadDashboardIfEmpty();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            loadDashboardIfEmpty();
        }
    }


    /**
     * Does nothing unless this is a DashboardGeneralStatusFragment. While isFtuFlowComplete is
     * false, it removes this fragment from the scroll view's callback collection instead of
     * checking modules.
     */
    public final void checkVisibleModules() {

        if (this instanceof DashboardGeneralStatusFragment) {

            if (isFtuFlowComplete()) {

                if (isResumed() && isVisible()) {

                    final Rect scrollBounds = new Rect();
                    // getDrawingRect gives the visible area shifted by the current scroll, so its
                    // top and bottom are compared directly with each module's getY.
                    getScrollView().getDrawingRect(scrollBounds);

                    // Bekleyen bir kontrol varsa silelim
                    if (pendingModuleCheck != null)
                        handler.removeCallbacks(pendingModuleCheck);

                    if (dashboardModules != null && !dashboardModules.isEmpty()) {
                        for (final AbstractDashboardModule dbModule : dashboardModules) {

                            float modTop = dbModule.getY();
                            float modBottom = dbModule.getY() + dbModule.getHeight();

                            // A module fitting the bounds must be fully inside; a taller one must start inside
                            boolean inView = scrollBounds.height() >= dbModule.getHeight()
                                    && scrollBounds.top <= modTop
                                    && scrollBounds.bottom > modBottom
                                    || scrollBounds.height() <= dbModule.getHeight()
                                    && scrollBounds.top <= modTop
                                    && scrollBounds.bottom > modTop;

                            // Only the first module that is both in view and passes its own check
                            // is scheduled; the break stops the loop there.
                            if (inView && dbModule.MediaBrowserCompat$CustomActionResultReceiver()) {
                                // Runs the same test again with the bounds captured when it was
                                // scheduled and the module's current y and height, so it reacts to
                                // the module moving or resizing but not to later scrolling.
                                pendingModuleCheck = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Eğer 2sn sonra hala aktif ekran general dashboard ise ve hala gördürüyorsa, logla ...
                                        if (BaseSmeFragment.this instanceof DashboardGeneralStatusFragment
                                                && (scrollBounds.height() >= dbModule.getHeight()
                                                && scrollBounds.top <= dbModule.getY()
                                                && scrollBounds.bottom > (dbModule.getY() + dbModule.getHeight())
                                                || scrollBounds.height() <= dbModule.getHeight()
                                                && scrollBounds.top <= dbModule.getY()
                                                && scrollBounds.bottom > dbModule.getY())
                                                && dbModule.MediaBrowserCompat$CustomActionResultReceiver())
                                            dbModule.getDescription();
                                    }
                                };
                                // Check again after two seconds
                                handler.postDelayed(pendingModuleCheck, 2000);
                                break;
                            }
                        }
                    }
                }
            } else {
                ObservableScrollView oCheck = ((ObservableScrollView) getScrollView());
                if (oCheck.MediaBrowserCompat$CustomActionResultReceiver != null)
                    oCheck.MediaBrowserCompat$CustomActionResultReceiver.remove(this);
            }
        }
    }

    /**
     * True when the video, tab and slide flags from CoachmarkUtils.write are all true and at least
     * one of the six tooltip flags is false.
     */
    private boolean isFtuFlowComplete() {
        return CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.SME_VIDEO_FTU)
                && CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.SME_TAB_FTU)
                && CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.SME_SLIDE_FTU)
                && (!CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.SME_TOOLTIP_ACTIVITIES)
                || !CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.SME_TOOLTIP_CHECK)
                || !CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.SME_TOOLTIP_FINANCIAL_STATUS)
                || !CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.SME_TOOLTIP_POS)
                || !CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.SME_TOOLTIP_PRODUCTS)
                || !CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.SME_TOOLTIP_RECENT));
    }

    /**
     * True only when the video and tab flags are true and the slide flag is false.
     */
    public final boolean isSlideFtuDue() {
        return CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.SME_VIDEO_FTU)
                && CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.SME_TAB_FTU) && !CoachmarkUtils.write(getContext(), CoachmarkUtils.CoachMarkEnum.SME_SLIDE_FTU);
    }

    /**
     * populateModules must add to dashboardModules, normally through createModule. Otherwise the
     * list stays empty and every call populates again.
     */
    private void loadDashboardIfEmpty() {
        if (dashboardModules == null || dashboardModules.isEmpty()) {
            populateModules();
            // Posting to the scroll view runs the afterTextChanged task later on the UI thread,
            // after populateModules has returned.
            getScrollView().post(new afterTextChanged(this));
        }
    }

    protected final void fillDtyContainer(DTYContainerView containerView) {
        // Converts 6 dp to pixels, rounded to the nearest pixel: density 2.0 gives 12.5, which
        // truncates to 12; density 3.0 gives 18.5, which becomes 18.
        int p = (int) (6.0f * getContext().getResources().getDisplayMetrics().density + 0.5f);
        containerView.setPadding(0, p, 0, p);
        // The static APMRecordRoomDao.read field is filled the first time it is needed, before the
        // static lookup below.
        if (APMRecordRoomDao.read == null) APMRecordRoomDao.read = new APMRecordRoomDao();
        ArrayList<DTYDetailOutput> arrayList = APMRecordRoomDao.RemoteActionCompatParcelizer("0", false);
        // With an empty list, the container's visibility is left as it was.
        if (!arrayList.isEmpty()) {
            containerView.MediaBrowserCompat$CustomActionResultReceiver(arrayList, false, null, null, -1);
            containerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the live list, so callers see and can change the modules this class iterates.
     */
    public final ArrayList<AbstractDashboardModule> getDashboardModules() {
        return dashboardModules;
    }

    /**
     * Calls MediaBrowserCompat$ItemReceiver on every module currently in the list, in the order
     * they were added.
     */
    public final void refreshModules() {
        for (AbstractDashboardModule module : dashboardModules) {
            module.MediaBrowserCompat$ItemReceiver();
        }
    }

    /**
     * Matches moduleId case-insensitively. An unknown id returns null and adds nothing, and a null
     * id throws. Each successful call appends a new module, so the same id twice gives two
     * modules.
     */
    public final AbstractDashboardModule createModule(String moduleId, DashboardSmeModuleEnum moduleType) {
        AbstractDashboardModule result = null;
        if (moduleId.equalsIgnoreCase("SPNDNG")) {
            result = new DashboardSpendingCategoriesModule(getActivity());
        } else if (moduleId.equalsIgnoreCase("CHEQ")) {
            result = new DashboardCheckModule(getActivity(), moduleType);
        } else if (moduleId.equalsIgnoreCase("ACTVTYR")) {
            result = new DashboardSmeActivitiesModule(getActivity(), moduleType);

            // ACTVTYR and ACTVTYF build the same module class, hide its sub-title and inner view,
            // set their own title, and differ in onReceiveResult (true for R, false for F). Plain
            // ACTVTY keeps the module's defaults.
            AppConnectInternal.findViewById(result.MediaBrowserCompat$CustomActionResultReceiver, R.id.titleSubContent).setVisibility(View.GONE);
            ((GBTextView) AppConnectInternal.findViewById(result.MediaBrowserCompat$CustomActionResultReceiver, R.id.moduleTitle)).setText(R.string.sme_recent_activities_widget_title);
            ((DashboardSmeActivitiesModule) result).MediaBrowserCompat$ItemReceiver.setVisibility(View.GONE);
            ((DashboardSmeActivitiesModule) result).onReceiveResult = true;
        } else if (moduleId.equalsIgnoreCase("ACTVTYF")) {
            result = new DashboardSmeActivitiesModule(getActivity(), moduleType);
            AppConnectInternal.findViewById(result.MediaBrowserCompat$CustomActionResultReceiver, R.id.titleSubContent).setVisibility(View.GONE);
            ((GBTextView) AppConnectInternal.findViewById(result.MediaBrowserCompat$CustomActionResultReceiver, R.id.moduleTitle)).setText(R.string.sme_future_activities_widget_title);
            ((DashboardSmeActivitiesModule) result).MediaBrowserCompat$ItemReceiver.setVisibility(View.GONE);
            ((DashboardSmeActivitiesModule) result).onReceiveResult = false;
        } else if (moduleId.equalsIgnoreCase("POS")) {
            result = new DashboardPOSModule(getActivity(), moduleType);
        } else if (moduleId.equalsIgnoreCase("PRDCT")) {
            // The products module receives this fragment rather than moduleType.
            result = new DashboardProductsModule(getActivity(), this);
        } else if (moduleId.equalsIgnoreCase("TRNSFR")) {
            result = new DashboardRecentTransfersModule(getActivity());
        } else if (moduleId.equalsIgnoreCase("ACTVTY")) {
            result = new DashboardSmeActivitiesModule(getActivity(), moduleType);
        } else if (moduleId.equalsIgnoreCase("FINANCL")) {
            result = new DashboardFinancialStatusModule(getActivity());
        } else if (moduleId.equalsIgnoreCase("GRAPH")) {
            result = new DashboardSpendingEarningStatusModule(getActivity(), moduleType);
        }

        if (result != null) {
            // Every created module gets the same 6 dp top and bottom padding as fillDtyContainer
            // before it is added to the list.
            int p = (int) (6.0f * getContext().getResources().getDisplayMetrics().density + 0.5f);
            result.setPadding(0, p, 0, p);
            dashboardModules.add(result);
        }

        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the registration in onResume, so scroll callbacks stop reaching this fragment
        // while it is paused.
        ObservableScrollView observableScrollView = (ObservableScrollView) getScrollView();
        if (observableScrollView.MediaBrowserCompat$CustomActionResultReceiver != null)
            observableScrollView.MediaBrowserCompat$CustomActionResultReceiver.remove(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ftuHandler.removeCallbacks(ftuRunnable);
    }
}
