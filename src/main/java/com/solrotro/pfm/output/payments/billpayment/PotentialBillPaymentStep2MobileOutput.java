package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.payments.InvoiceTypeMobileOutput;

import java.math.BigDecimal;
import java.util.List;

public class PotentialBillPaymentStep2MobileOutput extends BaseGsonOutput {

	public boolean billTypeVisible;

	public List<InvoiceTypeMobileOutput> billTypeList;

	public AccountCardMobileContainerOutput accountCardListOutput;

	public boolean showPaymentType;

	public List<InvoicePaymentTypeMobileOutput> paymentTypes;

	public boolean overPaymentFlag;

	public boolean partialFlag;

	public boolean dummyAmountExists;

	public BigDecimal dummyAmount;

	public List<InvoiceAmountTypeMobileOutput> amountTypes;

	public boolean showAmountTypeOnStartup;

	public boolean showNoInvoiceWarning;

	public List<InvoiceInfoMobileOutput> billList;

	public boolean showAmountOnStartup;

	public boolean noPaymentInstrumentExists;

	public boolean isBillTypeVisible() {
		return billTypeVisible;
	}

	public List<InvoiceTypeMobileOutput> getBillTypeList() {
		return billTypeList;
	}

	public AccountCardMobileContainerOutput getAccountCardListOutput() {
		return accountCardListOutput;
	}

	public boolean isShowPaymentType() {
		return showPaymentType;
	}

	public List<InvoicePaymentTypeMobileOutput> getPaymentTypes() {
		return paymentTypes;
	}

	public boolean isOverPaymentFlag() {
		return overPaymentFlag;
	}

	public boolean isPartialFlag() {
		return partialFlag;
	}

	public boolean isDummyAmountExists() {
		return dummyAmountExists;
	}

	public BigDecimal getDummyAmount() {
		return dummyAmount;
	}

	public List<InvoiceAmountTypeMobileOutput> getAmountTypes() {
		return amountTypes;
	}

	public boolean isShowAmountTypeOnStartup() {
		return showAmountTypeOnStartup;
	}

	public boolean isShowNoInvoiceWarning() {
		return showNoInvoiceWarning;
	}

	public List<InvoiceInfoMobileOutput> getBillList() {
		return billList;
	}

	public boolean isShowAmountOnStartup() {
		return showAmountOnStartup;
	}

	public boolean isNoPaymentInstrumentExists() {
		return noPaymentInstrumentExists;
	}

	public void setAccountCardListOutput(AccountCardMobileContainerOutput accountCardListOutput) {
		this.accountCardListOutput = accountCardListOutput;
	}

}
