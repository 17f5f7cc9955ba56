/*
 * Shows the remote party's video for a Jabber Guest call, with an avatar image on top whenever
 * that video is not flowing. The base layout passes call events and frame callbacks to the
 * overridden hooks, and each hook runs hideAvatarIfVideoActive. That method hides the avatar only
 * while frames are not paused and the call is connected with remote video active. The framesPaused
 * flag, set by the frame-drop callback and cleared by the frame-resume callback, is the state
 * these paths share. View-size and frame-size changes recompute remoteRect, the centred area the
 * video fills at its own aspect ratio.
 */
package com.solrotro.widget.callview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.cisco.jabber.guest.sdk.BaseTextureViewLayout;
import com.cisco.jabber.guest.sdk.JabberGuestCall;
import com.solrotro.cepsubesi.R;

public class CustomRemoteView extends BaseTextureViewLayout {
    private static final int remoteViewLayout = R.layout.jgsdk_remote_view;

    private ImageView avatarView;
    private Rect remoteRect = null;
    /**
     * True from a frame-drop callback until the next frame-resume callback; while it is set the
     * avatar is never hidden.
     */
    private boolean framesPaused = false;

    public CustomRemoteView(Context context) {
        super(context, remoteViewLayout);
        avatarView = (ImageView)findViewById(R.id.jgsdk_avatar);
        // The avatar starts visible in every constructor. It is set back to visible only when
        // remote frames are dropped.
        avatarView.setVisibility(View.VISIBLE);
    }

    public CustomRemoteView(Context context, AttributeSet attrs) {
        super(context, attrs, remoteViewLayout);
        avatarView = (ImageView)findViewById(R.id.jgsdk_avatar);
        avatarView.setVisibility(View.VISIBLE);
    }

    public CustomRemoteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, remoteViewLayout );
        avatarView = (ImageView)findViewById(R.id.jgsdk_avatar);
        avatarView.setVisibility(View.VISIBLE);
    }


    @Override
    protected void processNewInstanceAvailable(Intent intent) {
        super.processNewInstanceAvailable(intent);
        JabberGuestCall call = getJabberGuestCallFromReference();
        // With no call reachable yet, nothing is attached and the avatar stays visible.
        if(call != null) {
            //Set child view in remote view for rendering.
            call.setRemoteTextureView(getTextureView(), this);
            hideAvatarIfVideoActive();
        }
    }

    @Override
    protected void processCallStateChanged(Intent intent) {
        super.processCallStateChanged(intent);
        hideAvatarIfVideoActive();
    }

    @Override
    protected void processCallControlEvent(Intent intent) {
        super.processCallControlEvent(intent);
        hideAvatarIfVideoActive();
    }

    @Override
    public void onFramesDropped() {
        super.onFramesDropped();
        // The flag is set before the check, so the hideAvatarIfVideoActive call below leaves the
        // avatar shown even if the call still reports remote video active.
        framesPaused = true;
        avatarView.setVisibility(View.VISIBLE);
        hideAvatarIfVideoActive();
    }

    @Override
    public void onFramesResumed() {
        super.onFramesResumed();
        // The flag is cleared before the check, so a connected call with active remote video hides
        // the avatar again at once.
        framesPaused = false;
        hideAvatarIfVideoActive();
    }

    @Override
    public void onFrameSizeChanged(int frameWidth, int frameHeight) {
        super.onFrameSizeChanged(frameWidth, frameHeight);
        updateRemoteRect();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        // Both the view size and the frame size feed remoteRect, so a change to either one
        // recomputes it.
        updateRemoteRect();
    }

    /**
     * Only ever hides the avatar; it is shown again only by the constructors and onFramesDropped.
     * All four conditions must hold, so a call that is still connecting, or is connected with
     * remote video off, keeps the avatar up.
     */
    private void hideAvatarIfVideoActive(){
        JabberGuestCall call = getJabberGuestCallFromReference();
        if(!framesPaused && call != null && call.getState() == JabberGuestCall.State.GuestCallStateConnected &&
                call.isRemoteVideoActive()) {
            avatarView.setVisibility(View.GONE);
        }
    }

    private void updateRemoteRect(){
        int frameWidth = getWidth();
        int frameHeight = getHeight();

        // A zero view size (before layout) or a zero frame size leaves no rectangle, so remoteRect
        // becomes null and the divisions below never see a zero.
        if(frameWidth == 0 || frameHeight == 0 || mFrameWidth == 0 || mFrameHeight == 0){
            remoteRect = null;
        } else {
            // The smaller ratio makes the whole frame fit, letterboxed. Example: for a 1080x1920
            // view and a 640x480 frame, scale = min(1.6875, 4.0) = 1.6875, giving 1080x810 and the
            // rect (0, 555, 1080, 1365).
            float scale = Math.min(frameWidth / (float) mFrameWidth, frameHeight / (float) mFrameHeight);
            int width = (int) (mFrameWidth * scale);
            int height = (int) (mFrameHeight * scale);

            remoteRect = new Rect(frameWidth / 2 - width / 2, frameHeight / 2 - height / 2, frameWidth / 2 + width / 2, frameHeight / 2 + height / 2);
        }
    }
}
