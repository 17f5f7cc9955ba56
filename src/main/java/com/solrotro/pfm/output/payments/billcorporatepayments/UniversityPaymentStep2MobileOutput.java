package com.solrotro.pfm.output.payments.billcorporatepayments;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.CurrencyAmountMobileOutput;
import java.math.BigDecimal;
import java.util.List;

public class UniversityPaymentStep2MobileOutput extends BaseGsonOutput {

	public boolean useParameterOutput;

	public String accountCardContainer;

	public String showInvoiceList;

	public String credit;

	public String creditCountEntry;

	public BigDecimal creditCount;

	public String amountVisible;

	public String overPaymentFlag;

	public String partialFlag;

	public String paymentAvailable;

	public CurrencyAmountMobileOutput creditAmount;

	public CurrencyAmountMobileOutput totalAmount;

	public String noPaymentInstrumentExists;

	public String studentName;

	public String parametersOutput;

	public List<String> invoiceList;

	public String creditCountPrefilled;

}
