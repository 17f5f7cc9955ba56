/*
 * Works out action bar sizes from the context's theme and resources. getActionBarHeight reads the
 * themed ActionBar height and calls shouldEmbedTabs to decide whether to cap it. shouldEmbedTabs
 * picks between two appcompat boolean resources by the app's target SDK.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v7.appcompat.R;

public final class ActionBarMetrics {

    /**
     * Read on every call, so changing it later changes which theme and resources later
     * measurements use.
     */
    public Context context;

    /**
     * Creates a new instance for a specific context.
     * @param context the context whose theme and resources are read
     */
    public ActionBarMetrics(Context context) {
        this.context = context;
    }

    /**
     * @return the height of the ActionBar in pixels.
     */
    public final int getActionBarHeight() {
        TypedArray styled =
                context.obtainStyledAttributes(null, R.styleable.ActionBar,
                        R.attr.actionBarStyle, 0);
        // Falls back to 0 when the theme gives no height.
        int height = styled.getLayoutDimension(R.styleable.ActionBar_height, 0);

        Resources res = context.getResources();
        // When tabs are not embedded, the height is capped at the stacked maximum, e.g. a themed
        // 64px with a 48px cap returns 48.
        if (!shouldEmbedTabs()) {
            height = Math.min(
                    height,
                    res.getDimensionPixelSize(R.dimen.abc_action_bar_stacked_max_height));
        }
        // Recycled only after every read from the array is done.
        styled.recycle();
        return height;
    }

    public final boolean shouldEmbedTabs() {
        // Apps targeting SDK 16 or higher read one resource; older targets read the pre-Jelly Bean
        // variant.
        if (context.getApplicationInfo().targetSdkVersion >= 16) {
            return context.getResources()
                    .getBoolean(R.bool.abc_action_bar_embed_tabs);
        } else {
            return context.getResources()
                    .getBoolean(R.bool.abc_action_bar_embed_tabs_pre_jb);
        }
    }
}
