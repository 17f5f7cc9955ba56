/*
 * Holds one row of an appointment list: the time, the branch, the date split into day number, day
 * text, month and year, a status with an int color, ticket details, and flags that enable
 * cancelling, taking and displaying a ticket.
 */
package com.solrotro.pfm.output.branchoperations;

import com.solrotro.android.bean.BaseGsonOutput;

public class BranchAppointmentListItemMobileOutput extends BaseGsonOutput {

	public String				appointmentTimeInterval;
	public String				appointmentTime;
	public String				branchName;
	public String				branchCode;
	public boolean				cancelEnabled;
	public String				takeTicketInfoMessage;
	public boolean				takeTicketEnabled;
	public String				appointmentDayByNum;
	public String				appointmentDayByText;
	public String				appointmentMonthByNum;
	public String				appointmentYear;
	public String				ticketNumber;
	public String				status;
	public int					statusColor;
	public boolean				displayTicketEnabled;
	public String				ticketCode;
	public String				ticketType;
	public String				itemValue;

}
