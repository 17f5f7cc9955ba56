/*
 * Shows the local camera preview in a texture view inside a framed container, with a switch-camera
 * button, a "video stopped" label and a progress bar shown while a camera switch is under way.
 * Call notifications arrive through the process overrides, which read the current JabberGuestCall,
 * refresh the button and label, and hand the texture view to the call once it is connecting or
 * connected. Measuring runs measureTextureView first, which writes the texture's size and bottom
 * margin, and then caps the view's own measure spec to the texture plus every margin and padding
 * around it.
 */
package com.cisco.jabber.guest.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SelfView extends BaseTextureViewLayout implements View.OnClickListener {

    private static final int LAYOUT = R.layout.jgsdk_self_view;

    private FrameLayout mMainContainer;
    private ImageView mSwitchCamera;
    private TextView mStoppedText;
    /**
     * Mirrors call.canSwitchCamera(); while false the button is GONE, clicks on it are ignored and
     * setSwitchingCameras leaves the button alone.
     */
    private boolean mCanSwitchCamera = true;
    /**
     * Mirrors call.isVideoMuted() and decides whether the stopped label is shown.
     */
    private boolean mVideoStopped = false;
    private ProgressBar mProgBar = null;

    public SelfView(Context context) {
        super(context, LAYOUT);
        initAttributes(context, null, 0);
    }

    public SelfView(Context context, AttributeSet attrs) {
        super(context, attrs, LAYOUT);
        initAttributes(context, attrs, 0);
    }

    public SelfView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, LAYOUT);
        initAttributes(context, attrs, defStyle);
    }

    void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        mMainContainer = (FrameLayout)findViewById(R.id.mainContainer);
        mMainContainer.setBackgroundResource(R.drawable.jgsdk_bkgd_self_view);

        mStoppedText = (TextView)findViewById(R.id.jgsdk_video_stopped_text);
        mSwitchCamera = (ImageView)findViewById(R.id.jgsdk_switch_camera);
        mProgBar = (ProgressBar)findViewById(R.id.jgsdk_selfview_progressbar);
        mSwitchCamera.setOnClickListener(this);

        // Seeds a 174x233 frame size so the texture has a size to measure until onFrameSizeChanged
        // is called again; this also requests a layout.
        this.onFrameSizeChanged(174, 233);
    }

    /**
     * Syncs the button and label with a newly available call, then runs the call-state handling so
     * a call already connecting or connected gets the texture view at once; with no call only the
     * base handling runs.
     */
    protected void processNewInstanceAvailable(Intent intent) {
        super.processNewInstanceAvailable(intent);
        JabberGuestCall call = getJabberGuestCallFromReference();
        if (call == null) {
            return;
        }

        mCanSwitchCamera = call.canSwitchCamera();
        updateSwitchCameraVisibility();

        mVideoStopped = call.isVideoMuted();
        updateVideoStoppedVisibility();

        processCallStateChanged(intent);
    }

    protected void processCallControlEvent(Intent intent) {
        super.processCallControlEvent(intent);
        JabberGuestCall.CallControlEvent eventValue = (JabberGuestCall.CallControlEvent)intent.getSerializableExtra("jgsdkCallControlEventValue");
        // Any mute change, audio ones included, re-reads only the video mute flag, since the label
        // reflects video alone; events not listed fall out of the switch with no effect.
        switch (eventValue) {
            case audioMuted:
            case audioUnmuted:
            case videoMuted:
            case videoUnmuted:
                JabberGuestCall call = getJabberGuestCallFromReference();
                if (call != null) {
                    mVideoStopped = call.isVideoMuted();
                    updateVideoStoppedVisibility();
                }
                return;

            case cameraSwitched:
                // Ends the switching state that onClick started, restoring the button and hiding
                // the progress bar.
                setSwitchingCameras(false);
                return;
        }
    }

    protected void processCallStateChanged(Intent intent) {
        super.processCallStateChanged(intent);
        JabberGuestCall call = getJabberGuestCallFromReference();
        if (call == null) {
            return;
        }
        JabberGuestCall.State state = call.getState();
        // Other states leave the texture unassigned; each notification in a matching state calls
        // setSelfTextureView again.
        if (state == JabberGuestCall.State.GuestCallStateConnecting
                || state == JabberGuestCall.State.GuestCallStateConnected) {
            call.setSelfTextureView(this.getTextureView(), this);
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.jgsdk_switch_camera) {
            if (!mCanSwitchCamera) {
                return;
            }
            // Flips the button's selected state on each permitted click.
            v.setSelected(!v.isSelected());
            if (JabberGuestCall.getInstance() != null) {
                // Hides and disables the button before requesting the switch, so no further click
                // can start another switch until the cameraSwitched event re-enables it.
                setSwitchingCameras(true);
                JabberGuestCall.getInstance().switchCamera();
            }
            return;
        }
    }

    public void updateVideoStoppedVisibility() {
        if (mStoppedText != null) {
            mStoppedText.setVisibility(mVideoStopped ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void updateSwitchCameraVisibility() {
        // GONE frees the button's space in the layout, yet measureTextureView still measures it
        // and reserves its height.
        mSwitchCamera.setVisibility(mCanSwitchCamera ? View.VISIBLE : View.GONE);
    }

    private void setSwitchingCameras(boolean switching) {
        // Guarded so a camera that cannot switch keeps its GONE button instead of being made
        // VISIBLE when a switch ends; INVISIBLE during a switch keeps the button's space.
        if (mCanSwitchCamera) {
            mSwitchCamera.setEnabled(!switching);
            mSwitchCamera.setVisibility(switching ? INVISIBLE : VISIBLE);
        }
        if (mProgBar!=null) {
            mProgBar.setVisibility(switching ? VISIBLE : GONE);
        }
    }

    public void onFrameSizeChanged(int width, int height) {
        super.onFrameSizeChanged(width, height);
        // The frame size feeds measureTextureView, so a new layout pass is needed to resize the
        // texture.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must run first: it sets the texture's width, height and bottom margin that
        // getMeasuredMaxWidth and getMeasuredMaxHeight add up.
        measureTextureView();
        int widthMode  = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode  = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize  = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int maxWidth = getMeasuredMaxWidth();
        int maxHeight = getMeasuredMaxHeight();

        // An EXACTLY spec is kept as given; any other spec larger than the content total is
        // replaced by an AT_MOST cap, so AT_MOST 1080 with a 320 total becomes AT_MOST 320, while
        // AT_MOST 200 stays.
        if (widthMode != MeasureSpec.EXACTLY && widthSize > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        }
        if (heightMode != MeasureSpec.EXACTLY && heightSize > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    // Sizes the texture view to the video frame, scaled up to the minimum size and down to the available space.
    private void measureTextureView() {
        int wSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Measured UNSPECIFIED in both directions so its natural height can be reserved as the
        // texture's bottom margin whether or not the button is visible.
        mSwitchCamera.measure(wSpec, wSpec);
        FrameLayout.LayoutParams textureParams = (FrameLayout.LayoutParams)this.getTextureView().getLayoutParams();
        textureParams.bottomMargin = mSwitchCamera.getMeasuredHeight();

        ViewGroup.LayoutParams myParams = this.getLayoutParams();
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams)mMainContainer.getLayoutParams();
        // Space left for the texture: the maximum size minus this view's padding, the container's
        // margins and padding, and the texture's own margins, the bottom one now including the
        // button height.
        int availableWidth = mMaxWidth - this.getPaddingRight() - this.getPaddingLeft() - containerParams.rightMargin - containerParams.leftMargin
                - mMainContainer.getPaddingLeft() - mMainContainer.getPaddingRight() - textureParams.rightMargin - textureParams.leftMargin;
        int availableHeight = mMaxHeight - this.getPaddingTop() - this.getPaddingBottom() - containerParams.topMargin - containerParams.bottomMargin
                - mMainContainer.getPaddingTop() - mMainContainer.getPaddingBottom() - textureParams.topMargin - textureParams.bottomMargin;
        // Only wrap-content sizing is computed here; otherwise the texture keeps the size already
        // in its layout params.
        if (myParams.width == LayoutParams.WRAP_CONTENT || myParams.height == LayoutParams.WRAP_CONTENT)
        {
            int videoWidth = mFrameWidth;
            int videoHeight = mFrameHeight;

            int minWidth = getSuggestedMinimumWidth();
            int minHeight = getSuggestedMinimumHeight();
            // Grows to the minimum width, then the minimum height, then shrinks to fit the
            // available width and height; the shrink steps run last, so available space wins over
            // the minimum. Each step scales both sides by one factor, keeping the aspect ratio up
            // to int truncation. Example: a 174x233 frame with a 200 minimum width becomes
            // 200x267, then with 150 available width becomes 150x200.
            if (videoWidth < minWidth) {
                float scale = (float)minWidth / videoWidth;
                videoWidth = (int)(videoWidth * scale);
                videoHeight = (int)(videoHeight * scale);
            }
            
            if (videoHeight < minHeight) {
                float scale = (float)minHeight / videoHeight;
                videoWidth = (int)(videoWidth * scale);
                videoHeight = (int)(videoHeight * scale);
            }

            if (videoWidth > availableWidth) {
                float shrinkage = (float)availableWidth / videoWidth;
                videoWidth = (int)(videoWidth * shrinkage);
                videoHeight = (int)(videoHeight * shrinkage);
            }
        
            if (videoHeight > availableHeight) {
                float shrinkage = (float)availableHeight / videoHeight;
                videoWidth = (int)(videoWidth * shrinkage);
                videoHeight = (int)(videoHeight * shrinkage);
            }

            textureParams.width = videoWidth;
            textureParams.height = videoHeight;
        }
    }

    /**
     * Total width needed around the texture, the reverse of the availableWidth subtraction, using
     * the texture width set by measureTextureView.
     */
    private int getMeasuredMaxWidth() {
        FrameLayout.LayoutParams textureParams = (FrameLayout.LayoutParams)this.getTextureView().getLayoutParams();
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams)mMainContainer.getLayoutParams();
        int w = textureParams.width + textureParams.leftMargin + textureParams.rightMargin +
                mMainContainer.getPaddingLeft() + mMainContainer.getPaddingRight() +
                containerParams.leftMargin + containerParams.rightMargin +
                this.getPaddingLeft() + this.getPaddingRight();
        return w;
    }

    /**
     * Same sum for height; the texture's bottom margin already holds the switch button's height.
     */
    private int getMeasuredMaxHeight() {
        FrameLayout.LayoutParams textureParams = (FrameLayout.LayoutParams)this.getTextureView().getLayoutParams();
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams)mMainContainer.getLayoutParams();
        int h = textureParams.height + textureParams.topMargin + textureParams.bottomMargin +
                mMainContainer.getPaddingTop() + mMainContainer.getPaddingBottom() +
                containerParams.topMargin + containerParams.bottomMargin +
                this.getPaddingTop() + this.getPaddingBottom();
        return h;
    }
}
