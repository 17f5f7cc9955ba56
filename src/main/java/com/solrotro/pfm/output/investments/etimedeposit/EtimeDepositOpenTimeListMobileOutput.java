/*
 * Bundles the group-name options, each carrying its own group code list, with one rate container
 * holding the header, detail, date and special rate lists.
 */
package com.solrotro.pfm.output.investments.etimedeposit;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class EtimeDepositOpenTimeListMobileOutput extends BaseGsonOutput {

	/**
	 * The Groupcode list data
	 */
	public List<EtimeDepositOpenGroupNameOutput> groupNameList;
	
	/**
	 * Etimedeposit Open Rate Container data
	 */
	public EtimeDepositOpenRateContainerMobileOutput containerData;

	public void setContainerData(EtimeDepositOpenRateContainerMobileOutput containerData) {
		this.containerData = containerData;
	}
	
}
