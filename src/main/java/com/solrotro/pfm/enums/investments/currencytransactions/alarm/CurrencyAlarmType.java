package com.solrotro.pfm.enums.investments.currencytransactions.alarm;

/** A level alarm goes off when the rate reaches the target; a date alarm reports it on its days. */
public enum CurrencyAlarmType {
    LEVEL,
    DATE
}
