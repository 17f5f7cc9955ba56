package com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

/**
 * Describes the second step of the saving insurance entry: a main coverage with its amount and
 * several optional items, each with a checked flag, explanation text and amount text, plus the
 * direction, stop value, total saving and inquiry message. All fields are public and independent,
 * and no flag is derived from its amount or explanation.
 */
public class SavingInsuranceEntryStep2MobileOutput extends BaseGsonOutput{
	
	/**
	 * The checked flags are declared in a different order from their explanation and amount
	 * fields, so pair them by name rather than by position.
	 */
	public boolean package4Checked;

	public boolean v1SeneBoyuncaKazaYapmayacagimChecked;
	
	public boolean package5Checked;

	public boolean package3Checked;
	
	public boolean onarimIcinAnlasmaliServislereGidecegimChecked;
	
	public boolean package2Checked;

	public String direction;
	
	public BigDecimal  dataStop;
	
	public String totalSavingAmount;

	/**
	 * Amounts here are String, unlike dataStop, which is a BigDecimal.
	 */
	public String anaTeminat;
	
	public String anaTeminatAmount;

	public String package2Explanation;
	
	public String package2Amount;

	public String package3Explanation;
	
	public String package3Amount;

	public String package4Explanation;
	
	public String package4Amount;

	public String package5Explanation;
	
	public String package5Amount;
	
	public String onarimIcinAnlasmaliServislereGidecegimExplanation;
	
	public String onarimIcinAnlasmaliServislereGidecegimAmount;
	
	public String v1SeneBoyuncaKazaYapmayacagimExplanation;
	
	public String v1SeneBoyuncaKazaYapmayacagimAmount;
	
	public String inquiryMessage;
	
}
