package com.solrotro.android.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * <p>
 * A {@link AppBarLayout.ScrollingViewBehavior} that measures the scrolling view itself when:
 * <li>{@code layout_height} of the scrolling view is set to {@code match_parent}, i.e., {@code -1}.
 * <li>An {@link AppBarLayout} among its dependencies has already been laid out.
 * </p>
 * The view then gets at most the parent height minus the app bar height plus the app bar total scroll range.
 */
public class PatchedScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {
    /**
     * @see android.support.design.widget.AppBarLayout.ScrollingViewBehavior#ScrollingViewBehavior()
     */
    public PatchedScrollingViewBehavior() {
        super();
    }

    /**
     * @see android.support.design.widget.AppBarLayout.ScrollingViewBehavior#ScrollingViewBehavior(Context, AttributeSet)
     */
    public PatchedScrollingViewBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false leaves measuring to the default behavior.
     */
    @Override
    public boolean onMeasureChild(final CoordinatorLayout parent, final View child,
                                  final int parentWidthMeasureSpec, final int widthUsed,
                                  final int parentHeightMeasureSpec, final int heightUsed) {
        final int childLpHeight = child.getLayoutParams().height;
        // Only match_parent children are remeasured here. Other heights keep the default
        // measuring.
        if (childLpHeight != ViewGroup.LayoutParams.MATCH_PARENT)
            return false;
        final List<View> dependencies = parent.getDependencies(child);
        if (dependencies.isEmpty())
            return false;
        AppBarLayout appBarLayout = null;
        for (final View dependency : dependencies) {
            if (dependency instanceof AppBarLayout) {
                appBarLayout = (AppBarLayout) dependency;
                break;
            }
        }
        // The app bar's measured height and scroll range are used below, so it must already be
        // laid out.
        if (appBarLayout == null || !ViewCompat.isLaidOut(appBarLayout))
            return false;
        // Copies fitsSystemWindows to the child so both views handle window insets the same way.
        if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
            ViewCompat.setFitsSystemWindows(child, true);
        }
        final int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        final int minHeight = appBarLayout.getTotalScrollRange();
        // The height limit is the parent height minus the app bar height plus its scroll range.
        // For example, 1000 - 200 + 150 gives at most 950. AT_MOST lets the child be shorter.
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
                View.MeasureSpec.makeMeasureSpec(availableHeight - appBarLayout.getMeasuredHeight() + minHeight,
                        View.MeasureSpec.AT_MOST), heightUsed);
        return true;
    }

}
