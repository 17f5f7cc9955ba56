/*
 * Success callback for a service launch whose result may be an AveaTopUpInfoMobileModelOutput. For
 * such a result it stores the model on the activity and, when the model's item list exists, builds
 * a ComboPickerDialog over that list. It binds the same list to the operator selector, makes a
 * click on the selector open the picker and shows the top-up container. A missing list resets the
 * section instead. Whatever the result type, a set search state listener is then told true.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import app.core.ComboPickerDialog;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.payments.topup.AveaTopUpInfoMobileModelOutput;
import com.solrotro.pfm.output.payments.topup.AveaTopUpInfoMobileOutput;


final class TransactionBaseTopUpActivity$2 implements ServiceLauncher.SuccessCallback {
    final TransactionBaseTopUpActivity activity;

    TransactionBaseTopUpActivity$2(final TransactionBaseTopUpActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        if (baseOutputBean instanceof AveaTopUpInfoMobileModelOutput) {
            // Records which id this info belongs to before the model is stored.
            this.activity.previousAveaId = this.activity.aveaTopUpId;
            this.activity.aveaTopUpInfoModel = (AveaTopUpInfoMobileModelOutput)baseOutputBean;
            if (this.activity.aveaTopUpInfoModel.aveaTopUpInfoList != null) {
                (this.activity.aveaTopUpSelector = new ComboPickerDialog(this.activity, this.activity.aveaTopUpInfoModel.aveaTopUpInfoList)).setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                    @Override
                    public final void onItemSelected(final int n, final Object o) {
                        // Any picked object is stored, but the text and validation only follow for
                        // AveaTopUpInfoMobileOutput items.
                        TransactionBaseTopUpActivity$2.this.activity.operatorSelector.setDataObject(o);
                        if (o instanceof AveaTopUpInfoMobileOutput) {
                            final AveaTopUpInfoMobileOutput aveaTopUpInfoMobileOutput = (AveaTopUpInfoMobileOutput)o;
                            TransactionBaseTopUpActivity$2.this.activity.operatorSelector.setValueText(aveaTopUpInfoMobileOutput.getTextItemToShow());
                            TransactionBaseTopUpActivity$2.this.activity.updateAmountValidation();
                            // Called for the validation errors it shows; the returned flag is not
                            // used here.
                            TransactionBaseTopUpActivity$2.this.activity.isAmountValid();
                        }
                    }
                });
                this.activity.operatorSelector.setDataSource(this.activity.aveaTopUpInfoModel.aveaTopUpInfoList);
                this.activity.operatorSelector.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(final View view) {
                        AppConnectInternal.collectButtonClickEvent(view);
                        // Once the activity is stopped, clicks no longer open the picker.
                        if (TransactionBaseTopUpActivity$2.this.activity.activityStatus != ActivityStatus.STOPPED) {
                            TransactionBaseTopUpActivity$2.this.activity.aveaTopUpSelector.show();
                        }
                    }
                });
                this.activity.topUpContainer.setVisibility(View.VISIBLE);
            }
            else {
                this.activity.resetTopUpSection();
            }
        }
        // This runs for every result, including one that just went through the reset above.
        if (TransactionBaseTopUpActivity.getSearchStateListener(this.activity) != null) {
            TransactionBaseTopUpActivity.getSearchStateListener(this.activity).onSearchStateChanged(true);
        }
    }
}
