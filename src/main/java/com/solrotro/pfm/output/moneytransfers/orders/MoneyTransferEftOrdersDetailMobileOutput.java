/*
 * Holds the detail rows of one EFT order as a list of ComboOutputData, with a status index, two
 * colour codes and selection flags.
 */
package com.solrotro.pfm.output.moneytransfers.orders;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class MoneyTransferEftOrdersDetailMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> detailItemList;
	public int statusIndex;
	public boolean selectable;
	public int statusColorCode;
	/**
	 * Starts false; the other primitives start at their defaults (0 or false) when not set.
	 */
	public boolean isEftDetail = false;
	public int statusTextColorCode;

}
