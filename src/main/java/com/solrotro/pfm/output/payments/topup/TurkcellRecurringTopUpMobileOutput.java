package com.solrotro.pfm.output.payments.topup;

/** The same fields as TurkcellRecurringTopUpEntryMobileOutput. */
public class TurkcellRecurringTopUpMobileOutput extends TurkcellRecurringTopUpEntryMobileOutput {
}
