/*
 * Carries one arbitrage entry's label, amount, entry and parite data and two accounts, which the
 * constructor stores as references. All fields except secondAccount are public and mutable.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.investments.arbitrage.ArbitrageEntryMobileOutput;
import com.solrotro.pfm.output.investments.arbitrage.ArbitragePariteMobileOutputData;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class ArbitrageSnapshot {

	/**
	 * A fresh, empty list for each instance, which nothing here fills, so the Validator rules to
	 * apply must be added by the caller.
	 */
	public ArrayList<Validator> conditions = new ArrayList<Validator>();

	public String label;

	public BigDecimal amount;

	public ArbitrageEntryMobileOutput entry;

	public ArbitragePariteMobileOutputData parite;

	public TransAccountMobileOutput account;
	
	private TransAccountMobileOutput secondAccount;

	public ArbitrageSnapshot(String label, BigDecimal amount,
	        ArbitrageEntryMobileOutput entry,
			ArbitragePariteMobileOutputData parite,
			TransAccountMobileOutput account, TransAccountMobileOutput secondAccount) {
	    this.label = label;
	    this.amount = amount;
	    this.entry = entry;
	    this.parite = parite;
	    this.account = account;
	    this.secondAccount = secondAccount; 
	}
}
