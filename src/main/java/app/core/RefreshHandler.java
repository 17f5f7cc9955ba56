/*
 * Hooks that a pull-to-refresh frame calls to attach, test scrolling and start a refresh.
 */
package app.core;

import android.view.View;

import com.solrotro.widget.refresh.PtrFrameLayout;

public interface RefreshHandler {
    void attachToFrame(PtrFrameLayout ptrFrameLayout);

    boolean canScrollAtPoint(View view, ZoomState zoomState);

    void onRefreshStart();
}
