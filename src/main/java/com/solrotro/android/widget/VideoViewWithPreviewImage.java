/*
 * Shows a video's preview image sized to a 16:9 frame across the screen width, and starts playback
 * when the image is tapped. setVideoInfo stores the activity and the video info, sets the height,
 * loads the preview with Picasso and attaches the click handler, while null info hides the view
 * instead. A click first notifies an optional VideoClickedCallback, then builds a
 * VideoStreamOutput and opens the video stream page through AccountDetailNavigator.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.VideoStreamOutput;
import com.solrotro.pfm.output.publicpage.PublicVideoInfoMobileOutput;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

public class VideoViewWithPreviewImage extends LinearLayout {

    private LayoutInflater inflater;
    private ViewGroup container;
    private PublicVideoInfoMobileOutput videoInfo;
    ImageView previewImage;
    /**
     * Set by setVideoInfo and used there for display metrics; the click handler captures the same
     * activity for navigation.
     */
    BaseActivity activity;

    public interface VideoClickedCallback {
        void onVideoClicked();
    }

    /**
     * Optional; the click handler checks it for null before calling it.
     */
    private VideoClickedCallback callback;

    public void setVideoClickedCallback(VideoClickedCallback callback) {
        this.callback = callback;
    }

    /**
     * Only this constructor inflates the layout; the one-argument constructor leaves previewImage
     * null, so setVideoInfo() needs a view built here.
     */
    public VideoViewWithPreviewImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        container = (ViewGroup) inflater.inflate(R.layout.video_view_with_preview_image, this, true);
        previewImage = (ImageView) container.findViewById(R.id.video_preview_image);
    }

    public VideoViewWithPreviewImage(Context context) {
        super(context);
    }

    /**
     * The view must already have layout params, for example from XML inflation inside a parent,
     * because the height is written into getLayoutParams() directly.
     */
    public final void setVideoInfo(final PublicVideoInfoMobileOutput videoInfo, final BaseActivity activity) {
        this.activity = activity;
        // Null info only hides the view; any previously stored info and click handler stay in
        // place.
        if (videoInfo != null) {
            this.videoInfo = videoInfo;
            // height for a 16:9 aspect ratio
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            final int width = displayMetrics.widthPixels;
            // Integer math truncates: a 1080-pixel-wide display gives 1080 * 9 / 16 = 607.
            final int height = width * 9 / 16;
            getLayoutParams().height = height;

            // put the image in the image view
            Picasso.with(getContext()).load(this.videoInfo.getPreviewPictureUrl()).into(previewImage, null);
            // The view is shown at once, before the image finishes loading.
            setVisibility(View.VISIBLE);
            previewImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppConnectInternal.collectButtonClickEvent(v);
                    // The callback runs before navigation starts, so it sees the page before it is
                    // left.
                    if (callback != null) {
                        callback.onVideoClicked();
                    }
                    VideoStreamOutput output = new VideoStreamOutput();
                    output.setVideoURL(videoInfo.getVideo());
                    output.setDashURL(videoInfo.getDashUrl());
                    output.setDoNotFeedOmniture(true);
                    // videoInfo and activity here are the captured parameters, so the page uses
                    // the info passed when this handler was attached.
                    new AccountDetailNavigator(new WeakReference<BaseActivity>(activity)).launchTransactionEntry("cs//videostream", output);
                }
            });
        } else {
            setVisibility(View.GONE);
        }
    }
}
