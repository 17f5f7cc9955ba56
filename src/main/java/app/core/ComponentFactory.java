/*
 * Contract for creating a PrimaryComponent and a SecondaryComponent on request.
 */
package app.core;

interface ComponentFactory {
    PrimaryComponent createPrimary();

    SecondaryComponent createSecondary();
}
