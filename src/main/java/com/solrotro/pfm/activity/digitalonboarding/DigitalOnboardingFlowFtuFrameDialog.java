/*
 * Shows the introductory dialog of the onboarding flow. onCreate picks the dialog style, and
 * onCreateDialog makes a back press dismiss the dialog. onCreateView records the screen in
 * analytics, inflates the content and wires the close icon and the continue button to an
 * FtuCloseClickListener bound to this fragment. onStart sets the window flags once the dialog
 * exists.
 */
package com.solrotro.pfm.activity.digitalonboarding;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.cepsubesi.R;
import com.solrotro.utils.omniture.common.Value;

import java.util.HashMap;

import app.core.AnalyticsTracker;
import support.FtuCloseClickListener;
import support.NfcSettings;

public class DigitalOnboardingFlowFtuFrameDialog extends DialogFragment {
    public static DialogFragment newInstance() {
        return new DigitalOnboardingFlowFtuFrameDialog();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(2, android.R.style.Theme_Holo_Light);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new Dialog(requireActivity(), getTheme()) {
            @Override
            public final void onBackPressed() {
                dismiss();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        HashMap hashMap = new HashMap();
        hashMap.put(Value.Evar.APPLICATION_STEP.getName(), "musteri olma basvurusu:hos geldin:nasil musteri olunur");
        hashMap.put(Value.Evar.APPLICATION_FLOW_DESCRIPTON.getName(), "client registration:musteri olma basvurusu");
        AnalyticsTracker.trackScreen(getContext(), getString(R.string.page_name_digital_onboarding_flow_ftu));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View inflate = View.inflate(getContext(), R.layout.activity_content_digital_onboarding_flow_ftu, null);
        // The scan explanation is replaced with the NFC-flow text only when NFC is not blocked and
        // the nfcFlowEnabled option is on; otherwise the layout's own text stays.
        if (!NfcSettings.isBlocked() && NfcSettings.getInstance().options.nfcFlowEnabled) {
            ((TextView) AppConnectInternal.findViewById(inflate, R.id.scanExplanation)).setText(R.string.digital_onboarding_introduction_ftu_document_scan_exp_nfc_flow);
        }
        AppConnectInternal.findViewById(inflate, R.id.closeFtuImageView).setOnClickListener(new FtuCloseClickListener(this));
        AppConnectInternal.findViewById(inflate, R.id.continue_button).setOnClickListener(new FtuCloseClickListener(this));
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() may return null, so the window flags are set only when a dialog exists.
        if (dialog != null) {
            dialog.getWindow().setFlags(1024, 1024);
        }
    }
}
