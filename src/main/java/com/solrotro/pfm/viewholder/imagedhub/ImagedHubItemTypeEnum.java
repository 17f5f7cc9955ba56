/*
 * Defines the integer item type codes carried in ImagedHubListMobileItem.hubItemType. The adapter
 * resolves them to constants to look up titles and images, to decide on the sales badge for
 * standby credit, and to build the analytics name from the constant's name.
 */
package com.solrotro.pfm.viewholder.imagedhub;

public enum ImagedHubItemTypeEnum {
    DISCOVER_CURRENT_ACCOUNT_OPEN(1),
    DISCOVER_STOCK_ACCOUNT_OPENING(2),
    DISCOVER_ETIME_DEPOSIT_ACCOUNT_OPENING(3),
    DISCOVER_GOAL_TRACKER_OPENING(4),
    DISCOVER_SAVING_INSURANCE(5),
    DISCOVER_TRAVEL_HEALTH_INSURANCE(6),
    DISCOVER_STANDBY_CREDIT(7),
    DISCOVER_KMH(8),
    DISCOVER_MORTGAGE(9),
    DISCOVER_ONLY_LINK_FX_BUY_SELL(10),
    DISCOVER_TRAFFIC_INSURANCE(11),
    DISCOVER_STANDBY_CREDIT_SME(12),
    DISCOVER_MODULAR_HEALTH_INSURANCE(13),
    DISCOVER_INSTALLMENT_KMH(14),
    DISCOVER_PENSION_BANK_CHANGE(15),
    DISCOVER_PENSION_PROMOTION(16),
    DISCOVER_DASK_INSURANCE(17),
    DISCOVER_PENSION_FRIENDS_REFERRAL(18),
    DISCOVER_PERSONAL_ACCIDENT_INSURANCE(19),
    DISCOVER_HOME_INSURANCE(20),
    DISCOVER_CURRENCY_HEDGED_DEPOSIT_ACCOUNT_OPENING(21),
    DISCOVER_FOREIGN_MONEY_CUR_HEDGED_DEPOSIT_ACC_OPENING(22),
    DISCOVER_YUVAM_CUR_HEDGED_DEPOSIT_ACC_OPENING(23),
    DISCOVER_FM_CURRENCY_HEDGED_DEPOSIT_ACCOUNT_OPENING_E2E(24),
    DISCOVER_YUVAM_ACCOUNT_OPENING_E2E(25),
    DISCOVER_PRIVATE_PENSION(26),
    DISCOVER_PRIVATE_PENSION_CHILDREN(27),
    DISCOVER_COMPLEMENTARY_HEALTH_INSURANCE(28),
    DISCOVER_NET_ACCOUNT_OPENING(29),
    /**
     * The codes run from 1 to 29 and then jump to 31, so no constant holds 30.
     */
    DISCOVER_VEHICLE_LOAN(31);
    
    private int value;

    private ImagedHubItemTypeEnum(int i) {
        this.value = i;
    }

    /**
     * Scans all 30 constants in order for a matching value. For example, 7 gives
     * DISCOVER_STANDBY_CREDIT. Any code with no constant, such as 0, 30 or 32, throws
     * IllegalArgumentException, so a row whose hubItemType is unknown fails when its title, image
     * or tracking name is resolved.
     */
    public static ImagedHubItemTypeEnum getByValue(int i) {
        for (ImagedHubItemTypeEnum imagedHubItemTypeEnum : values()) {
            if (imagedHubItemTypeEnum.getValue() == i) {
                return imagedHubItemTypeEnum;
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
