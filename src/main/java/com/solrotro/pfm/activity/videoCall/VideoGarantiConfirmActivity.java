/*
 * Shows a confirmation screen before a video call and then handles the call's outcome.
 * applySavedData must run before createContentView, because the layout, the button state, the
 * choice of service and the result handling all branch on the stored info output's open type.
 * onSubmit launches a start service with the form input and a VideoCallStartCallback. The outcome
 * returns through onActivityResult under request code 2011, which either queries the result
 * service or shows an error dialog.
 */
package com.solrotro.pfm.activity.videoCall;

import app.core.AccountDetailNavigator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.VideoCallParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.view.webview.GarantiWebView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBSwitchCompat;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.VideoCallConstants;
import com.solrotro.pfm.input.digitalactivation.DigitalActivationFlowType;
import com.solrotro.pfm.input.videogaranti.VideoGarantiMobileInput;
import com.solrotro.pfm.input.videogaranti.VideoGarantiQueryResultInput;
import com.solrotro.pfm.output.videogaranti.VideoGarantiInfoMobileOutput;
import com.solrotro.pfm.output.videogaranti.VideoGarantiOpenType;

import java.lang.ref.WeakReference;

import app.core.ListItemFactory;
import app.core.PublicVideoGarantiService;
import app.core.VideoCallStartCallback;
import app.core.VideoGarantiQueryResultService;
import app.core.VideoGarantiResultCallback;
import app.core.VideoGarantiService;

public class VideoGarantiConfirmActivity extends BaseTransactionActivity
{

    /**
     * Created fresh on each createContentView. The disability switch writes into it and onSubmit
     * sends it.
     */
    public VideoGarantiMobileInput mobileInput;
    /**
     * Not assigned in this class. onDialogButtonClick acts only when this and its page URL are
     * both non-null.
     */
    public VideoCallParameters videoCallParameters;
    public GBButton submitButton;
    /**
     * Seeds the switch each time the view is built and is updated on every toggle.
     */
    public boolean disabilitySwitchChecked;
    /**
     * Set only by applySavedData. It is dereferenced without a null check in createContentView,
     * onLayoutReady, onSubmit and onActivityResult.
     */
    private VideoGarantiInfoMobileOutput infoOutput;
    /**
     * Not set in this class. When true, a successful call whose open type is not digital
     * activation or SIM change still queries the result service, with a null input.
     */
    public boolean useFallback = false;

    @Override
    public final void applySavedData(BaseOutputBean request, BaseOutputBean response)
    {
        infoOutput = (VideoGarantiInfoMobileOutput)response;
    }

    @Override
    public final View createContentView()
    {
        View fragmentView = getLayoutInflater().inflate(R.layout.activity_video_garanti_confirm, null);
        mobileInput = new VideoGarantiMobileInput();
        GBButton gbbutton = (GBButton)AppConnectInternal.findViewById(fragmentView, R.id.submit_button);
        submitButton = gbbutton;
        gbbutton.setText(getString(R.string.video_garanti_call_start_call_button_title));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmit();
            }
        });
        GBSwitchCompat gbswitchcompat = (GBSwitchCompat)AppConnectInternal.findViewById(fragmentView, R.id.disabilitySwitch);
        GBTextView gbtextview = (GBTextView)AppConnectInternal.findViewById(fragmentView, R.id.nameTextView);
        GarantiWebView garantiwebview = (GarantiWebView)AppConnectInternal.findViewById(fragmentView, R.id.instructions_heading);
        CheckBox checkbox = (CheckBox)AppConnectInternal.findViewById(fragmentView, R.id.identiyCardCheckBoxView);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the checkbox and name text are both drawn at
        // 15sp.
        checkbox.setTextSize(2, 15F);
        gbtextview.setTextSize(2, 15F);
        // Ticking the checkbox is the only way the submit button gets enabled again after
        // onLayoutReady disables it.
        checkbox.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton button, boolean checked) {
                submitButton.setEnabled(checked);
            }
        });
        gbswitchcompat.setChecked(disabilitySwitchChecked);
        gbswitchcompat.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton button, boolean checked) {
                disabilitySwitchChecked = checked;
                mobileInput.setDisabilitySwitchedOn(checked);
            }
        });
        // DIGITAL_ACTIVATION and SIM_CHANGE hide the whole checkbox row. PUBLIC and every other
        // type keep it, with a different label text.
        if (infoOutput.openType == VideoGarantiOpenType.DIGITAL_ACTIVATION || infoOutput.openType == VideoGarantiOpenType.SIM_CHANGE)
        {
            AppConnectInternal.findViewById(fragmentView, R.id.identiyCardCheckBoxLayout).setVisibility(View.GONE);
        } else
        if (infoOutput.openType == VideoGarantiOpenType.PUBLIC)
        {
            checkbox.setText(getString(R.string.video_call_identity_card_check_box_title));
        } else
        {
            checkbox.setText(getString(R.string.video_card_identity_card_secure_check_box_title));
        }
        // Color 0 is fully transparent, so the HTML message is drawn over the layout behind it.
        garantiwebview.setBackgroundColor(0);
        garantiwebview.loadData(infoOutput.transactionSetMessage, "text/html; charset=utf-8", "utf-8");
        return fragmentView;
    }

    @Override
    public final void onLayoutReady(Bundle onSaveInstanceBundle)
    {
        super.onLayoutReady(onSaveInstanceBundle);
        // Matches the visibility rule in createContentView. Where the checkbox is shown, the
        // button starts disabled until it is ticked. Where the checkbox is hidden, nothing could
        // enable the button, so it is left enabled.
        if (infoOutput.openType != VideoGarantiOpenType.DIGITAL_ACTIVATION && infoOutput.openType != VideoGarantiOpenType.SIM_CHANGE)
        {
            submitButton.setEnabled(false);
        }
    }

    @Override
    public final void onSubmit()
    {
        super.onSubmit();
        VideoCallConstants.VideoCallStartLocation location;
        ListItemFactory request;
        // Only DEFAULT uses VideoGarantiService with the video garanti start location. PUBLIC,
        // DIGITAL_ACTIVATION, SIM_CHANGE and any other type use PublicVideoGarantiService with the
        // public start location.
        if (infoOutput.openType == VideoGarantiOpenType.DEFAULT)
        {
            request = new VideoGarantiService();
            location = VideoCallConstants.VideoCallStartLocation.VIDEO_CALL_START_FROM_VIDEO_GARANTI;
        } else
        {
            request = new PublicVideoGarantiService();
            location = VideoCallConstants.VideoCallStartLocation.VIDEO_CALL_START_FROM_PUBLIC;
        }
        // SIM_CHANGE also tags the start input with the SIM_CHANGE_OCR flow. Digital activation
        // leaves the flow unset here and gets PAROLA_AL_OCR only in the result query.
        if (infoOutput.openType == VideoGarantiOpenType.SIM_CHANGE)
        {
            mobileInput.setFlowType(DigitalActivationFlowType.SIM_CHANGE_OCR);
        }
        (new AccountDetailNavigator(new WeakReference(this))).launch(mobileInput, request, new VideoCallStartCallback(this, location), null, com.solrotro.android.navigation.ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Static helper that simply dismisses the given dialog.
     */
    public static void dismissDialog(GTDialog gtdialog)
    {
        gtdialog.dismiss();
    }

    public final boolean hasConfirmStep()
    {
        return true;
    }

    public final boolean isCancelable()
    {
        return true;
    }

    @Override
    public final String getDefaultTitle()
    {
        return getResources().getString(R.string.activity_title_video_garanti_confirm);
    }

    public final boolean showsStepIndicator()
    {
        return false;
    }

    public final void onDialogButtonClick(int dialogId, boolean isPositiveButton)
    {
        // Navigation happens only for a positive click on dialog 116. Any other dialog id or
        // button is ignored.
        if (isPositiveButton && dialogId == 116 && videoCallParameters != null && videoCallParameters.getPageUrl() != null)
        {
            (new AccountDetailNavigator(new WeakReference(this))).launchServiceOrNavigate(videoCallParameters.getPageUrl(), videoCallParameters, false);
        }
    }

    @Override
    public final boolean isFullScreen()
    {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dataIntent)
    {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        // Any other request code, or a result other than RESULT_OK, gets only the base handling.
        if (requestCode == 2011 && resultCode == RESULT_OK)
        {
            boolean status = false;
            // Only the extra value 1 counts as success. A missing extra reads as 0 and is treated
            // as a failure.
            if (dataIntent.getIntExtra("VIDEO_CALL_RESULT", 0) == 1)
            {
                status = true;
            }
            // For a successful digital activation or SIM change, the result query carries a flow
            // type: SIM_CHANGE_OCR for SIM change, PAROLA_AL_OCR otherwise.
            if (status && (infoOutput.openType == VideoGarantiOpenType.DIGITAL_ACTIVATION || infoOutput.openType == VideoGarantiOpenType.SIM_CHANGE))
            {
                ServiceLauncher serviceLauncher = new AccountDetailNavigator(new WeakReference(this));
                VideoGarantiQueryResultInput queryResultInput = new VideoGarantiQueryResultInput();
                DigitalActivationFlowType flowType;
                if (infoOutput.openType == VideoGarantiOpenType.SIM_CHANGE)
                {
                    flowType = DigitalActivationFlowType.SIM_CHANGE_OCR;
                } else
                {
                    flowType = DigitalActivationFlowType.PAROLA_AL_OCR;
                }
                queryResultInput.setFlowType(flowType);
                serviceLauncher.launch(queryResultInput, new VideoGarantiQueryResultService(), new VideoGarantiResultCallback(this), null, com.solrotro.android.navigation.ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            } else
            if (status && useFallback)
            {
                ServiceLauncher serviceLauncher = new AccountDetailNavigator(new WeakReference(this));
                serviceLauncher.launch(null, new VideoGarantiQueryResultService(), new VideoGarantiResultCallback(this), null, com.solrotro.android.navigation.ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            } else
            {
                showErrorInfoDialog(getString(R.string.err), getString(R.string.error_msg_call_failure));
            }
        }
    }
}
