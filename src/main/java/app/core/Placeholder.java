package app.core;

/**
 * Empty final class with no declared members or behavior.
 */
public final class Placeholder {
}
