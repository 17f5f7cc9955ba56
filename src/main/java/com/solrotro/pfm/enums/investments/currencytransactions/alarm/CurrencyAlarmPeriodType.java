package com.solrotro.pfm.enums.investments.currencytransactions.alarm;

/** A date alarm goes off once on its date, or on every working day. */
public enum CurrencyAlarmPeriodType {
    SINGLE_TIME,
    EVERY_WORK_DAY
}
