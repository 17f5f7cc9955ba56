/*
 * Holds the result of taking a ticket: its type, time, BigDecimal number and unit, an appointment
 * flag, a product offer title and message with a flag to show them, and a no-data flag with its
 * message.
 */
package com.solrotro.pfm.output.branchoperations;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class BranchOperationsTakeTicketOutput extends BaseGsonOutput {

	public String			    message;
	public boolean              withAppointment;
	public String               ticketType;
	public String               ticketTypeName;
	public String               productOfferTitle;
	public String               productOfferMessage;
	public boolean				showProductOffer;
	public String               ticketTime;
	public boolean				isNoData;
	public String               noDataMessage;
	public String               unitName;
	public BigDecimal			ticketNo;
	public int					unitNum;

}
