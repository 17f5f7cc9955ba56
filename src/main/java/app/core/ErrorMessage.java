/*
 * Holds one error message text as a mutable public field.
 */
package app.core;

public final class ErrorMessage {
    public String message;

}
