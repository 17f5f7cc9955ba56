/*
 * Opening values for a dts monitoring screen: date strings, entry and list type combos,
 * nybayiKodu, an operation code and a nested firm list model with its own empty flag.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.dts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.corporate.cashmanagement.DTSCompanyListFirmMobileModelOutput;

import java.util.List;

public class DTSMonitoringEntryMobileOutput extends BaseGsonOutput {

    public String nyStartDate;
    public String nyEndDate;
    public List<ComboOutputData> entryTypeList;
    public List<ComboOutputData> listTypeList;
    public String nybayiKodu;
    public String operationCode;
    public DTSCompanyListFirmMobileModelOutput firmList;
}
