package com.solrotro.pfm.output.branchoperations;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

/**
 * One branch operation: its code and name, and the sectors it is served in.
 */
public class BranchOperationsItemMobileOutput extends BaseGsonOutput {
    public String operationCode;
    public String operationName;
    public List<TransactionSectorInfoMobileOutput> sectorInfo;
}
