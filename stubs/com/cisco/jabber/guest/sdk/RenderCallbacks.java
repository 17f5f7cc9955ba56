// Stand-in for the Jabber Guest SDK's JCF library (its Java face over a native library that is not in
// the app), written from its callers in this project:
// what a video view is told of its frames.
package com.cisco.jabber.guest.sdk;

public interface RenderCallbacks {
    void onFramesDropped();

    void onFramesResumed();

    void onFrameSizeChanged(int width, int height);

    void onFirstFrame();
}
