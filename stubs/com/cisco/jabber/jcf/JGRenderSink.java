// Stand-in for the Jabber Guest SDK's JCF library (its Java face over a native library that is not in
// the app), written from its callers in this project:
// where the call's video frames are drawn (RenderSink).
package com.cisco.jabber.jcf;

public interface JGRenderSink {
    void render(JGRenderType aType, JGVideoLayout aLayout, int scanline, int frameHeight, int top, int left, int bottom, int right, long aYPtr, int frameSize);
}
