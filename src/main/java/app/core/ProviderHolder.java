/*
 * ProviderSupplier whose getProvider returns a new FactoryProvider on every call.
 */
package app.core;

final class ProviderHolder implements ProviderSupplier {

    @Override
    public final FactoryProvider getProvider() {
        return new FactoryProvider();
    }
}
