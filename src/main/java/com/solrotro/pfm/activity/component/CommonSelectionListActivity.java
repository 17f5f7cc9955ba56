package com.solrotro.pfm.activity.component;

import android.view.View;

/**
 * A selection list whose subclass inflates its own content view and sets contentInflated once it
 * has done so.
 */
public class CommonSelectionListActivity extends RecyclerViewListActivity {

    protected boolean contentInflated;

    /**
     * The plain list a route opens for a pick (firm, invoice, premium debt, ...) ends at the pick:
     * the page that opened it reads the pick from SELECTED_ITEM when it gets RESULT_OK. Subclasses
     * end their own picks.
     */
    @Override
    public void onItemClick(View view, int position, int position2, int resourceId) {
        super.onItemClick(view, position, position2, resourceId);
        if (!multipleSelection && (getClass() == CommonSelectionListActivity.class || getClass() == PublicCommonSelectionListActivity.class)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * A next page is asked for only where the list's delegate builds its request: the card debt
     * payment's card picker is handed the cards as more to load, and its delegate builds requests
     * per list block only, so it lists the cards it was handed.
     */
    @Override
    public void loadNextPage() {
        if (listArgs.listListAdapterHolderImp.buildRequest(listArgs.listModel.currentOffset, listArgs.listModel.sessionKey) != null) {
            super.loadNextPage();
        }
    }
}
