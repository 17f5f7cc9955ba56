package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PotentialBillPaymentStep2MobileOutput extends BaseGsonOutput {

	public boolean billTypeVisible;

	public String billTypeList;

	public String accountCardListOutput;

	public boolean showPaymentType;

	public List<String> paymentTypes;

	public int overPaymentFlag;

	public int partialFlag;

	public boolean dummyAmountExists;

	public String dummyAmount;

	public List<String> amountTypes;

	public boolean showAmountTypeOnStartup;

	public boolean showNoInvoiceWarning;

	public List<String> billList;

	public boolean showAmountOnStartup;

	public boolean noPaymentInstrumentExists;

	public boolean isBillTypeVisible() {
		return billTypeVisible;
	}

	public String getBillTypeList() {
		return billTypeList;
	}

	public String getAccountCardListOutput() {
		return accountCardListOutput;
	}

	public boolean isShowPaymentType() {
		return showPaymentType;
	}

	public List<String> getPaymentTypes() {
		return paymentTypes;
	}

	public int isOverPaymentFlag() {
		return overPaymentFlag;
	}

	public int isPartialFlag() {
		return partialFlag;
	}

	public boolean isDummyAmountExists() {
		return dummyAmountExists;
	}

	public String getDummyAmount() {
		return dummyAmount;
	}

	public List<String> getAmountTypes() {
		return amountTypes;
	}

	public boolean isShowAmountTypeOnStartup() {
		return showAmountTypeOnStartup;
	}

	public boolean isShowNoInvoiceWarning() {
		return showNoInvoiceWarning;
	}

	public List<String> getBillList() {
		return billList;
	}

	public boolean isShowAmountOnStartup() {
		return showAmountOnStartup;
	}

	public boolean isNoPaymentInstrumentExists() {
		return noPaymentInstrumentExists;
	}

}
