/*
 * Holds the list of mobile transfer history entries as one public field on a BaseGsonOutput
 * subclass.
 */
package com.solrotro.pfm.output.moneytransfers.mobiletransfer;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class MobileTransferHistoryContainerMobileOutput extends BaseGsonOutput {

	public List<MobileTransferHistoryMobileOutput> activities;

}
