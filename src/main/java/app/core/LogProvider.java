/*
 * Marker interface with no members; TaggedLogger implements it.
 */
package app.core;

public interface LogProvider {
}
