/*
 * Holds a sector code and sector name pair and has no behavior.
 */
package com.solrotro.pfm.output.branchoperations;

import com.solrotro.android.bean.BaseGsonOutput;

public class TransactionSectorInfoMobileOutput extends BaseGsonOutput {
    public String sectorCode;
    public String sectorName;
}
