/*
 * Shows the local camera feed in the texture view from the base layout, with an avatar covering it
 * until frames are actually flowing. Two flags, mFirstFrameReceived and mFramesDropped, are
 * updated by frame callbacks and SDK events, and they drive both showAvatarOrPreview and
 * onMeasure. Whenever a call instance appears or the fragment resumes, this texture view is handed
 * to the call as its self view. Once frames flow, the texture view is sized to the frame's aspect
 * ratio and centered.
 */
package com.cisco.jabber.guest.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class PreviewView extends BaseTextureViewLayout {
    private static final int LAYOUT = R.layout.jgsdk_preview_view;

    private boolean mFirstFrameReceived = false;
    /**
     * Starts true so that the avatar stays up until a first frame clears the flag.
     */
    private boolean mFramesDropped = true;
    private boolean mHideProgressBarOnFirstFrameReceived = true;

    private View mAvatar;

    public PreviewView(Context context) {
        super(context, LAYOUT);

        initAttributes(context, null, 0);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs, LAYOUT);
        initAttributes(context, attrs, 0);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, LAYOUT);

        initAttributes(context, attrs, defStyle);
    }

    /**
     * Runs after the base constructor has inflated LAYOUT, so the avatar view can be found. With
     * no call yet, the avatar is shown.
     */
    void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        mAvatar = findViewById(R.id.jgsdk_avatar);

        setBackgroundColor(Color.BLACK);

        showAvatarOrPreview();
    }

    /**
     * A new call instance gets this view's texture view as its self view, and both flags are
     * reset. The avatar then covers the preview until that instance delivers its first frame.
     */
    @Override
    protected void processNewInstanceAvailable(Intent intent) {
        super.processNewInstanceAvailable(intent);
        getJabberGuestCallFromReference().setSelfTextureView(getTextureView(), this);
        mFirstFrameReceived = false;
        mFramesDropped = true;
        showAvatarOrPreview();
    }

    @Override
    protected void processCallControlEvent(Intent intent) {
        super.processCallControlEvent(intent);
        showAvatarOrPreview();
    }

    /**
     * After a call error, the preview falls back to the avatar until a new first frame arrives.
     */
    @Override
    protected void processCallErrorEvent(Intent intent) {
        mFirstFrameReceived = false;
        mFramesDropped = true;
        showAvatarOrPreview();
    }

    @Override
    public void onFirstFrame() {
        super.onFirstFrame();
        mFirstFrameReceived = true;
        mFramesDropped = false;
        showAvatarOrPreview();
    }

    @Override
    public void onFramesDropped() {
        super.onFramesDropped();
        mFramesDropped = true;
        showAvatarOrPreview();
    }

    @Override
    public void onFramesResumed() {
        super.onFramesResumed();
        mFramesDropped = false;
        showAvatarOrPreview();
    }

    /**
     * The avatar hides only when a call exists, a first frame has arrived and frames are not being
     * dropped; if any one of these fails, the avatar is shown.
     */
    private void showAvatarOrPreview() {
        if (getJabberGuestCallFromReference() == null ||
                !mFirstFrameReceived ||
                mFramesDropped) {
            mAvatar.setVisibility(VISIBLE);
        } else {
            mAvatar.setVisibility(GONE);
            if (mHideProgressBarOnFirstFrameReceived) {
                mHideProgressBarOnFirstFrameReceived = true;
            }
        }
    }

    void showSpinnerOnStartCall() {
        mHideProgressBarOnFirstFrameReceived = false;
    }

    /**
     * Resets the flags as for a new instance, but attaches the texture view only when both a call
     * and a texture view exist.
     */
    protected void resetSelfTextureView() {
        mAvatar.setVisibility(VISIBLE);
        mFirstFrameReceived = false;
        mFramesDropped = true;

        JabberGuestCall jabberGuestCall = getJabberGuestCallFromReference();
        if (jabberGuestCall != null && getTextureView() != null) {
            jabberGuestCall.setSelfTextureView(getTextureView(), this);
        }
    }

    @Override
    public void onFrameSizeChanged(int width, int height) {
        // New frame dimensions change the aspect-ratio sizing, so a fresh layout pass is
        // requested.
        super.onFrameSizeChanged(width, height);

        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // The texture's params are changed before the base measure, so the children are measured
        // at the new size. While frames are not flowing, the previous params are kept.
        if (mFirstFrameReceived && !mFramesDropped) {
            measureTextureView(width, height);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // Scales the texture view to fit the available space while keeping the frame's aspect ratio.
    private void measureTextureView(int width, int height) {
        // Padding and the texture view's margins are subtracted first, and the params object is
        // changed in place. For example, 1080x1920 available with a 640x480 frame gives factors
        // 1.6875 and 4.0; the minimum, 1.6875, yields a centered 1080x810 surface.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getTextureView().getLayoutParams();

        int widthAvailable = width - getPaddingLeft() - getPaddingRight() -
                params.rightMargin - params.leftMargin;
        int heightAvailable = height - getPaddingTop() - getPaddingBottom() -
                params.topMargin - params.bottomMargin;

        float factor = Math.min(((float) widthAvailable) / ((float) mFrameWidth),
                ((float) heightAvailable) / ((float) mFrameHeight));
        int surfaceWidth = (int)(mFrameWidth * factor);
        int surfaceHeight = (int)(mFrameHeight * factor);

        params.width = surfaceWidth;
        params.height = surfaceHeight;
        params.gravity = Gravity.CENTER;
    }

}
