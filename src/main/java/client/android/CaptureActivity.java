package client.android;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import com.solrotro.pfm.activity.base.BaseAppStepActivity;

import app.core.InactivityTimer;

/**
 * The QR scanner page that QrScannerLauncher opens: a camera preview surface under the app's
 * step-page frame. It reads the launcher's extras and closes itself after a period without use
 * (InactivityTimer). The base pages treat it specially: back always works on it and it needs a
 * session.
 */
public class CaptureActivity extends BaseAppStepActivity {

    /** "finish_after_decode": close the scanner once a code has been read. */
    public boolean finishAfterScan;
    public InactivityTimer inactivityTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAfterScan = getIntent().getBooleanExtra("finish_after_decode", false);
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    public View createContentView() {
        return new SurfaceView(this);
    }

    @Override
    protected void onDestroy() {
        if (inactivityTimer != null) {
            if (inactivityTimer.scheduledTask != null) {
                inactivityTimer.scheduledTask.cancel(true);
            }
            inactivityTimer.executor.shutdown();
        }
        super.onDestroy();
    }
}
