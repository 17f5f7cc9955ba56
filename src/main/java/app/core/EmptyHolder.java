/*
 * Concrete MediationAdapterBase that declares no members of its own.
 */
package app.core;

public final class EmptyHolder implements MediationAdapterBase {
}
