/*
 * Adds a display name to Keyed and redeclares getKey with its contract unchanged.
 */
package app.core;

public interface NamedValue extends Keyed {
    String getDisplayName();

    @Override
    String getKey();
}
