/*
 * Contract for reporting a message together with a start time, and for flushing.
 */
package app.core;

interface Reporter {
    void report(long startTime, String message);

    void flush();
}
