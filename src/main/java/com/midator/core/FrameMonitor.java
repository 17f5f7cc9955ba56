package com.midator.core;

/**
 * A frame count sampled at a point in time.
 */
final class FrameMonitor {

    public final long time;
    public final long count;

    /**
     * Both fields are final, so a sample never changes once created.
     */
    public FrameMonitor(long time, long count) {
        this.time = time;
        this.count = count;
    }
}
