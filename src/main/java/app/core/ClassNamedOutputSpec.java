package app.core;

/**
 * Tax payment query: RequestType.TAX_PAYMENT_QUERY, answered with the output class the caller names
 * (TaxPaymentOnlineQueryMobileOutput for self payment, TaxPaymentQueryMobileOutput otherwise).
 */
public final class ClassNamedOutputSpec extends ListItemFactory {
    public ClassNamedOutputSpec(String outputClassName) {
        super(RequestType.TAX_PAYMENT_QUERY, outputClassName);
    }
}
