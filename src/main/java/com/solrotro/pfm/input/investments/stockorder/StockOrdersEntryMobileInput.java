/*
 * Carries investmentAccount, several string filter values, date and offset strings and two flags,
 * with no behavior of its own.
 */
package com.solrotro.pfm.input.investments.stockorder;

import com.solrotro.android.bean.BaseGsonInput;

public class StockOrdersEntryMobileInput extends BaseGsonInput {

	public String	investmentAccount;

	public String	emirTipi;
	public String	emirDurumu;
	public String	emirHisseKodu;
	public String	emirIslemTipi;
	public String	startDate;
	public String	endDate;
	public String	periodValue;
	public String	currentOffset;
	/**
	 * Both booleans start false, the Java default, until a caller sets them.
	 */
	public boolean	termChanged;
	public boolean	firstRequest;


}
