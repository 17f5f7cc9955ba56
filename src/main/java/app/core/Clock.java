/*
 * Supplies wall-clock time and elapsed realtime behind one replaceable interface.
 */
package app.core;

public interface Clock {
    long getCurrentTimeMillis();

    long getElapsedRealtime();
}
