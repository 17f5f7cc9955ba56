/*
 * Pairs two hub group types with the codes 1 and 2; getByValue scans all constants for a matching
 * code.
 */
package com.solrotro.pfm.viewholder.imagedhub;

public enum ImagedDynamicHubGroupTypeEnum {
    DISCOVER_CARD(1),
    SALARY_CUSTOMER_CARD(2);
    
    private int value;

    private ImagedDynamicHubGroupTypeEnum(int value) {
        this.value = value;
    }

    public static ImagedDynamicHubGroupTypeEnum getByValue(int value) {
        for (ImagedDynamicHubGroupTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        // An unmatched code, such as 3, raises IllegalArgumentException naming that code.
        StringBuilder message = new StringBuilder().append("No datatype with ").append(value).append(" exists");
        throw new IllegalArgumentException(message.toString());
    }

    public final int getValue() {
        return this.value;
    }
}
