/*
 * Hosts a full-screen, transparent face liveness capture driven by the component kept in the
 * shared LivenessComponentHolder. onLayoutReady configures that component and shows
 * LivenessFragment only when LivenessComponentTask reports it initialized; otherwise the activity
 * cancels at once. The task calls back through the Listener methods. A completed capture stores
 * the server package in the static livenessResult and finishes with RESULT_OK, while failures are
 * posted to the UI thread as runnables. onDestroy clears the listener registration so the shared
 * task stops pointing at a destroyed activity.
 */
package com.solrotro.pfm.activity.biometricvalidation.liveness;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.belvaza.face_liveness.api.FaceLiveness;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.fragments.biometricvalidation.LivenessFragment;

import com.solrotro.android.utils.GBLogger;
import common.LivenessComponentHolder;
import common.LivenessComponentTask;
import common.LivenessFailureRunnable;
import common.LivenessPropertyErrorRunnable;
import common.LivenessResultReadyRunnable;
import common.LivenessWorkflowErrorRunnable;

public abstract class LivenessComponentActivity extends BaseActivity implements LivenessComponentTask.Listener {
    /**
     * onLivenessCompleted polls this until it turns true or its sleep throws. It is volatile so
     * that a write made on another thread is seen by the polling loop.
     */
    public volatile boolean resultReady = false;
    /**
     * Static so a caller such as DocumentScanActivity can read it after this activity has
     * finished. It is cleared on every layout and set only when a non-null server package is
     * received.
     */
    public static String livenessResult;

    @Override
    public final void onBundleReady(Bundle bundle) {
        // The base bundle handling runs only below API level 26 (O), but the app bar is hidden on
        // every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            super.onBundleReady(bundle);
        }
        this.appBarVisible = false;
    }

    @Override
    public final View createContentView() {
        getWindow().addFlags(1024);
        // Inflated without a parent. The zero color leaves the view fully transparent, which
        // matches the transparent background overrides below.
        View view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_liveness_custom, null);
        view.setBackgroundColor(0);
        return view;
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

    @Override
    public final boolean requiresSession() {
        return false;
    }

    @Override
    public final int getBackgroundColor() {
        return R.color.transparent;
    }

    @Override
    public final int getBackgroundResId() {
        return R.color.transparent;
    }

    @Override
    public final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        getWindow().addFlags(128);
        // Cleared first so a result from an earlier run cannot be reported for this one.
        livenessResult = null;
        // If the component has not finished loading there is nothing to drive, so the fallthrough
        // path returns RESULT_CANCELED and closes.
        if (LivenessComponentTask.isInitialized()) {
            FaceLiveness faceLiveness;
            // The holder is created lazily here and in the other callbacks. Whichever runs first
            // creates it, and later calls reuse the same instance and task.
            if (LivenessComponentHolder.instance == null) {
                LivenessComponentHolder.instance = new LivenessComponentHolder(this);
            }
            LivenessComponentTask task = LivenessComponentHolder.instance.task;
            faceLiveness = (FaceLiveness) task.getLivenessComponentApi().get();
            // Registers this activity for the completion and failure callbacks. onDestroy undoes
            // this only if it is still the registered listener.
            task.listener = this;
            // Property or workflow errors are reported on the UI thread but do not stop the
            // fragment from being shown below.
            try {
                faceLiveness.setProperty(FaceLiveness.PropertyTag.USERNAME, "test");
                faceLiveness.setProperty(FaceLiveness.PropertyTag.CONSTRUCT_IMAGE, Boolean.valueOf(true));
                faceLiveness.setProperty(FaceLiveness.PropertyTag.TIMEOUT, Double.valueOf(0));
                faceLiveness.setProperty(FaceLiveness.PropertyTag.CAPTURE_ON_DEVICE, Boolean.valueOf(false));
            } catch (Exception e) {
                runOnUiThread(new LivenessPropertyErrorRunnable(this));
            }
            try {
                faceLiveness.selectWorkflow(this, "Charlie2");
            } catch (Exception e) {
                runOnUiThread(new LivenessWorkflowErrorRunnable(this));
            }
            String str = LivenessFragment.TAG;
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Reuses an existing fragment with the same tag instead of stacking a second instance.
            Fragment livenessFragment = fragmentManager.findFragmentByTag(str);
            if (livenessFragment == null) {
                livenessFragment = LivenessFragment.newInstance();
            }
            // Added to the back stack so onBackPressed can pop it.
            fragmentManager.beginTransaction().replace(R.id.fragment_container, livenessFragment, str).addToBackStack(str).commit();
            return;
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (LivenessComponentHolder.instance == null) {
            LivenessComponentHolder.instance = new LivenessComponentHolder(this);
        }
        FaceLiveness livenessComponentApi = (FaceLiveness) LivenessComponentHolder.instance.task.getLivenessComponentApi().get();
        FragmentManager fragmentManager = getSupportFragmentManager();
        int i = 0;
        // If a workflow is running, the fragment is popped and the activity cancels. Otherwise, an
        // empty back stack gets the default back handling. If the stack has entries, the activity
        // finishes and then the default handling also runs.
        if (!(livenessComponentApi == null || !livenessComponentApi.isWorkflowInProgress())) {
            fragmentManager.popBackStack();
            setResult(RESULT_CANCELED);
            finish();
            return;
        } else {
            i = fragmentManager.getBackStackEntryCount();
            if (i == 0) {
                super.onBackPressed();
                return;
            } else {
                finish();
            }
        }
        super.onBackPressed();
    }

    @Override
    public final void onLivenessCompleted() {
        // Reset before posting so a true left over from an earlier completion cannot skip the
        // wait. The loop then checks every 200 ms, so the server package is read only after the UI
        // thread has handled the posted runnable.
        this.resultReady = false;
        runOnUiThread(new LivenessResultReadyRunnable(this));
        // Wait until the UI thread has handled the result
        while (!this.resultReady) {
            try {
                Thread.sleep(200);
            } catch (Exception e) {
                break;
            }
        }
        String str = null;
        try {
            if (LivenessComponentHolder.instance == null) {
                LivenessComponentHolder.instance = new LivenessComponentHolder(this);
            }
            // Any exception here, including a missing component, is only logged. That leaves str
            // null, so the result is RESULT_CANCELED.
            str = ((FaceLiveness) LivenessComponentHolder.instance.task.getLivenessComponentApi().get()).getServerPackage();
        } catch (Exception e) {
            StringBuilder stringBuilder = new StringBuilder("LivenessComponentActivity Selfie Result Alınamadı");
            stringBuilder.append(e.getMessage());
            GBLogger.error("LivenessComponentActivity", stringBuilder.toString());
        }
        if (str == null) {
            setResult(RESULT_CANCELED);
        } else {
            livenessResult = str;
            // The Intent carries no extras; callers read the payload from the static
            // livenessResult instead.
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    public final void onLivenessFailed() {
        // Failure handling is deferred to the UI thread through LivenessFailureRunnable; the
        // activity stays open here.
        runOnUiThread(new LivenessFailureRunnable(this));
    }

    @Override
    protected void onDestroy() {
        LivenessComponentHolder holder = LivenessComponentHolder.instance;
        // Cleared only when this instance is still registered, so a newer activity that replaced
        // the listener keeps its callbacks.
        if (holder != null && holder.task.listener == this) {
            holder.task.listener = null;
        }
        super.onDestroy();
    }

    /**
     * Logs the given detail, but the user sees only the generic try-again message. The dialog uses
     * the DISMISS close type, so this activity is not finished here.
     */
    public final void showError(String str) {
        StringBuilder stringBuilder = new StringBuilder("LivenessComponentActivity ");
        stringBuilder.append(str);
        GBLogger.error("LivenessComponentActivity", stringBuilder.toString());
        getResources().getString(R.string.error_popup_title);
        str = getResources().getString(R.string.err_msg_try_again_later);
        ErrorOutput errorOutput = new ErrorOutput();
        errorOutput.setExceptionInfo(str);
        showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS, null);
    }
}
