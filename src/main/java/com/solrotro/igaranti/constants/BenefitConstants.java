package com.solrotro.igaranti.constants;

/**
 * Keys of the bonus and cashback benefits: the notification message keys that open the benefit
 * detail page, the campaign sub types its reward detail service is asked for, and the page's tabs
 * (BenefitDetailPageInitializationParameters.pageType holds a tab's ordinal).
 */
public final class BenefitConstants {

    public static final String BONUS = "BONUS";
    public static final String CASHBACKBONUS = "CASHBACKBONUS";

    public static final String BONUSSERREFNBR = "BONUSSERREFNBR";
    public static final String CASHBACKBONUSSERREFNBR = "CASHBACKBONUSSERREFNBR";

    public enum CASHBACKBONUSTABTYPE {
        CASHBACK_TAB,
        BONUS_TAB
    }

    private BenefitConstants() {
    }
}
