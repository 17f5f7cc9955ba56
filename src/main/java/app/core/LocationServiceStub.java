/*
 * Empty implementation of LocationServiceApi with no members of its own.
 */
package app.core;

public final class LocationServiceStub implements LocationServiceApi {
}
