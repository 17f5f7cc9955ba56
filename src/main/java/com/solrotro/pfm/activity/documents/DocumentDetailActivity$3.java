/*
 * Handles a successful reply to the send-email request that
 * DocumentDetailActivity.onActionSelected launches. Replies of any other output type are ignored.
 * An error reply that carries the open-confirm-popup flag opens the no-email-address dialog. Every
 * other reply goes to showSendEmailResult, which shows its message.
 */
package com.solrotro.pfm.activity.documents;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.documents.DocumentsSendEmailMobileOutput;

import java.lang.ref.WeakReference;

import app.core.NoEmailAddressDialog;

final class DocumentDetailActivity$3 implements ServiceLauncher.SuccessCallback {
	DocumentDetailActivity$3(final DocumentDetailActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public final void onSuccess(final BaseOutputBean baseOutputBean) {
        // This type check is what makes the cast below, and the cast inside showSendEmailResult,
        // hold.
        if (!(baseOutputBean instanceof DocumentsSendEmailMobileOutput)) {
            return;
        }
		final DocumentsSendEmailMobileOutput documentsSendEmailMobileOutput = (DocumentsSendEmailMobileOutput)baseOutputBean;
        // Both flags must be set. An error without openConfirmPopupIfMailNotExist still goes to
        // showSendEmailResult and is shown as an information dialog.
        if (documentsSendEmailMobileOutput.hasError && documentsSendEmailMobileOutput.openConfirmPopupIfMailNotExist) {
            NoEmailAddressDialog.show(new WeakReference<BaseActivity>(this.activity));
        }
        else {
            DocumentDetailActivity.showSendEmailResult(this.activity, baseOutputBean);
        }
    }

	final DocumentDetailActivity activity;
}
