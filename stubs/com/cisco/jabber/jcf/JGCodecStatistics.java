// Stand-in for the Jabber Guest SDK's JCF library (its Java face over a native library that is not in
// the app), written from its callers in this project:
// a codec's figures in the call statistics.
package com.cisco.jabber.jcf;

public interface JGCodecStatistics {
    String getName();

    int getType();

    int getPayloadType();

    int getClockRate();
}
