/*
 * Mutable int codes for the off and on states, 0 and 1.
 */
package app.core;

public final class ToggleState {
    public static int off = 0;
    public static int on = 1;
}
