package com.solrotro.pfm.output.investments.etimedeposit;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.TagMobileOutput;

import java.util.List;

/**
 * One selectable group with its codes in groupCodeList. selected is a primitive, so it is false
 * unless set.
 */
public class EtimeDepositOpenGroupNameOutput extends BaseGsonOutput {

	/**
	 * Code of the group
	 */
	public String		tagCode;

	/**
	 * Name of the group
	 */
	public String		tagName;

	/**
	 * Indicate If should be set this item to default value
	 */
	public boolean		selected;

	/**
	 * item value
	 */
	public String		itemValue;

	/**
	 * Etimedeposit GroupCode Output data List
	 */
	public List<TagMobileOutput> groupCodeList;
}
