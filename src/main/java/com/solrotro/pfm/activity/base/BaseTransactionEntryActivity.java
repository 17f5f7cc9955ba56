/*
 * Transaction entry pages that show a confirm-page error when the session store holds
 * ERROR_IN_CONFIRM_PAGE on resume.
 */
package com.solrotro.pfm.activity.base;

import android.os.Bundle;

import app.core.SessionStore;

public abstract class BaseTransactionEntryActivity extends BaseTransactionActivity {
    @Override
    protected void onBundleReady(Bundle extras) {
        // Clears any leftover flag before a fresh entry page sets itself up, so an old error is
        // not shown on first resume.
        SessionStore.remove("ERROR_IN_CONFIRM_PAGE");
        super.onBundleReady(extras);
    }

    @Override
    protected void onResume() {
        // A non-null value removed from the store triggers showConfirmPageError before
        // super.onResume, and removing it means the error shows only once.
        if (SessionStore.remove("ERROR_IN_CONFIRM_PAGE") != null) {
            showConfirmPageError();
        }
        super.onResume();
    }

    /**
     * Empty here, so nothing is shown unless a subclass overrides it.
     */
    protected void showConfirmPageError() {
    }
}
