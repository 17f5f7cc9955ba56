/*
 * Handles a successful send-SMS response from the send button's listener. When the output reports
 * smsSent, it swaps the send button for the code entry field and shows the countdown view preset
 * to 03:00. It then starts the activity's shared three-minute timer and reveals the submit button,
 * wired to the activity's submit listener. If smsSent is false nothing on screen changes, so the
 * send button stays visible for another try.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;
import android.widget.Button;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.SMSRemainTimeView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.additionalconfirm.SigningVerificationSMSSendMobileOutput;

final class KolasSMSOTPSignActivity$2$2 implements ServiceLauncher.SuccessCallback {
    /**
     * The click listener that launched the request; its own activity field leads to the screen's
     * views and listeners.
     */
    final KolasSMSOTPSignActivity$2 activity;

    KolasSMSOTPSignActivity$2$2(KolasSMSOTPSignActivity$2 clickListener) {
        this.activity = clickListener;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        // The cast assumes the launched SigningVerificationSmsSend service returns this output
        // type.
        if (((SigningVerificationSMSSendMobileOutput) baseOutputBean).smsSent) {
            ((Button) this.activity.activity.rootView.findViewById(R.id.send_button)).setVisibility(View.GONE);
            this.activity.activity.rootView.findViewById(R.id.signInputView).setVisibility(View.VISIBLE);
            SMSRemainTimeView sMSRemainTimeView = (SMSRemainTimeView) this.activity.activity.rootView.findViewById(R.id.smsRemainTimeView);
            sMSRemainTimeView.setVisibility(View.VISIBLE);
            sMSRemainTimeView.setRemainingTimeTextSecondPart(this.activity.activity.getResources().getString(R.string.additional_confirmation_sms_remain_time_second_part, new Object[]{"03:00"}));
            KolasSMSOTPSignActivity.getSmsTimer(this.activity.activity).start();
            Button button = (Button) this.activity.activity.rootView.findViewById(R.id.submit_button);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this.activity.activity.submitClickListener);
        }
    }
}
