package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.android.bean.BaseGsonOutput;

public class PotentialBillPaymentListContainerMobileOutput extends BaseGsonOutput {

	public String hasMore;

	public String currentOffset;

	public boolean hasNoAvailableRecord;

	public String potentialBillPaymentListMobileOutput;

	public String infoMessage;

	public boolean isHasNoAvailableRecord() {
		return hasNoAvailableRecord;
	}

	public String getPotentialBillPaymentListMobileOutput() {
		return potentialBillPaymentListMobileOutput;
	}

	public String getInfoMessage() {
		return infoMessage;
	}

}
