/*
 * Carries the tracking search form's starting values: three text fields and a minimum date as
 * strings, plus combo lists for the credit type and the search type.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class StandbyCreditApplicationTrackingSearchEntryNwMobileOutput extends BaseGsonOutput {
	public String baslangicTarihi;
	public String bitisTarihi;
	public String aramaTipi;
	public String minDate;

	public List<ComboOutputData> creditTypeList;
	public List<ComboOutputData> creditSearchTypeList;
}
