package app.core;

/**
 * A row in the other-bank selection lists that says a part of the list could not be loaded.
 */
public class ServiceErrorItem {
    public String message;
}
