/*
 * Lets a type expose a single int value through getValue.
 */
package app.core;

public interface IntValued {
    int getValue();
}
