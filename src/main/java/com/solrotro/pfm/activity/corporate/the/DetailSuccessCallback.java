/*
 * Opens the corporate money transfer detail page once a record-detail service call succeeds. It
 * builds the detail-page parameters with no footer button and the CM_THE_RECORD_DETAIL type. It
 * also copies the list activity's hasRedLabel flag, so the detail screen uses the same label
 * setting.
 */
package com.solrotro.pfm.activity.corporate.the;

import app.core.SessionStore;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CustomDetailCommonParameter;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.output.corporate.common.CorporareRecordTrackingDetailMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import core.NavigationTarget;

final class DetailSuccessCallback implements ServiceLauncher.SuccessCallback {

    /**
     * List screen that started the call. It is held strongly here and wrapped in a WeakReference
     * only when handed to the navigator.
     */
    final THERecordListActivity activity;

    DetailSuccessCallback(final THERecordListActivity activity7) {
        this.activity = activity7;
    }

    @Override
    public final void onSuccess(final BaseOutputBean response) {
        final CustomDetailCommonParameter common = new CustomDetailCommonParameter();
        common.hasFooterButton = false;
        common.type = CustomDetailActivity.OperationType.CM_THE_RECORD_DETAIL;
        common.hasRedLabel = this.activity.hasRedLabel;
        // The response is cast to CorporareRecordTrackingDetailMobileOutput, so this callback only
        // fits a call that returns that type. The same page path is both the target and the key
        // for the request code.
        new AccountDetailNavigator(new WeakReference<>(this.activity))
                .navigateToPage("cs//mntr/corporateRecordsMoneyTransferDetail",
                        (CorporareRecordTrackingDetailMobileOutput) response,
                        common,
                        NavigationTarget.findRequestCode("cs//mntr/corporateRecordsMoneyTransferDetail"));
    }
}
