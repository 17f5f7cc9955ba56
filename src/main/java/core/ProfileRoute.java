package core;

/** The profile pages' group (see Route). */
public final class ProfileRoute extends Route {
}
