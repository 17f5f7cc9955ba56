package com.solrotro.pfm.output.investments.etimedeposit;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

/**
 * Etimedeposit Open Rate Container information
 * 
 */
public class EtimeDepositOpenRateContainerMobileOutput extends BaseGsonOutput {
	
	/**
	 * Etimedeposit All Rates Output Row Data
	 */
	public List<ETimeDepositAccountHeaderAndRateInfoRowOutput> allRatesOutputRowData;
	
	
	/**
	 * firstDetailList, secondDetailList and thirdDetailList share one row type. Only the field
	 * name tells them apart, so swapping assignments compiles without error.
	 */
	public List<ETimeDepositAccountIntRateGridMobileOutput> firstDetailList;

	public List<ETimeDepositAccountIntRateGridMobileOutput> secondDetailList;

	public List<ETimeDepositAccountIntRateGridMobileOutput> thirdDetailList;
	
	/**
	 * Campaign baby data Output
	 */
	public ETimeDepositAccountIntRateGridMobileOutput campaignOutput;
	
	/**
	 * Table Header data
	 */
	public List<ETimeDepositAccountIntRateGridMobileOutput> headerList;
	
	/**
	 * Date Interest Rate List info
	 */
	public List<ETimeDepositAccountIntRateGridMobileOutput> dateList;
	
	
	/**
	 * Special Interest Rates List info
	 */
	public List<ETimeDepositAccountIntRateGridMobileOutput> specialList;

	
	/**
	 * Same grid row type as the other detail lists. It stays null until assigned.
	 */
	public List<ETimeDepositAccountIntRateGridMobileOutput> lastDetailList;


	/**
	 * @param firstDetailList the firstDetailList to set
	 */
	public void setFirstDetailList(List<ETimeDepositAccountIntRateGridMobileOutput> firstDetailList) {
		// This and every setter below assign the argument directly. None copies the list or checks
		// for null, so callers share ownership of what they pass.
		this.firstDetailList = firstDetailList;
	}


	/**
	 * @param secondDetailList the secondDetailList to set
	 */
	public void setSecondDetailList(List<ETimeDepositAccountIntRateGridMobileOutput> secondDetailList) {
		this.secondDetailList = secondDetailList;
	}


	/**
	 * @param thirdDetailList the thirdDetailList to set
	 */
	public void setThirdDetailList(List<ETimeDepositAccountIntRateGridMobileOutput> thirdDetailList) {
		this.thirdDetailList = thirdDetailList;
	}
	
	
	/**
	 * @param campaignOutput the campaignOutput to set
	 */
	public void setCampaignOutput(ETimeDepositAccountIntRateGridMobileOutput campaignOutput) {
		this.campaignOutput = campaignOutput;
	}

	/**
	 * @param headerList the headerList to set
	 */
	public void setHeaderList(List<ETimeDepositAccountIntRateGridMobileOutput> headerList) {
		this.headerList = headerList;
	}

	/**
	 * @param dateList the dateList to set
	 */
	public void setDateList(List<ETimeDepositAccountIntRateGridMobileOutput> dateList) {
		this.dateList = dateList;
	}

	/**
	 * @param specialList the specialList to set
	 */
	public void setSpecialList(List<ETimeDepositAccountIntRateGridMobileOutput> specialList) {
		this.specialList = specialList;
	}


	/**
	 * @param lastDetailList the lastDetailList to set
	 */
	public void setLastDetailList(List<ETimeDepositAccountIntRateGridMobileOutput> lastDetailList) {
		this.lastDetailList = lastDetailList;
	}

}
