/*
 * Builds the general-status dashboard tab: onCreateView inflates a scrolling container once and
 * keeps it, and write() then appends one widget for each code in the "GNL" list from
 * performStop.write(), in list order. write() uses rootView and contentLayout, so it must run
 * after onCreateView. "DTY" and "LGNATMP" are built here, matched without regard to case; any
 * other code is built by the inherited write(String, DashboardSmeModuleEnum), and so are those two
 * when no inflater is available.
 */
package com.solrotro.widget.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.widget.dashboard.DTYContainerView;
import com.solrotro.cepsubesi.R;
import com.solrotro.output.dashboard.DashboardFailedLoginAttemptsOutput;
import com.solrotro.pfm.fragment.base.BaseSmeFragment;
import com.solrotro.widget.LastLoginInfoView;

import java.util.List;

import o.performStop;

public class DashboardGeneralStatusFragment extends BaseSmeFragment {

    private LinearLayout contentLayout;
    public NestedScrollView scrollView;
    private ViewGroup rootView = null;
    private DTYContainerView dtyContainer;

    public static DashboardGeneralStatusFragment newInstance() {
        DashboardGeneralStatusFragment fragment = new DashboardGeneralStatusFragment();
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated tree is kept, so later calls return the same view with the widgets already
        // added; inflating with a null parent ignores the root's layout_ attributes.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_content_dashboard_general_status, null);
            contentLayout = (LinearLayout) rootView.findViewById(R.id.contentLayout);
            scrollView = rootView.findViewById(R.id.general_status_scrollview);
        }
        return rootView;
    }

    @Override
    public final void write() {
        // The map must hold a "GNL" entry, because the loop dereferences the list directly.
        List<String> selectedWidgetList = performStop.write().MediaBrowserCompat$CustomActionResultReceiver.smeDashboardWidgetList
                .get("GNL");

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (String selectedWidget : selectedWidgetList) {
            if (selectedWidget.equalsIgnoreCase("DTY") && inflater != null) {
                // With a non-null root, inflate attaches the layout to contentLayout and returns
                // contentLayout itself, so the container lookup searches the whole content area.
                View dtyContentLayout = inflater.inflate(R.layout.dty_container_layout, contentLayout);
                dtyContainer = (DTYContainerView) AppConnectInternal.findViewById(dtyContentLayout, R.id.dashboard_sme_offer_container);
                IconCompatParcelizer(dtyContainer);
                continue;

            }

            if (selectedWidget.equalsIgnoreCase("LGNATMP") && inflater != null) {

                // Inflated detached so the block below can set it up before it is added at the end
                // of this branch.
                View loginAttempViewLayout = inflater.inflate(R.layout.login_attempt_layout, null);
                View lastLoginInfoViewSeparator = AppConnectInternal.findViewById(loginAttempViewLayout, R.id.lastLoginInfoViewSeparator);
                LastLoginInfoView lastLoginInfoView = (LastLoginInfoView) AppConnectInternal.findViewById(loginAttempViewLayout, R.id.lastLoginInfoView);

                NestedScrollView nestedScrollView = rootView.findViewById(R.id.general_status_scrollview);

                // Both login views start hidden and become visible only when the output exists and
                // at least one login text is non-empty; when the performStop check returns true,
                // they keep the visibility set in the layout.
                if (!performStop.MediaBrowserCompat$CustomActionResultReceiver()) {
                    // set default
                    if (lastLoginInfoViewSeparator != null)
                        lastLoginInfoViewSeparator.setVisibility(View.GONE);
                    if (lastLoginInfoView != null)
                        lastLoginInfoView.setVisibility(View.GONE);

                    DashboardFailedLoginAttemptsOutput failedLoginAttemptsOutput = performStop.write().MediaBrowserCompat$CustomActionResultReceiver.failedLoginAttemptsOutput;
                    if (failedLoginAttemptsOutput != null && (
                            !TextUtils.isEmpty(failedLoginAttemptsOutput.lastSuccessfulLoginText)
                                    || !TextUtils.isEmpty(failedLoginAttemptsOutput.lastFailedLoginAttemptText)
                    )
                    ) {
                        if (lastLoginInfoViewSeparator != null)
                            lastLoginInfoViewSeparator.setVisibility(View.VISIBLE);
                        if (lastLoginInfoView != null) {
                            lastLoginInfoView.setVisibility(View.VISIBLE);
                            lastLoginInfoView.setData(failedLoginAttemptsOutput.lastSuccessfulLoginText,
                                    failedLoginAttemptsOutput.lastFailedLoginAttemptText,
                                    failedLoginAttemptsOutput.lastFailedAttempts,
                                    false);
                            lastLoginInfoView.setScrollView(nestedScrollView);
                        }
                    }
                }

                // The login layout is added in every case, even when both views inside it are
                // hidden.
                contentLayout.addView(loginAttempViewLayout);
                continue;
            }

            View generalStatusModuleBaseView = write(selectedWidget, DashboardSmeModuleEnum.GENERAL_STATUS);
            contentLayout.addView(generalStatusModuleBaseView);
        }
    }

    /**
     * Null until onCreateView has run.
     */
    @Override
    public final NestedScrollView IconCompatParcelizer() {
        return scrollView;
    }

    /**
     * Passes the same container to IconCompatParcelizer again, and only once a DTY widget has been
     * built.
     */
    public final void recycleDtyContainer() {
        if (dtyContainer != null)
            IconCompatParcelizer(dtyContainer);
    }
}
