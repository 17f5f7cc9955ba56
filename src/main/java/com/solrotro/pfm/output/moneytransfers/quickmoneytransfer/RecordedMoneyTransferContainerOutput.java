/*
 * Wraps one saved RecordedMoneyTransferMobileOutput together with a record tracking detail and
 * three strings for transfer type, process type and record item value.
 */
package com.solrotro.pfm.output.moneytransfers.quickmoneytransfer;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.corporate.common.CorporareRecordTrackingDetailMobileOutput;
import com.solrotro.pfm.output.moneytransfers.RecordedMoneyTransferMobileOutput;

public class RecordedMoneyTransferContainerOutput extends BaseGsonOutput {

	public RecordedMoneyTransferMobileOutput recordedMoneyTransferMobileOutput;
	public CorporareRecordTrackingDetailMobileOutput recordDetail;
	public String transferType;
	public String processType;
	public String recordItemValue;

}
