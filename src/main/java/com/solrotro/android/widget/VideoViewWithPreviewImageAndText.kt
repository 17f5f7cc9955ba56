/*
 * Shows a rounded video preview image with a caption and starts playback through a static helper.
 * initViews inflates the layout and clips the image to its outline, and a caller may register a
 * VideoClickedCallback. openVideoStream notifies that callback and copies the video and dash URLs
 * from a PublicVideoInfoMobileOutput into a VideoStreamOutput. It then hands that output to
 * AccountDetailNavigator together with a route string.
 */
package com.solrotro.android.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.output.VideoStreamOutput
import com.solrotro.pfm.output.publicpage.PublicVideoInfoMobileOutput
import com.google.android.material.imageview.ShapeableImageView
import java.lang.ref.WeakReference
import app.core.AccountDetailNavigator

class VideoViewWithPreviewImageAndText : LinearLayout {

    lateinit var previewImage: ShapeableImageView

    lateinit var videoText: TextView
    var videoOutput: PublicVideoInfoMobileOutput? = null
    var activity : BaseActivity? = null
    private var videoClickedCallback: VideoClickedCallback? = null

    constructor(context: Context?) : super(context!!) {
        initViews(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initViews(context)
    }

    private fun initViews(context: Context?) {
        val parentView = inflate(context, R.layout.video_view_with_preview_image_and_text, this)
        previewImage = parentView.findViewById(R.id.video_preview_image)
        videoText = parentView.findViewById(R.id.video_text)
        // Clipping to the outline makes the image's drawn content follow the shape of the view's
        // outline instead of its rectangular bounds.
        previewImage.clipToOutline = true
    }

    fun setVideoClickedCallback(onPreviewImageClicked: VideoClickedCallback?) {
        this.videoClickedCallback = onPreviewImageClicked
    }

    /**
     * This is declared as a fun interface, so callers can pass a Kotlin lambda.
     */
    fun interface VideoClickedCallback {
        fun onVideoClicked()
    }

    companion object {
        // Notifies the callback, then requests the video stream screen for the given video
        fun openVideoStream(view: VideoViewWithPreviewImageAndText, videoOutput: PublicVideoInfoMobileOutput, activity: BaseActivity) {
            // With no callback set, this step does nothing and navigation still proceeds.
            view.videoClickedCallback?.onVideoClicked()
            val videoStreamOutput = VideoStreamOutput()
            videoStreamOutput.videoURL = videoOutput.video
            videoStreamOutput.dashURL = videoOutput.dashUrl
            videoStreamOutput.isDoNotFeedOmniture = true
            // The activity is passed through a `WeakReference`, so the navigator holds no strong
            // reference to it.
            AccountDetailNavigator(WeakReference(activity)).launchTransactionEntry("cs//videostream", videoStreamOutput)
        }
    }
}
