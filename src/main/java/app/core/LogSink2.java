/*
 * Marker interface with no members; DefaultLogSink implements it.
 */
package app.core;

public interface LogSink2 {
}
