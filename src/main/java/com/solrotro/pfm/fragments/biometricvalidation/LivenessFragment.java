/*
 * Hosts a face liveness check screen: it takes a FaceLiveness instance from a shared
 * LivenessComponentHolder that is created on first use, attaches the liveness view to a
 * FrameLayout in the inflated layout, and passes each fragment lifecycle event on to it. The
 * fragment registers itself as the workflow state callback. It turns each reported state into a
 * message update on the UI thread, or into a completion or abort call on the holder's task.
 * onCreateView must run first, because every lifecycle override and the callback use the fields it
 * sets.
 */
package com.solrotro.pfm.fragments.biometricvalidation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaza.face_liveness.api.FaceLiveness;
import com.belvaza.face_liveness.api.interfaces.WorkflowStateCallback;
import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.fragment.BaseFragment;
import com.solrotro.cepsubesi.R;

import common.LivenessComponentHolder;
import common.LivenessComponentTask;
import com.solrotro.android.utils.GBLogger;
import o.LivenessCloseListener;
import o.LivenessCompleteAction;
import o.LivenessFeedbackHandler;
import o.LivenessMessageAction;

public class LivenessFragment extends BaseFragment
        implements WorkflowStateCallback {
    public static final String TAG = "LivenessFragment";
    public FaceLiveness faceLiveness;
    public LivenessComponentTask resultHandler;
    public TextView feedbackView;
    /**
     * Last state reported to workflowStateCallback; it is stored even when the fragment is not
     * visible and the state is otherwise ignored.
     */
    public WorkflowState workflowState;
    public ImageView tickIcon;

    public static LivenessFragment newInstance() {
        return new LivenessFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Context context = requireContext();
        // Lazily create the shared liveness component manager
        if (LivenessComponentHolder.instance == null) {
            LivenessComponentHolder.instance = new LivenessComponentHolder(context);
        }
        // The result task and the FaceLiveness API are both read from the shared static holder, so
        // they are not owned by this fragment; onDetach only drops this fragment's reference to
        // the task.
        resultHandler = LivenessComponentHolder.instance.task;
        faceLiveness = (FaceLiveness) resultHandler.getLivenessComponentApi().get();
        final var view = inflater.inflate(R.layout.fragment_liveness_view, container, false);

        var feedbackHandler = new LivenessFeedbackHandler(requireActivity(), this);
        var livenessView = (FrameLayout) AppConnectInternal.findViewById(view, R.id.liveness_component_imp);

        // The view is allocated with the application context, while the activity is passed to the
        // bind and onCreateView calls below. The callbacks are set before binding, and the one
        // feedback handler serves as both the feedback and the device position callback.
        faceLiveness.AllocateFaceLivenessView(requireActivity().getApplicationContext());
        faceLiveness.setWorkflowStateCallback(this);
        faceLiveness.setFeedbackCallback(feedbackHandler);
        faceLiveness.setDevicePositionCallback(feedbackHandler);

        // A failure while binding or creating the liveness view is only logged. The layout is
        // still returned, and the text views and close button are still wired up.
        try {
            faceLiveness.bindFaceLivenessApi(livenessView, getActivity());
            faceLiveness.onCreateView(getActivity(), livenessView);
        } catch (Exception e) {
            GBLogger.error(TAG, "Workflow Error: " + e.getMessage());
        }
        feedbackView = (TextView) AppConnectInternal.findViewById(view, R.id.tv_feedback);
        tickIcon = (ImageView) AppConnectInternal.findViewById(view, R.id.tickIcon);
        AppConnectInternal.findViewById(view, R.id.closeLiveness).setOnClickListener(new LivenessCloseListener(this));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unlike onResume and onPause, onStart and onDestroy call the API without a try block, so
        // an exception there reaches the fragment lifecycle.
        faceLiveness.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            faceLiveness.onResume();
        } catch (Exception e) {
            GBLogger.error(TAG, "No Liveness API: " + e.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            faceLiveness.onPause();
        } catch (Exception e) {
            GBLogger.error(TAG, "No Liveness API: " + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        faceLiveness.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The task reference is cleared before the API is told to detach.
        resultHandler = null;
        faceLiveness.onDetach();
    }

    @Override
    public void workflowStateCallback(WorkflowState workflowState, String message) {
        // The state is recorded before the visibility check, so workflowState holds the latest
        // report even when the UI handling below is skipped.
        this.workflowState = workflowState;

        if (!isVisible()) {
            return;
        }

        // On COMPLETE the UI action goes through runOnUiThread, which runs it at once if already
        // on the UI thread and otherwise queues it. onComplete is then called on the calling
        // thread without waiting for that action.
        if (workflowState == WorkflowState.COMPLETE) {
            requireActivity().runOnUiThread(new LivenessCompleteAction(this));
            resultHandler.onComplete();
        } else if (workflowState == WorkflowState.ABORT) {
            resultHandler.onAbort();
        } else if (workflowState == WorkflowState.PREPARING) {

            String resultText = getResources().getString(R.string.position_device_vertically);
            requireActivity().runOnUiThread(new LivenessMessageAction(this, resultText));

        } else if (workflowState == WorkflowState.EVENT) {

            // A message equal to "NONE" is replaced by the localized hold text; any other event
            // message is shown as received.
            var isHoldMessage = message.equals("NONE");
            if (isHoldMessage) {
                String resultText = getResources().getString(R.string.hold);
                requireActivity().runOnUiThread(new LivenessMessageAction(this, resultText));
            } else {
                requireActivity().runOnUiThread(new LivenessMessageAction(this, message));
            }

        } else if (workflowState == WorkflowState.HOLD_STEADY) {
            // HOLD_STEADY shows the same hold text as a NONE event; any state not listed here is
            // recorded but causes no action.
            String resultText = getResources().getString(R.string.hold);
            requireActivity().runOnUiThread(new LivenessMessageAction(this, resultText));
        }
    }

}
