/*
 * Refresh handler used by the pull-to-refresh frame. onRefreshStart shows the header views,
 * canScrollAtPoint decides whether a pull may begin, and attachToFrame posts BaseActivity$7$1,
 * which launches the virtual assistant. Only the dashboard ever allows the pull. It stores the app
 * bar's width and height in the activity's reserved fields and tests the touch point against them
 * before checking whether the target view has scrolled.
 */
package com.solrotro.pfm.activity.base;

import android.graphics.PointF;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.widget.refresh.PtrFrameLayout;

import app.core.RefreshHandler;
import app.core.ScrollBlockingHelper;
import app.core.ZoomState;

final class BaseActivity$7 implements RefreshHandler {
    final AppBarLayout val$appBarLayout;
    final BaseActivity val$baseActivity;
    final LinearLayout val$linearLayout;

    BaseActivity$7(BaseActivity baseActivity, LinearLayout linearLayout, AppBarLayout appBarLayout) {
        this.val$baseActivity = baseActivity;
        this.val$linearLayout = linearLayout;
        this.val$appBarLayout = appBarLayout;
    }

    @Override
    public final void onRefreshStart() {
        this.val$linearLayout.setVisibility(View.VISIBLE);
        this.val$appBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when the pull may start: on a positive marginX, on a point inside the app bar
     * box, or when the target sits at its top. Any activity other than the dashboard always gets
     * false.
     */
    @Override
    public final boolean canScrollAtPoint(View target, ZoomState zoomState) {
        int i = 0;
        if (!(this.val$baseActivity instanceof DashBoardActivity)) {
            return false;
        }
        AppBarLayout abl;
        // i serves twice: first as the marginX test, then as the flag for a target that is
        // scrolled away from its top.
        if (zoomState.marginX > 0) {
            i = 1;
        }
        if (i != 0) {
            return true;
        }
        abl = (AppBarLayout) this.val$baseActivity.findViewById(R.id.fragment_rotate_header_with_view_group_frame).findViewById(R.id.app_bar_layout);
        // reservedIntTwo and reservedIntFour are rewritten on each call with the app bar's width
        // and height. reservedIntOne and reservedIntThree are only read here, as the left and top
        // bounds. Example: bounds 0 and 0, width 1080, height 300 and point (500, 120) gives true.
        this.val$baseActivity.reservedIntTwo = abl.getWidth();
        abl = (AppBarLayout) this.val$baseActivity.findViewById(R.id.fragment_rotate_header_with_view_group_frame).findViewById(R.id.app_bar_layout);
        this.val$baseActivity.reservedIntFour = abl.getHeight();
        // A point inside the app bar bounds always allows the pull
        if (this.val$baseActivity.reservedIntOne < zoomState.velocity.x && this.val$baseActivity.reservedIntTwo > zoomState.velocity.x
                && this.val$baseActivity.reservedIntFour > zoomState.velocity.y && this.val$baseActivity.reservedIntThree < zoomState.velocity.y) {
            return true;
        }
        PointF velocity = zoomState.velocity;
        // Below Ice Cream Sandwich, a list counts as scrolled when its first visible position is
        // past 0 or its first child sits above the top padding. Any other view counts as scrolled
        // when scrollY > 0. Newer versions ask ScrollBlockingHelper instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (target instanceof AbsListView) {
                AbsListView absListView = (AbsListView) target;
                if (absListView.getChildCount() > 0 && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0).getTop() < absListView.getPaddingTop())) {
                    i = 1;
                }
            } else if (target.getScrollY() > 0) {
                i = 1;
            }
        } else if (ScrollBlockingHelper.shouldBlockParentTouch(target, velocity)) {
            i = 1;
        }
        // The pull is allowed only when nothing marked the target as scrolled or blocking.
        if (i == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final void attachToFrame(PtrFrameLayout ptrFrameLayout) {
        // post queues the launch on the frame's message queue instead of running it inside
        // attachToFrame.
        ptrFrameLayout.post(new BaseActivity$7$1(this));
    }
}
