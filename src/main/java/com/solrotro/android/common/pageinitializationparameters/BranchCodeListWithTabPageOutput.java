/*
 * Carries two flags for a tabbed branch code list. isLocationExist starts as true and isFromPublic
 * as false.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseGsonOutput;

public class BranchCodeListWithTabPageOutput extends BaseGsonOutput {
    public boolean isLocationExist = true;

    public boolean isFromPublic = false;
}
