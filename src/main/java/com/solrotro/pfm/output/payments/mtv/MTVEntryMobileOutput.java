/*
 * Entry-screen data: a payment-device flag set to false up front, which is also Java's default,
 * and the list of inquiry years.
 */
package com.solrotro.pfm.output.payments.mtv;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class MTVEntryMobileOutput extends BaseGsonOutput {
	public boolean hasNoAvailablePaymentDevice = false;
	public List<ComboOutputData> inquiryYears;

}
