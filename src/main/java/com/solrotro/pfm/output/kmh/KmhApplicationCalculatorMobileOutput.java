/*
 * Holds the setup for a calculator screen. It carries radio-button option lists, default dates and
 * a day difference kept as strings, a maximum date, an info text with its visibility flag, a loan
 * purpose visibility flag and a list of prefilled results.
 */
package com.solrotro.pfm.output.kmh;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.List;

public class KmhApplicationCalculatorMobileOutput extends BaseGsonOutput {
	public KmhApplicationCalculatorMobileOutput() {

	}
	
	public List<ComboOutputData> calculationTypeRadioButtonlist;

	public List<ComboOutputData> loanPurposeRadioButtonlist;

	public String depositDefaultDate;

	public String withdrawDefaultDate;

	public String processDate;

	public String dayDiffDefault;

	public String maxDate;

	public String kmhInfoTxt;

	public boolean kmhInfoTxtVisible;

	public boolean loanPurposeVisible;

	public String kmhKkdfText;

	public List<OutputMobileData> prefilledCalculationResultList;

}
