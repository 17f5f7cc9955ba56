package core;

/** The statement pages' group (see Route). */
public final class StatementRoute extends Route {
}
