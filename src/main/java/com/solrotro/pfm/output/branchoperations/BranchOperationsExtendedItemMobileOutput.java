package com.solrotro.pfm.output.branchoperations;

import com.solrotro.android.bean.BaseGsonOutput;

public class BranchOperationsExtendedItemMobileOutput extends BaseGsonOutput {

}
