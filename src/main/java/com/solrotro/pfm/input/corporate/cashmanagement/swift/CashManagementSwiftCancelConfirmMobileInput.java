/*
 * Carries listelemeTipi, nybaslangicTarihi, nybitisTarihi, nykurumKoduadi and a selected item, all
 * as strings that are null until set.
 */
package com.solrotro.pfm.input.corporate.cashmanagement.swift;

import com.solrotro.android.bean.BaseGsonInput;

public class CashManagementSwiftCancelConfirmMobileInput extends BaseGsonInput {
	public String listelemeTipi;

	public String nybaslangicTarihi;

	public String nybitisTarihi;

	public String nykurumKoduadi;
	
	public String selectedItem;

}
