package app.core;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the screen of the given context.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    /**
     * dp times the display density, rounded to the nearest pixel (4dp on a 2.0 screen gives 8).
     */
    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
