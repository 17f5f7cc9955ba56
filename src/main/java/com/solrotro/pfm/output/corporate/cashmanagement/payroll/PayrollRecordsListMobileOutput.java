/*
 * Describes one payroll record: snake_case fields carry the raw record values as BigDecimal
 * numbers and strings, while the trailing camelCase fields hold separately prepared text.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.payroll;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class PayrollRecordsListMobileOutput extends BaseGsonOutput {

	public BigDecimal main_firm_num;
	public BigDecimal sub_firm_num;
	public BigDecimal group_date;
	public BigDecimal group_number;
	public BigDecimal record_seq_num;
	public BigDecimal account_num;
	public String		processing_ts;
	public String		transfer_type;
	public String		name_text;
	public BigDecimal	amount;
	public String		iban_usage_ind;
	public String		debit_iban_id;
	public BigDecimal	unit_num;
	public BigDecimal	payment_date;
	public String		currency_code;
	public BigDecimal	il_kod;
	public String		borcsube_adi;
	public String		il_adi;
	public BigDecimal	credit_account_num;
	public BigDecimal	credit_unit_num;
	public String		process_status;
	public String		sube_adi;
	public String		cr_name_text;
	public String		eft_account;
	public BigDecimal	eft_bank;
	public String		inst_date;

	/**
	 * The camelCase fields below are strings distinct from the raw snake_case values above; for
	 * example payment_date is a BigDecimal while paymentDateFormatted is a String.
	 */
	public String itemValue;
	public String receiverInformation;
	public String transferTypeFormatted;
	public String paymentDateFormatted;
	public String banka_adi;
}
