/*
 * Holds the data for a supplier monitoring screen: a start and end date as strings, one firm list
 * object, three option lists and an operation code. It adds no behaviour to BaseGsonOutput, so
 * outside code fills and reads every field.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.tfs;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.TagMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.DTSCompanyListFirmMobileModelOutput;

import java.util.List;

public class GarantiDiscountSupplierMonitoringMobileModelOutput extends BaseGsonOutput {

    public String nyStartDate;
    public String nyEndDate;

    public DTSCompanyListFirmMobileModelOutput firmList;

    public List<TagMobileOutput> listTypeList;
    public List<TagMobileOutput> dtsEntryTypeOutputList;
    public List<ComboOutputData> listTypeComboList;

    public String operationCode;
}
