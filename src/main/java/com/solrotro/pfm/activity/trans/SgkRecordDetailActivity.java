/*
 * Shows the details of one SGK record as a label/value list and offers three actions on it.
 * applySavedData must run before createContentView, because the view fills the list and wires the
 * buttons only when the detail output is present. Payment passes the record output straight to a
 * payment entry screen. Update and cancel each wrap the record's itemValue in a new input, and
 * cancel first runs a service whose result opens a confirmation screen. The activity's own submit
 * button stays hidden, so these three buttons are its only actions.
 */
package com.solrotro.pfm.activity.trans;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.governmentalpayments.SgkRecordCancelMobileInput;
import com.solrotro.pfm.input.payments.governmentalpayments.SgkRecordChangeEntryMobileInput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkRecordCancelConfirmMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkRecordDetailMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkRecordMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.SgkRecordCancelConfirmMapping;
import app.core.AccountDetailNavigator;

public class SgkRecordDetailActivity extends BaseTransactionActivity {

    /**
     * The selected record, taken from the input state; its itemValue feeds the update and cancel
     * inputs, and the payment and update launches also receive it whole.
     */
    SgkRecordMobileOutput output;

    /**
     * Detail returned for the record; when it is null the list stays empty and none of the buttons
     * gets a click listener.
     */
    private SgkRecordDetailMobileOutput detailOutput;

    private PrefilledLabelListView prefilledLabelListView;

    private GBButton paymentButton;
    private GBButton updateButton;
    private GBButton cancelButton;

    @Override
    public void applySavedData(BaseOutputBean outputState, BaseOutputBean inputState) {
        // The input state carries the chosen record and the output state carries its detail, so
        // the two casts depend on the caller passing them in that order.
        output = (SgkRecordMobileOutput) inputState;
        detailOutput = (SgkRecordDetailMobileOutput) outputState;
    }

    @Override
    public IntValued getHowToType() {
        return HowToType.HowToTypeSgkRecordDetail;
    }

    @Override
    public View createContentView() {
        LinearLayout contentView = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_sgk_record_detail, contentView);

        prefilledLabelListView = (PrefilledLabelListView) contentView.findViewById(R.id.prefilledLabelListView);
        paymentButton = (GBButton) contentView.findViewById(R.id.paymentButton);
        updateButton = (GBButton) contentView.findViewById(R.id.updateButton);
        cancelButton = (GBButton) contentView.findViewById(R.id.cancelButton);

        if (detailOutput != null) {
            populateList();

            paymentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each click builds a fresh navigator that holds the activity only through a
                    // weak reference.
                    new AccountDetailNavigator(new WeakReference<Activity>(SgkRecordDetailActivity.this)) //
                            .launchTransactionEntry("cs//pymnt/sgk/payment/entry", output);
                }
            });

            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SgkRecordChangeEntryMobileInput input = new SgkRecordChangeEntryMobileInput();
                    // Only the record's itemValue goes into the change input; the record output is
                    // passed alongside it, and this screen is finished once the change entry is
                    // launched.
                    input.record = output.itemValue;
                    new AccountDetailNavigator(new WeakReference<Activity>(SgkRecordDetailActivity.this)) //
                            .launchServiceAndFinish("cs//pymnt/sgk/recordchange/entry", input, output);
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SgkRecordCancelMobileInput input = new SgkRecordCancelMobileInput();
                    input.record = output.itemValue;

                    // Cancelling takes two steps: the cancel input is sent through the
                    // cancel-confirm mapping, and only on success is the result cast and opened on
                    // the transaction confirm screen; errors use the transaction-confirm handling
                    // behaviour, and null is passed in the fourth argument.
                    new AccountDetailNavigator(new WeakReference<Activity>(SgkRecordDetailActivity.this)) //
                            .launch(input, //
                                    new SgkRecordCancelConfirmMapping(), //
                                    new ServiceLauncher.SuccessCallback() {
                                        @Override
                                        public void onSuccess(BaseOutputBean baseOutputBean) {
                                            SgkRecordCancelConfirmMobileOutput confirmOutput = (SgkRecordCancelConfirmMobileOutput) baseOutputBean;
                                            new AccountDetailNavigator(new WeakReference<Activity>(SgkRecordDetailActivity.this)) //
                                                    .openTransactionConfirm(RowTypeConstants.sgkRecordCancel, confirmOutput);
                                        }
                                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
                }
            });
        }

        return contentView;
    }

    @Override
    protected boolean isSubmitButtonHidden() {
        // Always hidden, so the payment, update and cancel buttons are the only actions on this
        // screen.
        return true;
    }

    /**
     * Turns each detailed prefilled entry into a name/value ComboItem, keeping the list's order; a
     * null list adds nothing and leaves the view empty.
     */
    private void populateList() {
        if (detailOutput.prefilledListDetailed != null) {
            ArrayList<ComboItem> comboItems = new ArrayList();

            for (OutputMobileData outputMobileData : detailOutput.prefilledListDetailed) {
                comboItems.add(new ComboItem(outputMobileData.displayName, outputMobileData.displayValue));
            }

            // Single-line mode is switched off before the items are added, so it applies to every
            // row.
            prefilledLabelListView.setSingleLine(false);
            prefilledLabelListView.addItems(comboItems);
        }
    }
}
