/*
 * Success callback for the call log request sent when a call connects; it holds the launching
 * activity, and onSuccess ignores the returned output.
 */
package com.solrotro.pfm.activity.videoCall;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;

final class VideoCallLogSuccessCallback implements ServiceLauncher.SuccessCallback {
    final VideoCallActivity activity;

    VideoCallLogSuccessCallback(VideoCallActivity videoCallActivity) {
        this.activity = videoCallActivity;
    }

    @Override
    public final void onSuccess(BaseOutputBean outputBean) {

    }
}
