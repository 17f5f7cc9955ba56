/*
 * Declares a package-private interface that has no members at all.
 */
package app.core;

interface Marker2 {
}
