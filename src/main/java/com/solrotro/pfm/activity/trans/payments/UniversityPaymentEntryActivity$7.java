/*
 * Receives the step 2 data of the university payment. When access$6000 holds for it, the form is
 * replaced by a no-data view with an open-account button and the header is reduced to one
 * add-account item, then the method returns. Otherwise the MediaDescriptionCompat flag is cleared,
 * the account and card list is rebuilt with localized labels, and the data is handed to
 * access$6200.
 */
package com.solrotro.pfm.activity.trans.payments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.payments.billcorporatepayments.UniversityPaymentStep2MobileOutput;

import o.addDateInMilliseconds;
import o.setPartnerParameters;

final class UniversityPaymentEntryActivity$7 implements ServiceLauncher.ItemReceiver {
    final UniversityPaymentEntryActivity activity;

    UniversityPaymentEntryActivity$7(UniversityPaymentEntryActivity activity) {
        this.activity = activity;
    }

    public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
        UniversityPaymentStep2MobileOutput universityPaymentStep2MobileOutput = (UniversityPaymentStep2MobileOutput) baseOutputBean;
        if (UniversityPaymentEntryActivity.access$6000(universityPaymentStep2MobileOutput)) {
            this.activity.fromMediaItem.removeAllViews();
            View noDataView = addDateInMilliseconds.write(this.activity, R.drawable.no_data_accounts, R.string.account_opening_no_data_msg);
            // -1 is MATCH_PARENT, so the no-data view fills its container in both width and
            // height.
            noDataView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            ((ViewGroup) this.activity.findViewById(R.id.contentContainer)).addView(UniversityPaymentEntryActivity.access$6100(this.activity, noDataView, new UniversityPaymentEntryActivity$15(this.activity), CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT));
            // 8 is View.GONE, so the form container no longer takes space behind the no-data view.
            this.activity.fromMediaItem.setVisibility(8);
            // Replace the header actions with a single "add account" item
            BaseActivity baseActivity = this.activity;
            baseActivity.getBitmap.clear();
            BaseActivity.write headerItem = new BaseActivity.write((byte) 0);
            // The no-data button's handler finds this entry by the ADD_ACCOUNT key when clicked,
            // so this key must match the one it looks up.
            headerItem.RemoteActionCompatParcelizer = "ADD_ACCOUNT";
            headerItem.IconCompatParcelizer = R.drawable.ic_header_add;
            baseActivity.getBitmap.put("ADD_ACCOUNT", headerItem);
            baseActivity.ActivityViewModelLazyKt$viewModels$factoryPromise$1();
            return;
        }
        // Cleared here when data arrives; picking a combo item sets it back to true.
        this.activity.MediaDescriptionCompat = false;
        // setPartnerParameters.IconCompatParcelizer receives the current container plus the my
        // accounts and my cards strings, and its result replaces the container before the output
        // is handed on.
        universityPaymentStep2MobileOutput.accountCardContainer = setPartnerParameters.IconCompatParcelizer(universityPaymentStep2MobileOutput.accountCardContainer, this.activity.getResources().getString(R.string.my_accounts), this.activity.getResources().getString(R.string.my_cards));
        UniversityPaymentEntryActivity.access$6200(this.activity, universityPaymentStep2MobileOutput);
    }
}
