package com.solrotro.pfm.enums.investments.currencytransactions.alarm;

/** Whether a currency alarm is switched on (its row's switch in the alarm list). */
public enum CurrencyAlarmStatus {
    ACTIVE,
    INACTIVE
}
