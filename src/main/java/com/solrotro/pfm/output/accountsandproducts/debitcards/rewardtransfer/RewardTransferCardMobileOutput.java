/*
 * Describes one card: identifiers, limits, product and customer data, a set of boolean permission
 * flags, its connected accounts, and a selection state. The selection state backs the Selectable
 * interface through the public selected field, so setSelected and isSelected use the same value
 * that direct field access reads or writes.
 */
package com.solrotro.pfm.output.accountsandproducts.debitcards.rewardtransfer;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.ATMCardConnectedAccountsMobileOutput;

import java.math.BigDecimal;

import app.core.Selectable;

public class RewardTransferCardMobileOutput extends BaseGsonOutput implements Selectable {

	public String binType;

	public String cardNum;

	public String statu;

	public String expDate;

	public String provizyonCode;

	/**
	 * The limits are BigDecimal, while connectedAccountsFormatted and customerNameFormatted are
	 * separate String fields with no link to the values they describe.
	 */
	public BigDecimal cardLimit;

	public BigDecimal cardAvailableLimit;

	public String productName;

	public String asilEk;

	public String type;

	public BigDecimal bonus;

	public String igarantiCard;

	public String subType;

	public String prodClassCode;

	public String customerName;

	public String customerNameFormatted;

	public String ewalletUseInd;

	public String connectedAccountsFormatted;

	public String productCode; 

	public String productNum;

	public String itemType;

	public String pinStatus;

	/**
	 * Each permission flag is independent and false until set; no flag is derived from another.
	 */
	public boolean mainAccountTrxAllowed;

	public boolean debitTrxAllowed;

	public boolean addRemoveAccountsAllowed;

	public boolean withDrawLimitChangeAllowed;

	public boolean epurseTrxAllowed;

	public boolean epurseMoneyTransferAllowed;

	public boolean epurseMoneyAutoLoadOrderAllowed;

	public String itemValue;

	/**
	 * An array rather than a list, and null until assigned.
	 */
	public ATMCardConnectedAccountsMobileOutput[] accounts;

	public String cardType;
	
	/**
	 * Public, so a direct write skips setSelected, but isSelected still returns whatever was last
	 * stored.
	 */
	public boolean selected;


	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

}
