/*
 * Dashboard variant of the product user card that overrides the parent's hooks mostly with empty
 * bodies. read(BaseGsonOutput, int) ignores its arguments and forwards to read(true). The
 * protected read() handles only the empty state. When IconCompatParcelizer is set and
 * MediaBrowserCompat$CustomActionResultReceiver reports no product activities, read() replaces the
 * no-data container's content with a newly inflated message view and hides IconCompatParcelizer
 * and fromMediaItem.
 */
package com.solrotro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.output.dashboard.DashboardProductCardMobileOutput;

import o.addDateInMilliseconds;

public class DashboardUserCardView extends AbstractProductsUserCardView {
    public DashboardUserCardView(Context context) {
        super(context);
    }

    public DashboardUserCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashboardUserCardView(Context context, AttributeSet attrs, DashboardProductCardMobileOutput productCardOutput) {
        super(context, attrs, productCardOutput);
    }

    /**
     * Both the output and the index are dropped; only the fixed flag true is passed on.
     */
    @Override
    public final void read(BaseGsonOutput baseGsonOutput, int index) {
        read(true);
    }

    @Override
    public final void getDescription() {

    }

    @Override
    public final void MediaBrowserCompat$MediaItem() {

    }

    @Override
    public final void IconCompatParcelizer(BaseGsonOutput baseGsonOutput) {

    }

    @Override
    public final void RemoteActionCompatParcelizer(boolean flag) {

    }

    @Override
    public final void isPlayable() {

    }

    @Override
    public final void write(View view, int first, int second, int third, boolean flag) {

    }

    @Override
    protected final void RemoteActionCompatParcelizer() {

    }

    /**
     * No RecyclerView is supplied for this card.
     */
    @Override
    public final RecyclerView MediaBrowserCompat$CustomActionResultReceiver() {
        return null;
    }

    @Override
    public final void RemoteActionCompatParcelizer(Context context, View view, int index) {

    }

    @Override
    protected final void read() {
        // The container is hidden first, so it becomes visible only when the no-activities branch
        // below is reached.
        LinearLayout fragmentGeneralNoData = (LinearLayout) findViewById(R.id.no_dataContainer);
        fragmentGeneralNoData.setVisibility(GONE);

        // When this is null, nothing else runs and the no-data container stays GONE.
        if (IconCompatParcelizer != null) {

            if (MediaBrowserCompat$CustomActionResultReceiver.hasNoProductActivities) {
                // Old children are removed so that repeated calls do not stack several message
                // views.
                if (fragmentGeneralNoData.getChildCount() > 0) {
                    fragmentGeneralNoData.removeAllViews();
                }

                // The no-data layout and the hasNoProductActivityMessage text are passed to
                // addDateInMilliseconds.IconCompatParcelizer, and the view it returns becomes the
                // container's only child.
                View serverConnectionErrorView = addDateInMilliseconds.IconCompatParcelizer(getContext(),
                        R.layout.no_data_content_dashboard, 0, MediaBrowserCompat$CustomActionResultReceiver.hasNoProductActivityMessage, null, null);
                fragmentGeneralNoData.addView(serverConnectionErrorView);
                fragmentGeneralNoData.setVisibility(VISIBLE);

                // The regular content views are hidden so that only the message remains visible.
                IconCompatParcelizer.setVisibility(GONE);
                fromMediaItem.setVisibility(GONE);
            }
        }
    }
}
