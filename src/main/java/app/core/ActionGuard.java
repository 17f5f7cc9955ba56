package app.core;

/**
 * A host (the activity) that may refuse a tap, so that one action does not start twice.
 */
public interface ActionGuard {

    boolean isClickAllowed();
}
