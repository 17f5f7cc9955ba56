package core;

/** The debug pages' group (see Route). */
public final class DebugRoute extends Route {
}
