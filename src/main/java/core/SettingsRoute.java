package core;

/** The settings pages' group (see Route). */
public final class SettingsRoute extends Route {
}
