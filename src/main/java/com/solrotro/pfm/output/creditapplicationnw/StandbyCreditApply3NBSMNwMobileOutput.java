/*
 * Adds one field to the base output: the application id, as applId, for this NBSM step.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class StandbyCreditApply3NBSMNwMobileOutput extends BaseGsonOutput {
	public BigDecimal applId;
}
