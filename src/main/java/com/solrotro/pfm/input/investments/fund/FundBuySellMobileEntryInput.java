/*
 * Holds a fund buy or sell entry request and, when security values are added, builds the string it
 * hands to addHashValue. addSecurityValues runs the base version first. It then appends timestamp,
 * imei and operating-system type, followed by one side's account, fund and hidden date, one
 * amount, and txnType. txnType picks the side and buySellType picks whether fonTutar or fonAdet is
 * used. The other side's fields and the other amount stay out of the string.
 */
package com.solrotro.pfm.input.investments.fund;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

import app.core.NumberFormatter;

public class FundBuySellMobileEntryInput extends BaseGsonInput {

	public String	fundToSell;
	public String	fundToBuy;
	public String	fonSatisDate;
	public String	fonAlisTarihi;
	public String	buySellType;
	public String	txnType;
	public String	fonAlisTarihiHidden;
	public String	fonSatisDateHidden;
	public String	accountToBuyItemValue;
	public String	accountToSellItemValue;
	public String	emirTipi;
	public BigDecimal	fonTutar;
	public BigDecimal	fonAdet;
	public String	lastUpdated;

	/**
	 * Every field is read when this runs, so all values must be set first; a change made
	 * afterwards is not in the builder passed to addHashValue.
	 */
	@Override
	public void addSecurityValues(String imei) {
		super.addSecurityValues(imei);
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(getTimestamp());
		stringBuilder.append(imei);
		stringBuilder.append(getOperatingSystemType());
		// txnType and buySellType must be non-null here, because equals is called on them
		// directly; a null throws NullPointerException before addHashValue is reached.
		boolean isBuyingFund = false;
		boolean isTutar = false;
		// Only the exact, case-sensitive value "buy" selects the buy side; any other value, such
		// as "sell" or "Buy", falls to the sell branch.
		if (this.txnType.equals("buy")) {
			isBuyingFund = true;
		}
		// Likewise only "tutar" appends fonTutar, and any other buySellType appends fonAdet
		// instead.
		if (this.buySellType.equals("tutar")) {
			isTutar = true;
		}
		// The hash covers the buy-side or sell-side fields depending on the transaction type
		if (isBuyingFund) {
			// Each value is appended only when non-null and with no separator, so
			// accountToBuyItemValue "A" and fundToBuy "F" continue the string as "AF".
			if (accountToBuyItemValue != null) {
				stringBuilder.append(accountToBuyItemValue);
			}
			if (fundToBuy != null) {
				stringBuilder.append(fundToBuy);
			}
			if (fonAlisTarihiHidden != null) {
				stringBuilder.append(fonAlisTarihiHidden);
			}
			if (isTutar) {
				if (fonTutar != null) {
					stringBuilder.append(NumberFormatter.format(fonTutar, "###,###,###,###,##0.00"));
				}
			} else {
				if (fonAdet != null) {
					stringBuilder.append(NumberFormatter.format(fonAdet, "###,###,###,###,##0.00"));
				}
			}
			if (txnType != null) {
				stringBuilder.append(txnType);
			}
		} else {
			if (accountToSellItemValue != null) {
				stringBuilder.append(accountToSellItemValue);
			}
			if (fundToSell != null) {
				stringBuilder.append(fundToSell);
			}
			if (fonSatisDateHidden != null) {
				stringBuilder.append(fonSatisDateHidden);
			}
			if (isTutar) {
				if (fonTutar != null) {
					stringBuilder.append(NumberFormatter.format(fonTutar, "###,###,###,###,##0.00"));
				}
			} else {
				if (fonAdet != null) {
					stringBuilder.append(NumberFormatter.format(fonAdet, "###,###,###,###,##0.00"));
				}
			}
			if (txnType != null) {
				stringBuilder.append(txnType);
			}
		}
		addHashValue(stringBuilder);
	}
}
