/*
 * Holds the data for a take-ticket entry screen: a branch list model, the selectable operations,
 * an appointment flag, the ticket type code and name, the unit name and int number, a message, a
 * time string and a BigDecimal ticket number.
 */
package com.solrotro.pfm.output.branchoperations;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.moneytransfers.BranchListMobileModelOutput;

import java.math.BigDecimal;
import java.util.List;

@SuppressWarnings("serial")
public class BranchOperationsTakeTicketEntryMobileOutput extends BaseGsonOutput {

	public BranchListMobileModelOutput				unitList;
	public List<BranchOperationsItemMobileOutput>	operationList;
	public boolean									withAppointment;
	public String									ticketType;
	public String									ticketTypeName;
	public String									unitName;
	public int										unitNum;
	public String									message;
	public String									ticketTime;
	public BigDecimal								ticketNo;

}
