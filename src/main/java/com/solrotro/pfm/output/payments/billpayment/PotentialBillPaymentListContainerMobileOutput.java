package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PotentialBillPaymentListContainerMobileOutput extends BaseGsonOutput {

	public boolean hasMore;

	public String currentOffset;

	public boolean hasNoAvailableRecord;

	public List<PotentialBillPaymentListItemMobileOutput> potentialBillPaymentListMobileOutput;

	public String infoMessage;

	public boolean isHasNoAvailableRecord() {
		return hasNoAvailableRecord;
	}

	public List<PotentialBillPaymentListItemMobileOutput> getPotentialBillPaymentListMobileOutput() {
		return potentialBillPaymentListMobileOutput;
	}

	public String getInfoMessage() {
		return infoMessage;
	}

}
