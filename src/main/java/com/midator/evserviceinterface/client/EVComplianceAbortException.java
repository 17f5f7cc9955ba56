package com.midator.evserviceinterface.client;

/**
 * Has no message and no fields, so callers can tell it apart only by its type.
 */
public class EVComplianceAbortException extends Exception {
}
