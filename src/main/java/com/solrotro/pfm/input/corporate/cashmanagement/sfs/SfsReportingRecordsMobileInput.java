/*
 * Carries eight strings, nylisteTipi through sfsReportId, each null until a caller sets it.
 */
package com.solrotro.pfm.input.corporate.cashmanagement.sfs;

import com.solrotro.android.bean.BaseGsonInput;

public class SfsReportingRecordsMobileInput extends BaseGsonInput {

	public String nylisteTipi;

	public String kurumSecimi;

	public String bayiKodu;

	public String baslangicTarihi;

	public String bitisTarihi;

	public String durum;

	public String selectedItem;

	public String sfsReportId;

}
