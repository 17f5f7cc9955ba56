/*
 * Marker interface with no methods; InstanceHolder keeps one in a static field.
 */
package app.core;

public interface Provider {
}
