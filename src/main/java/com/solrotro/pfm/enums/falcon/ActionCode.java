package com.solrotro.pfm.enums.falcon;

/**
 * The customer's answer to a Falcon transaction notification: the transaction was theirs, or not.
 */
public enum ActionCode {
    APPROVE,
    REJECT
}
