/*
 * Supplies the inputs for a payroll monitor search: tag lists for status and type, a firm list,
 * and date bounds kept as strings.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.payroll;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.TagMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementCompanyListMobileOutput;

import java.math.BigDecimal;
import java.util.List;

public class PayrollRecordMonitorEntryMobileOutput extends BaseGsonOutput {

	public List<TagMobileOutput> payrollListStatu;
	public List<TagMobileOutput> payrollListType;
	public List<CashManagementCompanyListMobileOutput> firmList;
	public String				startDate;
	public String				finishDate;
	public String				maxDate;

	public boolean firmSearchAreaVisible;
    /**
     * A BigDecimal paired with the separate maxDateMonthIntervalEnabled flag; the two are set
     * independently, so a value here says nothing about whether the flag is true.
     */
    public BigDecimal maxDateMonthInterval;
    public boolean maxDateMonthIntervalEnabled;
    public String minDateLoadType;
    public String minDate;
}
