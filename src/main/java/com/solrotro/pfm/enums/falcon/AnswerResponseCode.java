package com.solrotro.pfm.enums.falcon;

/**
 * The bank's reply to an answer of a Falcon transaction notification: taken, answered before, or
 * sent after the answer time ran out.
 */
public enum AnswerResponseCode {
    OK,
    ALREADY_ANSWERED,
    TOO_LATE
}
