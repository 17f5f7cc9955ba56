package app.core;

/**
 * Turns a raw value into the text a picker shows.
 */
public interface ValueFormatter {

    String format(String value);
}
