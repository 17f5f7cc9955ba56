/*
 * Chooses which of four modes a contact page opens in.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class ContactUsInitializationParameters extends NavigationCommonBasePageOutput {

    /**
     * Null when unset, so a receiver must not assume DEFAULT.
     */
    public ContactUsInitializationType initializationType;

    public enum ContactUsInitializationType {
        DEFAULT,
        COMMUNICATION_INFO,
        MAIL_BOX,
        FIND_ATM
    }
}
