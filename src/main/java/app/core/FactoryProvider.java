/*
 * FactorySupplier whose getFactory returns a new DefaultComponentFactory on every call.
 */
package app.core;

final class FactoryProvider implements FactorySupplier {
    @Override
    public final DefaultComponentFactory getFactory() {
        return new DefaultComponentFactory();
    }
}
