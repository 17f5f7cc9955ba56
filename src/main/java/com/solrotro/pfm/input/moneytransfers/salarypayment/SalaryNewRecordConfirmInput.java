package com.solrotro.pfm.input.moneytransfers.salarypayment;

import com.solrotro.android.bean.BaseGsonInput;

public class SalaryNewRecordConfirmInput extends BaseGsonInput {

	public String recordType;

	public String iban;

	public String totalIban;

	public String branchCode;

	public String accountNum;

	public String textfieldDescription;

	public String recordName;

}
