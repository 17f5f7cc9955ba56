package com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class SavingInsuranceReasonsMobileOutput extends BaseGsonOutput {

    /** The reasons a policy may be closed for, the closure page's choices. */
    public List<ComboOutputData> reasonList;
}
