package com.solrotro.widget.refresh;

import android.view.View;

/**
 * Asked whether the content may be pulled down now, and told when a pull has gone far enough to
 * start the refresh.
 */
public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
