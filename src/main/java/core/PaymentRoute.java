package core;

/** The payment pages' group (see Route). */
public final class PaymentRoute extends Route {
}
