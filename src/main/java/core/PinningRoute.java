package core;

/** The pinning pages' group (see Route). */
public final class PinningRoute extends Route {
}
