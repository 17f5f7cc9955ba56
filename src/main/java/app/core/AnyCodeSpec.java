package app.core;

/**
 * A key of ServicePermissionRegistry: the class name under which its allowed error codes are kept.
 * No request of the app is sent under this name; the class has no members.
 */
public final class AnyCodeSpec {
    private AnyCodeSpec() {
    }
}
