package com.solrotro.pfm.activity.common;

import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;

/**
 * Base of the entry steps of the NFC card flows (the Istanbul card top-up): the page's data, content,
 * layout, resume, validation and submit hooks are the entry base's (applySavedData,
 * createContentView, onLayoutReady, onPageResume, validateForm, onSubmit); its confirm
 * step goes on over {@link NFCBaseReadForConfirmActivity}.
 */
public abstract class NFCBaseReadForTransactionActivity extends BaseTransactionEntryActivity {
}
