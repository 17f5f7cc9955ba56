// Stand-in for the Jabber Guest SDK's JCF library (its Java face over a native library that is not in
// the app), written from its callers in this project:
// the audio figures of a call.
package com.cisco.jabber.jcf;

public interface JGAudioStatistics {
    JGCodecStatistics getReceiveCodec();

    int getReceivedPackets();

    int getReceivePacketsLost();

    float getReceivePercentLost();

    float getReceiveCumPercentLost();

    int getReceiveBitrate();

    int getReceiveJitter();

    JGCodecStatistics getTransmitCodec();

    int getSentPackets();

    int getTransmitPacketsReceived();

    int getTransmitPacketsLost();

    float getTransmitPercentLost();

    float getTransmitCumPercentLost();

    int getTransmitBitrate();

    int getTransmitJitter();

    int getTransmitRoundTrip();
}
