package app.core;

import android.graphics.PointF;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.wheel.widget.WheelView;
import com.solrotro.android.widget.IdentityHeaderView;

import java.util.ArrayList;

/**
 * Helper for scroll-blocking decisions in refresh containers.
 * Traverses the view hierarchy to determine whether a touch point lies
 * over a view that handles the gesture itself.
 */
public abstract class ScrollBlockingHelper implements RefreshHandler {

    /**
     * Collects the views of the hierarchy starting from the given root;
     * a group is listed once before the views of each of its children.
     */
    private static ArrayList<View> collectViews(final View root) {
        // A leaf or a group with no children yields a one-element list.
        if (!(root instanceof ViewGroup)) {
            final ArrayList<View> list = new ArrayList<View>();
            list.add(root);
            return list;
        }

        if (((ViewGroup) root).getChildCount() == 0) {
            final ArrayList<View> list = new ArrayList<View>();
            list.add(root);
            return list;
        }

        final ArrayList<View> result = new ArrayList<View>();
        final ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            final View child = group.getChildAt(i);
            final ArrayList<View> childViews = new ArrayList<View>();
            // The root is added again before each child's subtree. For example, group G with leaf
            // children A and B gives [G, A, G, B].
            childViews.add(root);
            childViews.addAll(collectViews(child));
            result.addAll(childViews);
        }

        return result;
    }

    /**
     * Determines whether a touch at the given point should be blocked from
     * propagating to the parent refresh container.
     *
     * Views are checked in collection order. Returns {@code true} when the point
     * lies over a wheel picker or a SwipeRefreshLayout, or when a visited view can
     * scroll up. Returns {@code false} when the point lies over a header or tab
     * area first, or when no view matches.
     */
    public static boolean shouldBlockParentTouch(final View rootView, final PointF touchPoint) {
        final ArrayList<View> allViews = collectViews(rootView);

        for (final View view : allViews) {
            if (view instanceof WheelView) {
                final int[] location = new int[2];
                view.getLocationOnScreen(location);
                final int left = location[0];
                final int right = left + view.getWidth();
                final int top = location[1];
                final int bottom = top + view.getHeight();
                if (left < touchPoint.x && right > touchPoint.x
                        && bottom > touchPoint.y && top < touchPoint.y) {
                    return true;
                }
            } else if (view instanceof SwipeRefreshLayout) {
                final int[] location = new int[2];
                view.getLocationOnScreen(location);
                final int left = location[0];
                final int right = left + view.getWidth();
                final int top = location[1];
                final int bottom = top + view.getHeight();
                if (left < touchPoint.x && right > touchPoint.x
                        && bottom > touchPoint.y && top < touchPoint.y) {
                    return true;
                }
            } else if (view instanceof IdentityHeaderView || view instanceof TabLayout) {
                final int[] location = new int[2];
                view.getLocationOnScreen(location);
                final int left = location[0];
                final int right = left + view.getWidth();
                final int top = location[1];
                final int bottom = top + view.getHeight();
                if (left < touchPoint.x && right > touchPoint.x
                        && bottom > touchPoint.y && top < touchPoint.y) {
                    return false;
                }
            }

            // Check if any view in the path can scroll vertically
            if (view != null) {
                try {
                    // A direction of -1 asks whether content can still scroll toward its top.
                    // Exceptions are swallowed and the loop goes on.
                    if (view.canScrollVertically(-1)) {
                        return true;
                    }
                } catch (final Exception e) {
                    // Ignored
                }
            }
        }

        return false;
    }
}
