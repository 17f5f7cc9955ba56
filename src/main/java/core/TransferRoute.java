package core;

/** The transfer pages' group (see Route). */
public final class TransferRoute extends Route {
}
