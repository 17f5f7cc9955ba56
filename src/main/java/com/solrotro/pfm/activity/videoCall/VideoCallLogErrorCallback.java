/*
 * Error callback for the call log request sent when a call connects; onError ignores the error, so
 * a failed log does not affect the call.
 */
package com.solrotro.pfm.activity.videoCall;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;

final class VideoCallLogErrorCallback implements ServiceLauncher.ErrorCallback {
    final VideoCallActivity activity;

    VideoCallLogErrorCallback(VideoCallActivity videoCallActivity) {
        this.activity = videoCallActivity;
    }

    @Override
    public final void onError(ErrorOutput errorOutput) {
    }
}
