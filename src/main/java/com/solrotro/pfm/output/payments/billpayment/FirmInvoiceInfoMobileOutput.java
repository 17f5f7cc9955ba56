/*
 * Plain data for one firm's invoice inputs: its contract parts, invoice types and contract types.
 * Each list is paired with a visibility flag that stays false unless it is set.
 */
package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.payments.InvoiceContractPartMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceContractTypeMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceTypeMobileOutput;

import java.util.List;

public class FirmInvoiceInfoMobileOutput extends BaseGsonOutput {

	public List<InvoiceContractPartMobileOutput> contractParts;
	public List<InvoiceTypeMobileOutput> invoiceTypeList;
	public List<InvoiceContractTypeMobileOutput> contractTypes;
	public boolean invoiceTypeVisible = false;
	public boolean contractTypeVisible = false;
	public boolean contractPartsVisible = false;
}
