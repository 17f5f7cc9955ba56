/*
 * Hosts a SurfaceView that fills the group and hands its holder to cameraSource once two
 * conditions hold: a caller has set startRequested, and the surface has been created.
 * startCameraSource is tried from both onLayout and surfaceCreated, so whichever comes last does
 * the work. It then clears startRequested so later layouts do not repeat it, and cameraSource must
 * be assigned before that point. With no back-facing camera, it reports an exception and shows a
 * dialog that finishes the hosting activity.
 */
package com.solrotro.widget.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.io.IOException;

import o.DefaultRemoteConfigClientDependencyProvider;
import o.ProductCardWithAdvantage;
import o.removeOldEventCounts;

public class CameraSourcePreview extends ViewGroup {
    public boolean startRequested;
    public ProductCardWithAdvantage cameraSource;
    private Context context;
    private SurfaceView surfaceView;
    private boolean surfaceReady;
    private GraphicOverlay graphicOverlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        startRequested = false;
        surfaceReady = false;

        surfaceView = new SurfaceView(context);
        // The callback keeps surfaceReady in step with the surface's life and retries the start
        // once the surface exists.
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        addView(surfaceView);
    }

    /**
     * Returns the index of the first camera reporting back facing, or -1 when none does, including
     * when there are no cameras at all.
     */
    private static int findBackFacingCameraId() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return -1;
    }

    private void showNoCameraDialog() {
        final GTDialog dialog = GTDialog.write(getResources().getString(R.string.warning),
                getResources().getString(R.string.qr_no_camera_error), GTDialog.GTDialogContentType.TYPE_OK,
                GTDialog.GTDialogType.ERROR_DIALOG);
        // Any button closes the dialog and finishes the activity; the index is ignored.
        dialog.IconCompatParcelizer = new GTDialog.CustomActionResultReceiver() {
            @Override
            public void read(int index) {
                dialog.dismiss();
                ((BaseActivity) context).finish();
            }
        };
        // The context is cast to BaseActivity and FragmentActivity, so this view must sit in an
        // activity of both types. The dialog shows only when the activity's getMediaUri status is
        // not STOPPED, and any Throwable from show is dropped.
        if (((BaseActivity) context).getMediaUri != ActivityStatus.STOPPED) {
            try {
                dialog.show(((FragmentActivity) context).describeContents(), "NO CAMERA FOUND");
            } catch (Throwable e) {

            }
        }
    }

    public final void startCameraSource() throws IOException, SecurityException {
        // Nothing happens until both flags are set; the caller sets one, and the surface callback
        // sets the other.
        if (startRequested && surfaceReady) {
            final int cameraID = findBackFacingCameraId();
            if (cameraID == -1) {
                removeOldEventCounts.IconCompatParcelizer(new Exception("No camera found error cameraID:" + cameraID));
                // This path leaves startRequested set, so the next layout or surface creation runs
                // the camera check and dialog again.
                showNoCameraDialog();
                return;
            } else {
                cameraSource.MediaBrowserCompat$CustomActionResultReceiver(surfaceView.getHolder());
                if (graphicOverlay != null) {
                    DefaultRemoteConfigClientDependencyProvider size = cameraSource.MediaBrowserCompat$ItemReceiver;
                    // Orders the two size fields by length. For example, 1280 and 720 become width
                    // 720 and height 1280 in portrait, and width 1280 and height 720 otherwise.
                    int min = Math.min(size.write, size.MediaBrowserCompat$CustomActionResultReceiver);
                    int max = Math.max(size.write, size.MediaBrowserCompat$CustomActionResultReceiver);
                    if (isPortraitMode()) {
                        // In portrait the shorter side is passed as the width
                        graphicOverlay.setCameraInfo(min, max, cameraSource.write);
                    } else {
                        graphicOverlay.setCameraInfo(max, min, cameraSource.write);
                    }
                    // Clearing under the overlay's lock keeps this from overlapping onDraw, which
                    // walks the same set under that lock.
                    synchronized (graphicOverlay.lock) {
                        graphicOverlay.graphics.clear();
                    }
                    graphicOverlay.postInvalidate();
                }
                // Reset so later onLayout calls do not hand over the holder again; another start
                // needs startRequested set once more.
                startRequested = false;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Every child, here the SurfaceView, gets the group's full size in the group's own
        // coordinates.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            v.layout(0, 0, right - left, bottom - top);
        }
        try {
            startCameraSource();
        } catch (SecurityException se) {
            // Both exceptions are logged only when GBApplication.onReceiveResult returns true and
            // are otherwise dropped, so neither escapes layout.
            if (GBApplication.onReceiveResult()) {
                GBLogger.IconCompatParcelizer("CameraSourcePreview", "Do not have permission to start the camera", GBLogger.Level.ERR);
            }
        } catch (IOException e) {
            if (GBApplication.onReceiveResult()) {
                GBLogger.IconCompatParcelizer("CameraSourcePreview", "Could not start camera source.", GBLogger.Level.ERR);
            }
        }
    }

    private boolean isPortraitMode() {
        int orientation = context.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }
        // Square or undefined orientations fall through to false.
        if (GBApplication.onReceiveResult()) {
            GBLogger.IconCompatParcelizer("CameraSourcePreview", "isPortraitMode returning false by default", GBLogger.Level.DEBUG);
        }
        return false;
    }

    final class SurfaceCallback implements SurfaceHolder.Callback {
        private SurfaceCallback() {
        }

        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            surfaceReady = true;
            try {
                startCameraSource();
            } catch (SecurityException se) {
                if (GBApplication.onReceiveResult()) {
                    GBLogger.IconCompatParcelizer("CameraSourcePreview", "Do not have permission to start the camera", GBLogger.Level.ERR);
                }
            } catch (IOException e) {
                if (GBApplication.onReceiveResult()) {
                    GBLogger.IconCompatParcelizer("CameraSourcePreview", "Could not start camera source.", GBLogger.Level.ERR);
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            // Only the flag is cleared, so a pending start waits for the next surfaceCreated.
            surfaceReady = false;
        }


        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }
}
