/*
 * Confirmation data for cancelling records; it adds to the base transaction confirmation only a
 * list of confirmation rows covering all records.
 */
package com.solrotro.pfm.output.moneytransfers.corporate.recordcancel;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.ArrayList;

public class CorporateRecordCancellationConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public ArrayList<OutputMobileData> allRecordsConfirmationList;
	
}
