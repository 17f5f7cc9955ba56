package core;

/** The logout pages' group (see Route). */
public final class LogoutRoute extends Route {
}
