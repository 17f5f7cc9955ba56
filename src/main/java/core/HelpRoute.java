package core;

/** The help pages' group (see Route). */
public final class HelpRoute extends Route {
}
