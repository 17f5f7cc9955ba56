/*
 * Shows the far end's video in the texture view from the base layout, with an avatar over it
 * whenever remote video is not usable. The avatar is decided from the call singleton's state, its
 * remote-video flag and a local frames-dropping flag, and it is re-evaluated on SDK events and
 * frame callbacks. Whenever the view size or the frame size changes, the on-screen rectangle of
 * the scaled frame is recomputed. The first time that rectangle is known, a logo fades in at its
 * bottom-left corner and later fades out.
 */
package com.cisco.jabber.guest.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class RemoteView extends BaseTextureViewLayout {
    private static final int LAYOUT = R.layout.jgsdk_remote_view;

    /**
     * Stays null until both the view and the frame have non-zero sizes.
     */
    private Rect mFrameRegion = null;
    private View mLogoView;
    /**
     * Makes the logo animation run only once for each view instance.
     */
    private boolean mLogoShown;
    private View mAvatar;
    private boolean mFramesDropping = false;

    public RemoteView(Context context) {
        super(context, LAYOUT);

        initAttributes(context, null, 0);
    }

    public RemoteView(Context context, AttributeSet attrs) {
        super(context, attrs, LAYOUT);

        initAttributes(context, attrs, 0);
    }

    public RemoteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, LAYOUT);

        initAttributes(context, attrs, defStyle);
    }

    void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        mLogoView = findViewById(R.id.jgsdk_remote_view_logo);
        mAvatar = findViewById(R.id.jgsdk_avatar);
        // Hidden at start; showAvatarOrTexture decides its visibility later.
        mAvatar.setVisibility(GONE);
    }

    @Override
    protected void processNewInstanceAvailable(Intent intent) {
        super.processNewInstanceAvailable(intent);

        JabberGuestCall call = getJabberGuestCallFromReference();
        // Without a call instance, the texture view is not attached and the avatar is left as it
        // is.
        if (call == null)
            return;

        call.setRemoteTextureView(getTextureView(), this);

        showAvatarOrTexture();
    }

    @Override
    protected void processCallStateChanged(Intent intent) {
        super.processCallStateChanged(intent);
        showAvatarOrTexture();
    }

    @Override
    protected void processCallControlEvent(Intent intent) {
        super.processCallControlEvent(intent);
        showAvatarOrTexture();
    }

    /**
     * Reports the flag that onFramesDropped sets and onFramesResumed clears.
     */
    public boolean areFramesDropping() {
        return mFramesDropping;
    }

    @Override
    public void onFramesDropped() {
        super.onFramesDropped();
        mFramesDropping = true;
        showAvatarOrTexture();
    }

    @Override
    public void onFramesResumed() {
        super.onFramesResumed();
        mFramesDropping = false;
        showAvatarOrTexture();
    }

    @Override
    public void onFrameSizeChanged(int width, int height) {
        super.onFrameSizeChanged(width, height);
        updateFrameRegion();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFrameRegion();
    }

    private void showAvatarOrTexture() {
        JabberGuestCall call = getJabberGuestCallFromReference();
        // The avatar covers the texture unless frames are flowing, a call exists, its state is
        // exactly Connected and remote video is active. Connecting and Disconnecting therefore
        // show the avatar.
        if (mFramesDropping ||
                call == null ||
                call.getState() != JabberGuestCall.State.GuestCallStateConnected ||
                !call.isRemoteVideoActive())
        {
            mAvatar.setVisibility(VISIBLE);
        } else {
            mAvatar.setVisibility(GONE);
        }
    }

    // Computes the area the scaled remote frame occupies, centered in this view.
    private void updateFrameRegion() {
        int width = getWidth();
        int height = getHeight();

        // Zero sizes occur before layout or before any frame size is known; they clear the region
        // and skip the logo.
        if (width == 0 || height == 0 || mFrameWidth == 0 || mFrameHeight == 0) {
            mFrameRegion = null;
            return;
        }

        // Fit-inside scaling, centered, with halves truncated. For example, a 1920x1080 view with
        // a 640x480 frame gives factors 3.0 and 2.25; the minimum, 2.25, gives 1440x1080, so the
        // region is (240,0) to (1680,1080).
        float factor = Math.min(((float)width) / ((float)mFrameWidth), ((float)height) / ((float)mFrameHeight));
        int surfaceWidth = (int)(mFrameWidth * factor);
        int surfaceHeight = (int)(mFrameHeight * factor);

        mFrameRegion = new Rect(width/2 - surfaceWidth/2, height/2 - surfaceHeight/2, width/2 + surfaceWidth/2, height/2 + surfaceHeight/2);

        showLogo();
    }

    private void animateLogoOut() {
        // Fades the logo to transparent, then removes it from layout once the animation ends.
        mLogoView.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLogoView.setVisibility(GONE);
            }
        });
    }

    /**
     * Starts fully transparent but visible, fades in, and after 5000 ms fades out again through
     * animateLogoOut.
     */
    private void animateLogoIn() {
        mLogoView.setAlpha(0.0f);
        mLogoView.setVisibility(VISIBLE);

        mLogoView.animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLogoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateLogoOut();
                    }
                }, 5000);
            }
        });

    }

    private void showLogo() {
        // The logo's left edge is aligned with the frame's left edge and its bottom edge with the
        // frame's bottom edge, using the logo's measured height.
        mLogoView.setX(mFrameRegion.left);
        mLogoView.setY(mFrameRegion.bottom - mLogoView.getMeasuredHeight());

        if (getVisibility() != VISIBLE || mLogoView == null || mFrameRegion == null) {
            return;
        }

        // The first qualifying call schedules the fade-in 500 ms later; later calls only
        // reposition the logo.
        if (!mLogoShown) {
            mLogoShown = true;

            mLogoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateLogoIn();
                }
            }, 500);
        }
    }
}
