/*
 * Holds the working and income step. It carries four income amounts as BigDecimal values, each
 * with a string twin, the work and job type answers with their option lists, one advice text per
 * income kind, and the customer type flags.
 */
package com.solrotro.pfm.output.kmh;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.List;

public class KmhApplicationWorkingInfoMobileOutput extends BaseGsonOutput {

	public KmhApplicationWorkingInfoMobileOutput() {

	}
	
	public BigDecimal wagesIncomeEntry;
	public BigDecimal companyPartnershipIncomeEntry;
	public BigDecimal	farmingIncomeEntry;
	public BigDecimal personalCompanyIncomeEntry;
	
	/**
	 * These strings mirror the four BigDecimal amounts above in reverse order. The class does not
	 * keep the two forms in step, so each must be set on its own.
	 */
	public String personalCompanyIncomeEntryStr;
	public String farmingIncomeEntryStr;
	public String companyPartnershipIncomeEntryStr;
	public String wagesIncomeEntryStr;
	
	public String workingTypeEntry;
	
	public String jobTypeEntry;
	
	public List<ComboOutputData> workTypesList;
	public List<ComboOutputData> jobTypesList;
	
	public String wagesIncomeAdviceText;
	public String companyPartnershipAdviceText;
	public String farmingIncomeAdviceText;
	public String personalCompanyAdviceText;
	
	public boolean personalCustomer;

	private String otherIncomeEntrySelection;
	
	public boolean txtChangeRequired;
	public boolean kmhSmeCustomer;
	public boolean limitIncrease;

}
