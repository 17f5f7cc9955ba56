package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrotro.pfm.activity.base.BaseAppStepActivity;

/**
 * Every step tolerates failure so teardown never throws to the caller.
 */
public abstract class ViewUnbinder {

    /** Finds the supplied view from activity's content view hierarchy.
     *  If found, attempts to remove all its children and unbind background drawable, image view etc.
     *  Swallows all Throwables */
    public static void unbindById(BaseAppStepActivity activity, int id) {
        View ll = null;
        try {
            ll = activity.findViewById(id);
        }
        catch (final Throwable t) {
            // swallow
        }

        if (null != ll) {
            try {
                // Children are torn down before the view itself; the view is not removed from its
                // own parent.
                if (ll instanceof ViewGroup) {
                    unbind((ViewGroup) ll);
                }
                unbind(ll);
            } catch(final Throwable t) {
                // swallow
            }
        }
    }

    /** Recursive! Detaches the given view's all children from their parents recursively.
     * The root view is NOT detached.
     * Also unbinds each child's listeners, background drawable, image drawable etc. */
    public static void unbind(ViewGroup root) {
        if (root != null) {
            int count = root.getChildCount();
            // The count is read once; nothing is removed until the loop ends, so indexes stay
            // valid.
            for (int x=0; x < count; x++) {
                final View child;
                child = root.getChildAt(x);
                if (child != null) {
                    if (child instanceof ViewGroup) {
                        unbind((ViewGroup) child);
                    }
                    // Nested groups are emptied first, then each child's listeners and drawables
                    // are cleared.
                    unbind(child);
                }
            } // ..for all children

            try {
                // Detaches the children only after all of them were unbound.
                root.removeAllViews();
            } catch (final Throwable t) {
                // swallow
            }

        } // ..if root != null
    } // ..unbind(...)

    /** Like {@link #unbind(ViewGroup)} but unbind individual view. */
    public static void unbind(View v) {
        try {
            v.setOnClickListener(null);
        } catch (Throwable t) {
            // swallow
        }
        try {
            v.setOnCreateContextMenuListener(null);
        } catch (Throwable t) {
            // swallow
        }
        try {
            v.setOnFocusChangeListener(null);
        } catch (Throwable t) {
            // swallow
        }
        try {
            v.setOnKeyListener(null);
        } catch (Throwable t) {
            // swallow
        }
        try {
            v.setOnLongClickListener(null);
        } catch (Throwable t) {
            // swallow
        }
        try {
            v.setOnClickListener(null);
        } catch (Throwable t) {
            // swallow
        }

        Drawable d = v.getBackground();
        if (d != null) {
            // Clearing the callback stops the drawable from holding a reference back to the view.
            d.setCallback(null);
        }

        if (v instanceof ImageView) {
            ImageView iv = (ImageView) v;
            d = iv.getDrawable();
            if (d != null) {
                d.setCallback(null);
            }
            iv.setImageDrawable(null);
        }

        // Resource 0 removes the background entirely.
        v.setBackgroundResource(0);

    } // ..unbind(...)

}
