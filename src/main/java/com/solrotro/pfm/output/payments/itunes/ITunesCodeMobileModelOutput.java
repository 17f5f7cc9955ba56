/*
 * Carries the figures for choosing a priced item: quantity and invoice values, a minimum and
 * maximum load price, a reference id and the list of price options; nothing here checks that the
 * minimum is at most the maximum.
 */
package com.solrotro.pfm.output.payments.itunes;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.List;

public class ITunesCodeMobileModelOutput extends BaseGsonOutput {
	public boolean lastItemForManualPayment;
	public BigDecimal paymentQuantity;
	public BigDecimal invoiceAmount;
	public String invoiceText;
	public BigDecimal loadPriceMin;
	public BigDecimal loadPriceMax;
	public String referenceId;
	public List<ITunesCodePriceMobileOutput> priceList;

}
