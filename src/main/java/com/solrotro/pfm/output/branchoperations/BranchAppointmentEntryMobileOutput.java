/*
 * Bundles the data for an appointment entry screen: the selectable operations, an optional main
 * unit given as a flag, name and number, info texts, date bounds, and the hour tags to choose
 * from.
 */
package com.solrotro.pfm.output.branchoperations;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.TagMobileOutput;

import java.math.BigDecimal;
import java.util.List;

public class BranchAppointmentEntryMobileOutput extends BaseGsonOutput {

	public List<BranchOperationsItemMobileOutput> operationList;
	public boolean							mainUnitExists;
	public String							mainUnitName;
	public BigDecimal						mainUnitNum;

	public String							appointmentInfoText;
	public String							appointmentTimeInfoText;
	/**
	 * These dates are plain strings, not date types, so any parsing or comparison is up to whoever
	 * reads them.
	 */
	public String							now;
	public String							minDate;
	public String							maxDate;

	public List<TagMobileOutput>			appointmentHours;
}
