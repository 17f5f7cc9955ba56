/*
 * Gives each custom selection type a fixed integer code and turns codes back into constants.
 * getValue returns a constant's code, and getByValue scans every constant for a match, so the two
 * form a round trip over the 23 codes 1 through 23.
 */
package com.solrotro.pfm.viewholder.publicpage.customSelection;

public enum CustomSelectionTypeEnum
{
    CUSTOM_SELECTION_ARBITRAGE_TYPE(1),
    CUSTOM_SELECTION_MTV_PAYMENT_TYPE(2),
    CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE(3),
    CUSTOM_SELECTION_TPC_PAYMENT_TYPE(4),
    CUSTOM_SELECTION_SGK_ONLINE_PREMIUM_DEBT_TYPE(5),
    CUSTOM_SELECTION_SGK_OFFLINE_PREMIUM_DEBT_TYPE(6),
    CUSTOM_SELECTION_TAX_PAYMENT_ONLINE_TYPE(7),
    CUSTOM_SELECTION_SALARY_PAYMENT_RECORD_TYPE(8),
    CUSTOM_SELECTION_POSTPONE_INSTALLMENT_CASH_INSTALLMENT_COUNT_SELECTION_TYPE(9),
    CUSTOM_SELECTION_POSEIDON_FIRM_LIST_TYPE(10),
    CUSTOM_SELECTION_CARD_DEBT_PAYMENT_FIRM_LIST_TYPE(11),
    CUSTOM_SELECTION_ADDRESS_WITH_DEBIT_HEADER_BUTTON_TYPE(12),
    CUSTOM_SELECTION_ADDRESS_WITH_CREDIT_HEADER_BUTTON_TYPE(13),
    CUSTOM_SELECTION_CAR_PLATE_LIST_TYPE(14),
    CUSTOM_SELECTION_CAR_BRAND_MODEL_YEAR_LIST_TYPE(15),
    CUSTOM_SELECTION_SAVING_INSURANCE_CITY_LIST_TYPE(16),
    CUSTOM_SELECTION_SAVING_INSURANCE_DISTRICT_LIST_TYPE(17),
    CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE(18),
    CUSTOM_SELECTION_COMMON_CITY_OR_DISTRICT_LIST_TYPE(19),
    CUSTOM_SELECTION_COMMON_GARANTI_BRANCH_LIST_TYPE(20),
    CUSTOM_SELECTION_DEFAULT_COMBO_OUTPUT_DATA_LIST_TYPE(21),
    CUSTOM_SELECTION_MORTGAGE_LEAD_PHONE_LIST_TYPE(22),
    CUSTOM_SELECTION_PARACARD_DELIVERY_ADRESS_TYPE(23);

    /**
     * Set only by the constructor. The codes are unique within this enum, so getByValue can find
     * at most one match.
     */
    private int value;

    private CustomSelectionTypeEnum(final int value)
    {
        this.value = value;
    }

    public final int getValue()
    {
        return this.value;
    }

    /**
     * Does a linear search over values(). A code with no constant, such as 0 or 24, throws
     * IllegalArgumentException rather than returning null, so callers must pass only codes that
     * came from getValue.
     */
    public static CustomSelectionTypeEnum getByValue(final int value)
    {
        for (final CustomSelectionTypeEnum cste : CustomSelectionTypeEnum.values()) {
            if (cste.value == value) {
                return cste;
            }
        }
        throw new IllegalArgumentException("No datatype with " + value + " exists");
    }
}
