package com.solrotro.pfm.activity.component;

/**
 * A selection list whose subclass inflates its own content view and sets contentInflated once it
 * has done so.
 */
public class CommonSelectionListActivity extends RecyclerViewListActivity {

    protected boolean contentInflated;
}
