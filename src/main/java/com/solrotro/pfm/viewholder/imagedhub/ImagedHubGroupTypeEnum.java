/*
 * Maps integer group codes to named discover groups and resolves a code back to its constant.
 */
package com.solrotro.pfm.viewholder.imagedhub;

public enum ImagedHubGroupTypeEnum {
    DISCOVER_CARD(1),
    DISCOVER_CREDIT_OVERDRAFT(2),
    DISCOVER_SAVINGS_ACC(3),
    DISCOVER_INVESTMENT(4),
    DISCOVER_INSURANCE(5),
    DISCOVER_OGS_HGS(6),
    DISCOVER_FROM_ACCOUNT(7),
    DISCOVER_PENSION(8),
    DISCOVER_PRIVATE_PENSION(9);
    
    private int value;

    private ImagedHubGroupTypeEnum(int i) {
        this.value = i;
    }

    /**
     * Scans the constants in order and returns the first whose value matches. For example, 3 gives
     * DISCOVER_SAVINGS_ACC, while 0 or 10 throw IllegalArgumentException with the message "No
     * datatype with 10 exists".
     */
    public static ImagedHubGroupTypeEnum getByValue(int i) {
        for (ImagedHubGroupTypeEnum imagedHubGroupTypeEnum : values()) {
            if (imagedHubGroupTypeEnum.getValue() == i) {
                return imagedHubGroupTypeEnum;
            }
        }
        StringBuilder sb = new StringBuilder("No datatype with ");
        sb.append(i);
        sb.append(" exists");
        throw new IllegalArgumentException(sb.toString());
    }

    public final int getValue() {
        return this.value;
    }
}
