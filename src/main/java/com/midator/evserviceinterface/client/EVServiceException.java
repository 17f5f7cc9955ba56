package com.midator.evserviceinterface.client;

/**
 * Exception indicating a problem issued by the service.
 *
 */
public final class EVServiceException extends Exception {
    /**
     * Exception is Serializable; a fixed UID keeps the serialized form readable after the class
     * changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creates this exception, setting an error message.
     *
     * @param message The error message.
     */
    public EVServiceException(String message) {
        super(message);
    }
}
