package com.solrotro.pfm.activity.component;

import android.widget.Filterable;

/**
 * A selection list that its subclass inflates itself (setting contentInflated once done) and
 * that can be searched on the device: applySearchFilter runs the list adapter's filter
 * (RecyclerViewListActivity.ListFilter) with the given text.
 */
public class CommonSelectionListActivity extends RecyclerViewListActivity {

    protected boolean contentInflated;

    protected final void applySearchFilter(String text) {
        if (recyclerView != null && recyclerView.getAdapter() instanceof Filterable) {
            ((Filterable) recyclerView.getAdapter()).getFilter().filter(text);
        }
    }
}
