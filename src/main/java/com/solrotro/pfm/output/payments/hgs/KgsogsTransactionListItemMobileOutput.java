/*
 * Describes one transaction row with entrance and departure places and dates, an amount and a
 * status, all kept as display Strings that are not parsed here.
 */
package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.android.bean.BaseGsonOutput;

public class KgsogsTransactionListItemMobileOutput extends BaseGsonOutput {

	public String amount;
	public String departurePlace;
	public String entranceDate;
	public String entrancePlace;
	public String transactionDate;
	public String transcationTypeStatus;
	public String departureDate;
	
}
