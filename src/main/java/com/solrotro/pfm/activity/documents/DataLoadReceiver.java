/*
 * Forwards a successful documents-list reply to the activity, which stores it, picks the starting
 * tab and rebuilds the list.
 */
package com.solrotro.pfm.activity.documents;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

final class DataLoadReceiver implements ServiceLauncher.SuccessCallback {
    final DocumentsListActivity activity;

    DataLoadReceiver(DocumentsListActivity documentsListActivity) {
        this.activity = documentsListActivity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        this.activity.onDocumentsLoaded(baseOutputBean);
    }
}
