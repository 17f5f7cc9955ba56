/*
 * Opens a recorded bill selection page with a list of bill group outputs, the bill model output
 * and one bill output. The first field holds group outputs despite its name.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.payments.billpayment.RecordedBillMobileGroupOutput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillMobileModelOutput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillMobileOutput;

import java.util.List;

public class RecordedBillSelectionPageInitializationParameters extends NavigationCommonBasePageOutput {

	public List<RecordedBillMobileGroupOutput> recordedBillMobileGroupModelOutput;

	public RecordedBillMobileModelOutput recordedBillMobileModelOutput;

	public RecordedBillMobileOutput recordedBillMobileOutput;
}
