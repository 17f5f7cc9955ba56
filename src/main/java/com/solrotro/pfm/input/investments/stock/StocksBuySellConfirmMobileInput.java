/*
 * Holds a stock buy or sell confirmation and builds the string handed to addHashValue when
 * security values are added. After the base addSecurityValues runs, it appends timestamp, imei and
 * operating-system type. It then appends the five string fields and the four BigDecimal amounts in
 * declaration order, skipping nulls. Every amount uses the same grouped pattern with two places
 * after the point.
 */
package com.solrotro.pfm.input.investments.stock;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

import app.core.NumberFormatter;

public class StocksBuySellConfirmMobileInput extends BaseGsonInput {

	public String	investmentAccount;
	public String	selectedMarket;
	public String	selectedStock;
	public String	processType;
	public String	priceValueFlag;
	public BigDecimal	transactionPrice;
	public BigDecimal	session;
	public BigDecimal	shares;
	public BigDecimal	transactionTotal;

	@Override
	public void addSecurityValues(String imei) {
		super.addSecurityValues(imei);
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(getTimestamp());
		stringBuilder.append(imei);
		stringBuilder.append(getOperatingSystemType());
		// No separator is placed between values, so the order of these blocks alone fixes the
		// string, and reordering them changes it for the same field values.
		if (investmentAccount != null) {
			stringBuilder.append(investmentAccount);
		}
		if (selectedMarket != null) {
			stringBuilder.append(selectedMarket);
		}
		if (selectedStock != null) {
			stringBuilder.append(selectedStock);
		}
		if (processType != null) {
			stringBuilder.append(processType);
		}
		if (priceValueFlag != null) {
			stringBuilder.append(priceValueFlag);
		}
		// Amounts go through NumberFormatter with a pattern rather than being appended directly,
		// so the appended text depends on that pattern string.
		if (transactionPrice != null){
			stringBuilder.append(NumberFormatter.format(transactionPrice, "###,###,###,###,##0.00"));
		}
		if (session != null) {
			stringBuilder.append(NumberFormatter.format(session, "###,###,###,###,##0.00"));
		}
		if (shares != null){
			stringBuilder.append(NumberFormatter.format(shares, "###,###,###,###,##0.00"));
		}
		if (transactionTotal != null) {
			stringBuilder.append(NumberFormatter.format(transactionTotal, "###,###,###,###,##0.00"));
		}
		addHashValue(stringBuilder);
	}
}
