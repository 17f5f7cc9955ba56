/*
 * Carries five strings (nylisteTipi, kurumSecimi, bayiKodu, baslangicTarihi and bitisTarihi), the
 * same first five fields as SfsReportingRecordsMobileInput.
 */
package com.solrotro.pfm.input.corporate.cashmanagement.sfs.approvals;

import com.solrotro.android.bean.BaseGsonInput;

public class SfsApprovalAllRecordsMobileInput extends BaseGsonInput {

	public String nylisteTipi;

	public String kurumSecimi;

	public String bayiKodu;

	public String baslangicTarihi;

	public String bitisTarihi;

}
