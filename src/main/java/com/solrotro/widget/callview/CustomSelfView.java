/*
 * Shows the local camera preview for a Jabber Guest call inside a container, with a status image
 * and an overlay that appear while audio or video is muted. When a call instance becomes
 * available, the view copies the call's camera and mute flags, refreshes the mute icons and runs
 * the state handler. That handler attaches the texture view as self video once the call is
 * connecting or connected. Mute and unmute control events re-read only the matching flag and then
 * refresh the icons. Frame-size changes request a layout, and onMeasure then sizes the texture
 * view from the frame size, keeping its aspect ratio between the minimum and maximum sizes.
 */
package com.solrotro.widget.callview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cisco.jabber.guest.sdk.BaseTextureViewLayout;
import com.cisco.jabber.guest.sdk.JabberGuestCall;
import com.solrotro.cepsubesi.R;

public class CustomSelfView extends BaseTextureViewLayout implements View.OnClickListener {
    private static final int selfViewLayout = R.layout.jgsdk_self_view;


    private FrameLayout mainContainer;
    private ImageView callStatusImage;
    private boolean cameraSwitchable = true;
    /**
     * The mute flags are cached copies of the call's state. They are refreshed from the call only
     * in processNewInstanceAvailable and processCallControlEvent, and updateMuteIcons reads only
     * these copies.
     */
    private boolean videoMuted = false;
    private boolean audioMuted = false;
    private ImageView transparentView;

    private ProgressBar progressBar = null;

    public CustomSelfView(Context context) {
        super(context, selfViewLayout);
        bindViews();
    }

    public CustomSelfView(Context context, AttributeSet attrs) {
        super(context, attrs, selfViewLayout);
        bindViews();
    }

    public CustomSelfView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, selfViewLayout );
        bindViews();
    }

    /**
     * All three constructors share this method, so each binds the same child views after the base
     * constructor has set up the layout.
     */
    private void bindViews() {
        mainContainer = (FrameLayout)findViewById(R.id.mainContainer);
        callStatusImage = (ImageView)findViewById(R.id.callStatusImage);
        progressBar = (ProgressBar)findViewById(R.id.jgsdk_selfview_progressbar);
        transparentView = (ImageView) findViewById(R.id.transparentView);
        // Passes a fixed starting frame size through the same callback the call uses. That
        // callback also requests a layout.
        onFrameSizeChanged(174, 233);
    }

    @Override
    protected void processNewInstanceAvailable(Intent intent) {
        super.processNewInstanceAvailable(intent);
        JabberGuestCall call = getJabberGuestCallFromReference();
        if(call != null) {
            // The flags are read once here so the icons match a call that is already muted before
            // this view sees it.
            cameraSwitchable = call.canSwitchCamera();
            videoMuted = call.isVideoMuted();
            audioMuted = call.isAudioMuted();

            updateMuteIcons();

            //Update UI
            processCallStateChanged(intent);
        }
    }

    @Override
    protected void processCallControlEvent(Intent intent) {
        super.processCallControlEvent(intent);
        // If the extra is missing, the value is null, every equals check below fails and this
        // handler changes nothing. Event kinds other than the four mute events are ignored the
        // same way.
        JabberGuestCall.CallControlEvent callControlEventValue = (JabberGuestCall.CallControlEvent) intent
                .getSerializableExtra("jgsdkCallControlEventValue");

        JabberGuestCall call = null;
        if (JabberGuestCall.CallControlEvent.videoMuted.equals(callControlEventValue) ||
                JabberGuestCall.CallControlEvent.videoUnmuted.equals(callControlEventValue)) {
            call = getJabberGuestCallFromReference();
            if (call != null) {
                videoMuted = call.isVideoMuted();
                updateMuteIcons();
            }
        }
        else if(JabberGuestCall.CallControlEvent.audioMuted.equals(callControlEventValue) ||
                JabberGuestCall.CallControlEvent.audioUnmuted.equals(callControlEventValue)) {
            call = getJabberGuestCallFromReference();
            if (call != null) {
                audioMuted = call.isAudioMuted();
                updateMuteIcons();
            }
        }
    }

    @Override
    protected void processCallStateChanged(Intent intent) {
        super.processCallStateChanged(intent);
        JabberGuestCall call = getJabberGuestCallFromReference();

        if(call != null) {
            JabberGuestCall.State state = call.getState();
            // Any other state leaves the attachment as it is; this handler never detaches the
            // texture view.
            if(state == JabberGuestCall.State.GuestCallStateConnecting ||
                    state == JabberGuestCall.State.GuestCallStateConnected) {
                //Attach the texture view to the call's self video.
                call.setSelfTextureView(getTextureView(), this);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void updateMuteIcons() {
        if (callStatusImage != null) {
            // The icon reflects only the video mute flag, while the visibility below depends on
            // either flag.
            if (!videoMuted) {
                callStatusImage.setImageResource(2130838470);

            } else {
                callStatusImage.setImageResource(2130838471);
            }

            // INVISIBLE rather than GONE keeps the views' space in the layout, so toggling mute
            // does not resize this view. The status image and the overlay share one condition, so
            // they always appear together.
            callStatusImage.setVisibility((videoMuted || audioMuted) ? View.VISIBLE : View.INVISIBLE);
            transparentView.setVisibility((videoMuted || audioMuted) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Callback to update the layout size based on frameWidth and frameHeight of the video.
     * @param frameWidth Width of the video.
     * @param frameHeight Height of the video.
     */
    @Override
    public void onFrameSizeChanged(int frameWidth, int frameHeight){
        super.onFrameSizeChanged(frameWidth, frameHeight);
        // onMeasure sizes the texture view from mFrameWidth and mFrameHeight, so without a new
        // layout pass the preview would keep its old size.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);

        FrameLayout.LayoutParams childLayoutParams = (FrameLayout.LayoutParams) getTextureView().getLayoutParams();
        ViewGroup.LayoutParams selfViewLayoutParam = getLayoutParams();
        FrameLayout.LayoutParams mainContainerLayoutParam = (FrameLayout.LayoutParams) mainContainer.getLayoutParams();

        // Room left for the texture view inside the maximum size: mMaxWidth minus this view's
        // padding, the container's margins and padding, and the texture view's own margins. The
        // height line below does the same vertically.
        int widthAllocated = mMaxWidth - getPaddingRight() - getPaddingLeft() - mainContainerLayoutParam.rightMargin - mainContainerLayoutParam.leftMargin - mainContainer.getPaddingLeft() - mainContainer.getPaddingRight() - childLayoutParams.rightMargin - childLayoutParams.leftMargin;
        int heightAllocated = mMaxHeight - getPaddingTop() - getPaddingBottom() - mainContainerLayoutParam.topMargin - mainContainerLayoutParam.bottomMargin - mainContainer.getPaddingTop() - mainContainer.getPaddingBottom() - childLayoutParams.topMargin - childLayoutParams.bottomMargin;

        // The frame size is applied only when this view wraps its content in at least one
        // dimension; with fixed or match-parent sizes the texture view keeps its layout params.
        if (selfViewLayoutParam.width == ViewGroup.LayoutParams.WRAP_CONTENT || selfViewLayoutParam.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int frameWidth = mFrameWidth;
            int frameHeight = mFrameHeight;

            int minWidth = getSuggestedMinimumWidth();
            int minHeight = getSuggestedMinimumHeight();

            // Scale-ups to the suggested minimums run first and scale-downs to the allocated room
            // run last, so when both cannot hold, the allocated room wins. Each step multiplies
            // both sides by one factor, truncated to int, which keeps the aspect ratio.
            if (frameWidth < minWidth) {
                float scale = (float) minWidth / frameWidth;
                frameWidth = (int) (frameWidth * scale);
                frameHeight = (int) (frameHeight * scale);
            }

            if (frameHeight < minHeight) {
                float scale = (float) minHeight / frameHeight;
                frameWidth = (int) (frameWidth * scale);
                frameHeight = (int) (frameHeight * scale);
            }

            //Check if width exceeds
            if (frameWidth > widthAllocated) {
                float scale = (float) widthAllocated / frameWidth;
                frameWidth = (int) (frameWidth * scale);
                frameHeight = (int) (frameHeight * scale);
            }

            if (frameHeight > heightAllocated) {
                float scale = (float) heightAllocated / frameHeight;
                frameWidth = (int) (frameWidth * scale);
                frameHeight = (int) (frameHeight * scale);
            }

            // Writing into the texture view's existing layout params changes its size for the
            // super.onMeasure call at the end.
            childLayoutParams.width = frameWidth;
            childLayoutParams.height = frameHeight;
        }

        // Get parent specs
        int widthMeasureSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMeasureSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMeasureSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMeasureSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        childLayoutParams = (FrameLayout.LayoutParams) getTextureView().getLayoutParams();
        mainContainerLayoutParam = (FrameLayout.LayoutParams) mainContainer.getLayoutParams();

        // Total width this view needs: the texture width plus every margin and padding subtracted
        // above. heightRequested mirrors it vertically.
        int widthRequested = childLayoutParams.width + childLayoutParams.leftMargin + childLayoutParams.rightMargin + mainContainer.getPaddingLeft() + mainContainer.getPaddingRight() + mainContainerLayoutParam.leftMargin + mainContainerLayoutParam.rightMargin + getPaddingLeft() + getPaddingRight();

        childLayoutParams = (FrameLayout.LayoutParams) getTextureView().getLayoutParams();
        mainContainerLayoutParam = (FrameLayout.LayoutParams) mainContainer.getLayoutParams();

        int heightRequested = childLayoutParams.height + childLayoutParams.topMargin + childLayoutParams.bottomMargin + mainContainer.getPaddingTop() + mainContainer.getPaddingBottom() + mainContainerLayoutParam.topMargin + mainContainerLayoutParam.bottomMargin + getPaddingTop() + getPaddingBottom();

        // Limit to the requested width and height when the parent allows more
        if ((widthMeasureSpecMode != MeasureSpec.EXACTLY) && (widthMeasureSpecSize > widthRequested)) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthRequested, MeasureSpec.EXACTLY);
        }
        if ((heightMeasureSpecMode != MeasureSpec.EXACTLY) && (heightMeasureSpecSize > heightRequested)) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightRequested, MeasureSpec.EXACTLY);
        }
        // The base class then measures the children with the specs, which may now be tighter.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
