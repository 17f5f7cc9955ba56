package com.solrotro.pfm.output.payments.topup;

/** The same fields as TurkcellDecreasingTopUpListMobileOutput. */
public class VodafoneDecreasingTopUpListMobileOutput extends TurkcellDecreasingTopUpListMobileOutput {
}
