package com.solrotro.android.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * View measuring and screen metrics.
 */
public final class UIUtils {

    private UIUtils() {
    }

    /**
     * Measures the view with no bounds, so getMeasuredWidth/Height give the size its content asks
     * for before it is laid out.
     */
    public static void measureView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (params != null && params.width > 0) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY);
        }
        if (params != null && params.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
        }
        view.measure(widthSpec, heightSpec);
    }

    /**
     * Width and height of the screen in pixels.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[] {metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * Height of the status bar in pixels, 0 when the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The screen's size in pixels as "width x height", e.g. "1080x1920".
     */
    public static String getScreenResolution(Context context) {
        int[] size = getScreenSize(context);
        return size[0] + "x" + size[1];
    }
}
