/*
 * Entry-screen data for retracting a standby credit: the retract reasons as combo items, prefilled
 * rows and two prefilled texts.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.List;

public class StandbyCreditRetractEntryNwMobileOutput extends BaseGsonOutput {
	/**
	 * Each ComboOutputData entry is one selectable reason choice.
	 */
	public List<ComboOutputData> retractReasonList;
	public List<OutputMobileData> prefilledList;
	public String prefilledText1;
	public String prefilledText2;

	public StandbyCreditRetractEntryNwMobileOutput() {
		super();
	}

}
