/*
 * Click handler for the watch-video text that passes the parent view's current video link URLs to
 * its listener, and does nothing when no listener is set.
 */
package com.solrotro.android.widget;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;

final class VideoLinkRedirectionInfoView$5 implements View.OnClickListener {
    final VideoLinkRedirectionInfoView view;

    VideoLinkRedirectionInfoView$5(VideoLinkRedirectionInfoView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        if (this.view.listener != null) {
            // Once a listener is set, setVideoLinkOutput must have run before any click; otherwise
            // videoLinkOutputOf returns null and reading urlsInfoOutput throws.
            this.view.listener.read(VideoLinkRedirectionInfoView.videoLinkOutputOf(this.view).urlsInfoOutput);
        }
    }
}
