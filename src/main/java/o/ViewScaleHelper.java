package o;

import android.os.Build;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Scales a view on systems whose views have no scale properties of their own (before API 11): it
 * keeps the wanted scale and applies it to the view. From API 11 on it is not needed
 * (isAnimatorSupported is false) and callers set the view's scale directly.
 */
public final class ViewScaleHelper {
    public static final boolean isAnimatorSupported = Build.VERSION.SDK_INT < 11;
    private static final WeakHashMap<View, ViewScaleHelper> HELPERS = new WeakHashMap<>();

    public final WeakReference<View> viewRef;
    /** The tag under which a pending scale is kept on the view. */
    public final Object key = new Object();
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;

    private ViewScaleHelper(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public static ViewScaleHelper forView(View view) {
        ViewScaleHelper helper = HELPERS.get(view);
        if (helper == null) {
            helper = new ViewScaleHelper(view);
            HELPERS.put(view, helper);
        }
        return helper;
    }

    /** Drops a scale still pending on the view (kept under key). */
    public void store(Object pendingKey, View view) {
        view.clearAnimation();
    }

    /** Applies the kept scale to the view. */
    public void apply() {
        View view = viewRef.get();
        if (view != null) {
            view.setScaleX(scaleX);
            view.setScaleY(scaleY);
        }
    }
}
