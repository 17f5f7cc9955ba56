package core;

/** The login pages' group (see Route). */
public final class LoginRoute extends Route {
}
