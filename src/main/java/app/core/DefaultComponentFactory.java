/*
 * ComponentCreator that builds a new PrimaryComponent or SecondaryComponent with its no-argument
 * constructor on each call.
 */
package app.core;

final class DefaultComponentFactory implements ComponentCreator {
    @Override
    public final PrimaryComponent createPrimary() {
        return new PrimaryComponent();
    }

    @Override
    public final SecondaryComponent createSecondary() {
        return new SecondaryComponent();
    }
}
