/*
 * Carries one flag for a branch code list page; it starts as false.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseGsonOutput;

public class BranchCodeListPageOutput extends BaseGsonOutput {
    public boolean isFromPublic = false;
}
