package com.solrotro.pfm.output.payments.billcorporatepayments;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.CurrencyAmountMobileOutput;
import java.math.BigDecimal;
import java.util.List;
import com.solrotro.pfm.output.payments.billpayment.InvoiceInfoMobileOutput;

public class UniversityPaymentStep2MobileOutput extends BaseGsonOutput {

	public boolean useParameterOutput;

	public AccountCardMobileContainerOutput accountCardContainer;

	public boolean showInvoiceList;

	public boolean credit;

	public boolean creditCountEntry;

	public BigDecimal creditCount;

	public boolean amountVisible;

	public boolean overPaymentFlag;

	public boolean partialFlag;

	public boolean paymentAvailable;

	public CurrencyAmountMobileOutput creditAmount;

	public CurrencyAmountMobileOutput totalAmount;

	public boolean noPaymentInstrumentExists;

	public String studentName;

	public UniversityDummyInquiryParamListOutput parametersOutput;

	public List<InvoiceInfoMobileOutput> invoiceList;

	public boolean creditCountPrefilled;

}
