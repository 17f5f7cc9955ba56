/*
 * Returns one page of saved EFT and money-transfer records, with a hasMore flag and an offset
 * string for each of the two lists.
 */
package com.solrotro.pfm.output.moneytransfers.quickmoneytransfer;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.moneytransfers.RecordedMoneyTransferMobileOutput;

import java.util.ArrayList;

public class QuickMoneyTransfersRecordSearchMobileOutput extends BaseGsonOutput {

	public ArrayList<RecordedMoneyTransferMobileOutput> eftList;
	public ArrayList<RecordedMoneyTransferMobileOutput> moneyTransferList;
	/**
	 * These flags have no initializer but, being primitives, still start false.
	 */
	public boolean hasMoreMT;
	public boolean hasMoreEFT;
	public String currentOffsetMT;
	public String currentOffsetEFT;

}
