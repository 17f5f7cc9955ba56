/*
 * Plain data for one payable invoice: keys, sequence numbers, payment indicators, amounts,
 * commission, flags, due date and contract id. Through Selectable, setSelected and isSelected
 * write and read selectedItem. Selection is therefore kept on the object itself and starts false.
 */
package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.CurrencyAmountMobileOutput;

import java.math.BigDecimal;
import java.util.List;

import app.core.Selectable;

public class InvoiceInfoMobileOutput extends BaseGsonOutput implements
		Selectable {

	public String itemValue;
	public String unv_det_key_text;
	public String invoiceText;
	public String prov_type_ind;
	public BigDecimal inv_type_seq;
	public BigDecimal invoice_seq_num;
	public String over_pymt_ind;
	public String partial_pymt_ind;
	public List<InvoiceInfoPaymentAmountMobileOutput> payment_amounts;
	public BigDecimal cust_comm_amnt;
	public String cust_com_curr_code;
	public String credit_card_flag;
	public String account_flag;
	public String table_flag;
	public String inv_type_name;
	public String dueDate;
	public String contract_id;
	/**
	 * This is a plain flag and is not computed from dueDate here.
	 */
	public boolean overDue;
	public boolean selectedItem;
	public List<CurrencyAmountMobileOutput> amounts;
	public String explanation;

	@Override
	public void setSelected(boolean selected) {
		this.selectedItem = selected;
	}

	@Override
	public boolean isSelected() {
		return this.selectedItem;
	}
}
