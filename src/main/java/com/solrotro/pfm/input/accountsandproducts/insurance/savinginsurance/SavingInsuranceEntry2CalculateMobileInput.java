/*
 * Carries public fields for a calculation request as six pairs, each a boolean choice flag next to
 * a string. Two pairs have long names and four cover package2 through package5.
 */
package com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class SavingInsuranceEntry2CalculateMobileInput extends
		BaseGsonInput {
	public boolean v1SeneBoyuncaKazaYapmayacagimChoice;
	public String v1SeneBoyuncaKazaYapmayacagim;
	public boolean onarimIcinAnlasmaliServislereGidecegimChoice;
	public String onarimIcinAnlasmaliServislereGidecegim;
	public boolean package5Choice;
	public String package5;
	public boolean package4Choice;
	public String package4;
	public boolean package3Choice;
	public String package3;
	public boolean package2Choice;
	public String package2;

}
