/*
 * Holds a standby credit application tracking search entry as public fields with no behaviour:
 * four strings and two ComboOutputData lists. The dates travel as plain strings, so any format or
 * ordering between them is up to whoever fills and reads them.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class StandbyCreditApplicationTrackingSearchEntryMobileOutput extends BaseGsonOutput {
    public String baslangicTarihi;
    public String bitisTarihi;
    public List<ComboOutputData> creditSearchTypeList;
    public List<ComboOutputData> creditTypeList;
    public String aramaTipi;
    public String minDate;
}
