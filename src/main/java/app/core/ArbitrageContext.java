/*
 * Holds the inputs for one arbitrage entry: a label, an amount, the entry and parite data and two
 * accounts, all set once by the constructor. Every field except secondAccount is public and can be
 * reassigned by callers.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.investments.arbitrage.ArbitrageEntryMobileOutput;
import com.solrotro.pfm.output.investments.arbitrage.ArbitragePariteMobileOutputData;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class ArbitrageContext {

	/**
	 * Each instance starts with its own empty list, and the constructor adds nothing, so callers
	 * add the Validator rules they want.
	 */
	public ArrayList<Validator> conditions = new ArrayList<Validator>();

	public String label;

	public BigDecimal amount;

	public ArbitrageEntryMobileOutput entry;

	public ArbitragePariteMobileOutputData parite;

	public TransAccountMobileOutput account;
	
	private TransAccountMobileOutput secondAccount;

	public ArbitrageContext(String label, BigDecimal amount,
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
