package com.solrotro.pfm.enums.investments.currencytransactions.alarm;

/** The times of day a date alarm reports the rate at. */
public enum CurrencyAlarmTime {
    MORNING,
    NOON,
    EVENING
}
