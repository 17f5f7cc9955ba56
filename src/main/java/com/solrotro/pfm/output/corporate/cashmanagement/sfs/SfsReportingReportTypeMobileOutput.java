/*
 * Offers two ComboOutputData lists, recordTypes and listingTypes, plus startDate and finishDate
 * held as plain strings.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.sfs;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class SfsReportingReportTypeMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> recordTypes;
	public List<ComboOutputData> listingTypes;
	public String				 startDate;
	public String				 finishDate;
}
