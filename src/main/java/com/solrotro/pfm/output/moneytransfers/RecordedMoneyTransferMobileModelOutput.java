/*
 * One page of recorded transfers with its paging fields, plus a helper that copies the page.
 */
package com.solrotro.pfm.output.moneytransfers;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class RecordedMoneyTransferMobileModelOutput extends BaseGsonOutput implements Cloneable {

	public List<RecordedMoneyTransferMobileOutput> recordedMoneyTransferMobileOutputList;

	public String currentOffset;

	public String sessionKey;

	public boolean hasMore = false;

	/**
	 * Uses Object.clone, which is shallow: the copy shares the same list object, so changes to the
	 * list or its items show in both. Returns null if cloning throws.
	 */
	public Object getClone() {
		try{
			return (RecordedMoneyTransferMobileModelOutput) clone();
		}catch (CloneNotSupportedException cns) {
			return null;
		}
		
	}
}
