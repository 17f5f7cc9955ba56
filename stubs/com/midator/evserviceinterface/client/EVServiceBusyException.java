// Stand-in for the MidaTor SDK's EVServiceBusyException, written from its callers in this project
// (EVServiceClient throws it when the service is busy or absent; the biometric screens catch it).
package com.midator.evserviceinterface.client;

/**
 * Thrown when an authentication session cannot start because the service is busy.
 */
public class EVServiceBusyException extends Exception {
    private static final long serialVersionUID = 1L;
}
