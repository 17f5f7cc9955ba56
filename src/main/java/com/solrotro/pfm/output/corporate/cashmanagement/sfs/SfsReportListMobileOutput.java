/*
 * Wraps one DTSOperationListModelMobileOutput as reportListOutput instead of declaring list fields
 * of its own.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.sfs;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSOperationListModelMobileOutput;

public class SfsReportListMobileOutput extends BaseGsonOutput {

    public DTSOperationListModelMobileOutput reportListOutput;
}
