package com.solrotro.pfm.output.kmh;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class OverdraftAndCreditApplicationMobileOutput extends BaseGsonOutput {
	
	public OverdraftAndCreditApplicationMobileOutput() {
	}

	public List<ComboOutputData> cellValuesList;

	/**
	 * Rows are six fixed left/right String pairs, while cellValuesList holds values as a list
	 * instead.
	 */
	public String firstRowLeft;
	
	public String firstRowRight;
	
	public String secondRowLeft;
	
	public String secondRowRight;

	public String thirdRowLeft;
	
	public String thirdRowRight;
	
	public String fourthRowLeft;
	
	public String fourthRowRight;

	public String fifthRowLeft;
	
	public String fifthRowRight;
	
	public String sixthRowLeft;
	
	public String sixthRowRight;
	
	public String title;

	public String itemValue;
	
	public boolean proposal;

}
