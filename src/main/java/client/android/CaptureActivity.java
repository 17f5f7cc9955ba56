package client.android;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solrotro.pfm.activity.base.BaseAppStepActivity;

import app.core.InactivityTimer;
import app.core.QrScannerLauncher;
import app.core.ResultCallback;

/**
 * The QR scanner page that QrScannerLauncher opens: a camera preview surface under the app's
 * step-page frame, with the toolbar and message view its client gives. It reads the launcher's
 * extras and closes itself after a period without use (InactivityTimer). The base pages treat it
 * specially: back always works on it and it needs a session.
 */
public class CaptureActivity extends BaseAppStepActivity {

    /** "finish_after_decode": close the scanner once a code has been read. */
    public boolean finishAfterScan;
    public InactivityTimer inactivityTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The launcher's clients reach the open scanner page through it.
        QrScannerLauncher.getInstance().activity = this;
        super.onCreate(savedInstanceState);
        finishAfterScan = getIntent().getBooleanExtra("finish_after_decode", false);
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    public View createContentView() {
        FrameLayout frame = new FrameLayout(this);
        frame.addView(new SurfaceView(this));
        ResultCallback callback = QrScannerLauncher.getInstance().callback;
        if (callback != null) {
            ViewGroup toolbar = callback.createToolbarView();
            if (toolbar != null) {
                frame.addView(toolbar);
            }
            TextView header = callback.createHeaderView();
            if (header != null) {
                frame.addView(header);
            }
        }
        return frame;
    }

    @Override
    public void onBackPressed() {
        ResultCallback callback = QrScannerLauncher.getInstance().callback;
        if (callback != null) {
            callback.onScanCancelled();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (inactivityTimer != null) {
            if (inactivityTimer.scheduledTask != null) {
                inactivityTimer.scheduledTask.cancel(true);
            }
            inactivityTimer.executor.shutdown();
        }
        if (QrScannerLauncher.getInstance().activity == this) {
            QrScannerLauncher.getInstance().activity = null;
        }
        super.onDestroy();
    }
}
