package com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

/**
 * Describes a numeric range for a value choice: start and stop as BigDecimal, increment and format
 * as String, a direction, a profit visibility flag and a total saving text.
 */
public class SavingInsuranceEntryStep2CalculateMobileOutput extends BaseGsonOutput{
	
	public String dataIncrement;
	
	public String dataFormat;

	public String direction;
	
	public BigDecimal  dataStart;
	
	public BigDecimal  dataStop;
	
	public boolean isProfitVisible;
	
	public String totalSavingAmount;
	

}
