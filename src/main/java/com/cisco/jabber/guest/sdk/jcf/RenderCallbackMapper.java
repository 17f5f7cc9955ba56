/*
 * Adapts RenderSink listener events to an SDK RenderCallbacks object by forwarding each of the
 * four notifications with its arguments unchanged.
 */
package com.cisco.jabber.guest.sdk.jcf;

import com.cisco.jabber.guest.api.RenderSink;
import com.cisco.jabber.guest.sdk.RenderCallbacks;

class RenderCallbackMapper implements RenderSink.RenderSinkListener {
    private RenderCallbacks mRenderCallbacks;

    /**
     * A null callbacks object is accepted; every forward then becomes a no-op.
     */
    RenderCallbackMapper(RenderCallbacks renderCallbacks) {
        mRenderCallbacks = renderCallbacks;
    }

    public void onFramesDropped() {
        if (mRenderCallbacks != null) {
            mRenderCallbacks.onFramesDropped();
        }
    }

    public void onFramesResumed() {
        if (mRenderCallbacks != null) {
            mRenderCallbacks.onFramesResumed();
        }
    }

    public void onFrameSizeChanged(int width, int height) {
        if (mRenderCallbacks != null) {
            mRenderCallbacks.onFrameSizeChanged(width, height);
        }
    }

    public void onFirstFrame() {
        if (mRenderCallbacks != null) {
            mRenderCallbacks.onFirstFrame();
        }
    }
}
