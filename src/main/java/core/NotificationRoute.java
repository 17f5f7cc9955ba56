package core;

/** The notification pages' group (see Route). */
public final class NotificationRoute extends Route {
}
