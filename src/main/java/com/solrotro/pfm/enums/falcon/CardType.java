package com.solrotro.pfm.enums.falcon;

/**
 * The kind of card a Falcon transaction notification is about; a rejected transaction leads on by
 * it.
 */
public enum CardType {
    CREDIT,
    VIRTUAL,
    DEBIT
}
