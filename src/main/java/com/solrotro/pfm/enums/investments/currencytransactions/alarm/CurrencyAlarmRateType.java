package com.solrotro.pfm.enums.investments.currencytransactions.alarm;

/** The rate a level alarm watches: the bank's buy, sell or average rate of the pair. */
public enum CurrencyAlarmRateType {
    BUY,
    SELL,
    AVERAGE
}
