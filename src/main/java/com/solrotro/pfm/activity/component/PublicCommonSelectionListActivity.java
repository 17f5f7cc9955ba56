package com.solrotro.pfm.activity.component;

import android.os.Bundle;

/**
 * The common selection list for public pages (cs//public/...): the same list, opened without a
 * logon.
 */
public class PublicCommonSelectionListActivity extends CommonSelectionListActivity {

    @Override
    public void onBundleReady(Bundle bundle) {
        super.onBundleReady(bundle);
        // As on the other public pages, clearing logonRequired lets the page open without logon.
        logonRequired = false;
    }

    /** As on the other public pages: true lets the page open without a customer's session. */
    @Override
    public boolean requiresSession() {
        return true;
    }
}
