/*
 * Enumerates five code kinds: authentication, challenge, TDS, plain and encrypted.
 */
package com.rennora.solidpass.client;

public enum CodeType {
    AUTHENTICATION,
    CHALLENGE,
    TDS,
    PLAIN,
    ENCRYPTED
}
