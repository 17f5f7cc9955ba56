/*
 * Header bar that inflates its own layout into itself, sizes a spacer to the system status bar
 * height, and forwards clicks on the search, profile, notification and assistant views to one
 * DashboardHeaderListener. Each click is first passed to collectButtonClickEvent and then
 * forwarded only if a listener is set. init reads the four click-listener fields, and these are
 * already assigned because Java runs field initializers after super() and before the rest of the
 * constructor.
 */
package com.solrotro.widget.dashboard;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.cepsubesi.R;
import com.solrotro.cepsubesi.widget.NotificationView;

public class DashboardHeaderContainer extends LinearLayout {
    public ImageView virtualAssistantMia;
    public NotificationView notificationView;
    DashboardHeaderListener listener;
    private View statusBarView;
    private ImageView profilePhotoView;
    private ImageView virtualAssistantShine;
    private ImageView searchView;

    public DashboardHeaderContainer(Context context) {
        super(context);
        init(context);
    }

    public DashboardHeaderContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setCustomHeightForstatusBar() {
        if (statusBarView != null) {
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
            // when it is absent, and the spacer then gets height 0.
            int statusBarId = getContext().getResources()
                    .getIdentifier("status_bar_height", "dimen",
                            "android");
            layoutParams.height = statusBarId > 0 ?
                    getContext().getResources()
                            .getDimensionPixelSize(statusBarId) : 0;
            statusBarView.setLayoutParams(layoutParams);
        }
    }

    private void init(Context context) {
        inflate(context, R.layout.dashboard_header_container, this);
        statusBarView = findViewById(R.id.customViewForStatusBar);
        notificationView = findViewById(R.id.notificationView);
        profilePhotoView = findViewById(R.id.profile_photo_image_view);
        virtualAssistantMia = findViewById(R.id.virtual_assistant_mia_dashboard);
        virtualAssistantShine = findViewById(R.id.virtual_assistant_mia_shine);
        searchView = findViewById(R.id.search_view);

        // The radius is applied only when the background is a GradientDrawable, and other
        // backgrounds are left alone.
        if (virtualAssistantShine != null
                && virtualAssistantShine.getBackground() != null
                && virtualAssistantShine.getBackground() instanceof GradientDrawable) {
            GradientDrawable bgshape = (GradientDrawable) virtualAssistantShine.getBackground();
            // 35 dp in whole pixels, rounded: density 3 gives 105 + 0.5, cut to 105.
            final int margin = (int) (getContext().getResources().getDisplayMetrics().density * 35 + 0.5f);
            bgshape.setGradientRadius(margin);
        }
        setCustomHeightForstatusBar();
        // The layout must supply all four clickable views, because these calls do not test for
        // null.
        searchView.setOnClickListener(searchClickListener);
        profilePhotoView.setOnClickListener(profileClickListener);
        notificationView.setNotificationIconClickListener(notificationClickListener);
        virtualAssistantShine.setOnClickListener(miaClickListener);
    }

    public void setSearchViewVisibiliy(boolean visibiliy) {
        searchView.setVisibility(visibiliy ? VISIBLE : GONE);
    }

    public void setMiaVisibility(boolean isVisible) {
        // Looked up on every call; GONE also removes the frame's space from the layout, not just
        // its drawing.
        FrameLayout miaShimmerLayout = (FrameLayout) findViewById(R.id.miaShimmerFrameLayout);
        if (!isVisible) {
            miaShimmerLayout.setVisibility(View.GONE);
        } else {
            miaShimmerLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only one listener is held: a new one replaces the last, and with null, clicks are still
     * reported but no longer forwarded.
     */
    public void setiDashboardHeaderContainerListener(DashboardHeaderListener listener) {
        this.listener = listener;
    }


    public interface DashboardHeaderListener {

        void onSearchClick();

        void onProfileClick();

        void onMiaClick();

        void onNotificationClick();
    }

    View.OnClickListener searchClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            AppConnectInternal.collectButtonClickEvent(v);
            if (listener != null)
                listener.onSearchClick();
        }
    };

    View.OnClickListener profileClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            AppConnectInternal.collectButtonClickEvent(v);
            if (listener != null)
                listener.onProfileClick();
        }
    };

    View.OnClickListener miaClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            AppConnectInternal.collectButtonClickEvent(v);
            if (listener != null)
                listener.onMiaClick();
        }
    };

    View.OnClickListener notificationClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            AppConnectInternal.collectButtonClickEvent(v);
            if (listener != null)
                listener.onNotificationClick();
        }
    };

}
