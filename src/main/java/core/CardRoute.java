package core;

/** The card pages' group (see Route). */
public final class CardRoute extends Route {
}
