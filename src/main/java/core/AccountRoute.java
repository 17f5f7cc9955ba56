package core;

/** The account pages' group (see Route). */
public final class AccountRoute extends Route {
}
