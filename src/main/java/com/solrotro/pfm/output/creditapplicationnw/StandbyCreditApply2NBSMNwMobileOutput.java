/*
 * Adds one field to the base output: an application id, named application_id in snake case unlike
 * the applId used elsewhere.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class StandbyCreditApply2NBSMNwMobileOutput extends BaseGsonOutput {
	public BigDecimal application_id;
}
