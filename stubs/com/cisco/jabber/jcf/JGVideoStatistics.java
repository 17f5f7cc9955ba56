// Stand-in for the Jabber Guest SDK's JCF library (its Java face over a native library that is not in
// the app), written from its callers in this project:
// the video (or screen share) figures of a call: the audio ones and the frames.
package com.cisco.jabber.jcf;

public interface JGVideoStatistics extends JGAudioStatistics {
    float getReceivedFramesPerSecond();

    int getReceiveFrameHeight();

    int getReceiveFrameWidth();

    float getTransmittedFramesPerSecond();

    int getTransmitFrameHeight();

    int getTransmitFrameWidth();
}
