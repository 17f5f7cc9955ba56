package com.solrotro.mobilebanking.kmh.data.model.output;

import com.solrotro.pfm.output.creditapplicationnw.CreditAccountMainFirmInfoMobileOutput;

/** The same fields as CreditAccountMainFirmInfoMobileOutput. */
public class KmhAccountMainFirmInfoMobileOutput extends CreditAccountMainFirmInfoMobileOutput {
}
