/*
 * Holds a list of card email entries and an existence flag for the EEkstre email screen.
 */
package com.solrotro.pfm.output.creditcard;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.CardDetailEmailListOutput;

import java.util.List;

public class EEkstreEmailListMobileModelOutput extends BaseGsonOutput {
	public List<CardDetailEmailListOutput> emailList = null;
	
	/**
	 * Package-private with no accessor here, so only code in this package can read or set it.
	 */
	boolean doesEextreAddressExist;

	public EEkstreEmailListMobileModelOutput() {
		super();
	}
}
