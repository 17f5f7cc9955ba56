/*
 * Passes a successful send-email service result to DocumentConfirmActivity.showSendEmailResult,
 * which shows its message in an info dialog on the activity held here.
 */
package com.solrotro.pfm.activity.documents;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

final class DocumentConfirmActivity$1 implements ServiceLauncher.SuccessCallback {
    final DocumentConfirmActivity activity;

    DocumentConfirmActivity$1(DocumentConfirmActivity documentConfirmActivity) {
        this.activity = documentConfirmActivity;
    }

    public final void onSuccess(BaseOutputBean baseOutputBean) {
        DocumentConfirmActivity.showSendEmailResult(this.activity, baseOutputBean);
    }
}
