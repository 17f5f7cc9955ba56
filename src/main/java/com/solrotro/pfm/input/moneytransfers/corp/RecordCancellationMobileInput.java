package com.solrotro.pfm.input.moneytransfers.corp;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.output.moneytransfers.corporate.EftCorporateRecordMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.MoneyTransferCorporateRecordMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.StandingPaymentCorporateRecordMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.SwiftCorporateRecordMobileOutput;

import java.util.List;

/**
 * The corporate records selected for cancellation, one list per record kind; each list stays null
 * unless records of that kind are selected.
 */
public class RecordCancellationMobileInput extends BaseGsonInput {

	public List<MoneyTransferCorporateRecordMobileOutput> selectedMoneyTransferRecords;

	public List<EftCorporateRecordMobileOutput> selectedEftRecords;

	public List<MoneyTransferCorporateRecordMobileOutput> selectedSalaryPaymentRecords;

	public List<StandingPaymentCorporateRecordMobileOutput> selectedStandingPaymentRecords;

	public List<SwiftCorporateRecordMobileOutput> selectedSwiftRecords;

}
