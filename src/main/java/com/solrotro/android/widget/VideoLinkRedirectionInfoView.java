/*
 * An info row with a header text and a tappable watch-video text. setVideoLinkOutput stores a
 * VideoLinkOutput and shows its header and link texts. A tap on the link text goes through the $5
 * handler, which reads the stored output through videoLinkOutputOf and hands its URLs to the
 * listener set with setVideoLinkClickInterface.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solrotro.pfm.output.video.VideoLinkOutput;

import o.getOnFailedResult;
import o.setGeolocationAttributes;

public class VideoLinkRedirectionInfoView extends LinearLayout {

    private GBTextView watchVideoInfoText;
    private GBTextView watchVideoText;
    private VideoLinkOutput videoLinkOutput;
    /**
     * Package-private so the $5 handler can reach it; it may be null, and the handler checks for
     * that.
     */
    setGeolocationAttributes listener;

    /**
     * Static accessor that gives the $5 handler the private videoLinkOutput field.
     */
    static VideoLinkOutput videoLinkOutputOf(VideoLinkRedirectionInfoView view) {
        return view.videoLinkOutput;
    }

    public void setVideoLinkClickInterface(setGeolocationAttributes listener) {
        this.listener = listener;
    }

    public VideoLinkRedirectionInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoLinkRedirectionInfoView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Both constructors run this, so both text views exist before setVideoLinkOutput is called.
     */
    private void initView(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(getOnFailedResult.ItemReceiver.video_watcher_info_view, this);
        watchVideoInfoText = (GBTextView) findViewById(getOnFailedResult.MediaItem.watch_video_info_text);
        watchVideoText = (GBTextView) findViewById(getOnFailedResult.MediaItem.watch_video_text);
        // The click handler is attached at construction, before any output exists, and reads the
        // output only when a click happens.
        watchVideoText.setOnClickListener(new VideoLinkRedirectionInfoView$5(this));
    }

    public void setVideoLinkOutput(VideoLinkOutput videoLinkOutput) {
        this.videoLinkOutput = videoLinkOutput;
        // Both videoLinkOutput and its textsInfoOutput must be non-null here, or this throws
        // NullPointerException.
        watchVideoInfoText.setText(videoLinkOutput.textsInfoOutput.videoHeaderText);
        watchVideoText.setText(this.videoLinkOutput.textsInfoOutput.videoLinkText);
    }
}
