package com.solrotro.pfm.utils.carddispute;

/**
 * The card transaction dispute pages' kinds: which radio a listener serves, the dispute reason
 * (its two-digit service code, "01".."09", read by step 3) and the transaction selection type
 * (the step 2 radio's values: the current term's transactions or a past term's).
 */
public final class CardDisputeUtil {

    private CardDisputeUtil() {
    }

    /** DEFAULT: the contact phone radio; MERCHANT: the merchant contact radio. */
    public enum CardDisputeRadioType {
        DEFAULT,
        MERCHANT
    }

    public enum DisputeType {
        CARD_LOST_OR_STOLEN,
        NOT_BY_ME,
        ATM_INVALID_OR_MISSING_AMOUNT,
        AMOUNT_PROCESSED_MULTIPLE_TIMES,
        MERTCHANT_SERVICE_PROBLEM,
        PAYMENT_DONE_BY_OTHER_METHODS,
        AGREEMENT_OR_RESERVATION_CANCELLED,
        WRONG_AMOUNT,
        PAYMENT_CANCELLED_BY_MERCHANT,
        NONE
    }

    /** The value the step 2 radio holds for each selection type (the service's displayValue). */
    public enum CardDisputeTypeSelection {
        CURRENT_TERM("1"),
        PAST_TERM("2");

        private final String type;

        CardDisputeTypeSelection(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
